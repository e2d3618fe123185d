/*
 * Tests the booking form for cars and houses against a stub server. open() saves a phone number as
 * the login name and starts the form with a "type" extra and a "getCar" extra. pickAudi() posts
 * the event that the brand picker would post. commitAndConfirm() submits the form, dismisses the
 * confirmation dialog and returns the last form the server stored for an endpoint. The last two
 * tests check validation toasts, both on commit and while the user types prices. Those two tests
 * start no server.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;
import com.fendatec.zhongpuchefang.models.CarBrandEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import stubserver.StubServer;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.text;
import static com.fendatec.zhongpuchefang.Screens.toast;
import static com.fendatec.zhongpuchefang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivateOrderingActivityTest {

    private static PrivateOrderingActivity open(String type, String getCar, String phone) {
        // The saved username pre-fills the phone field, so "13800000001" appears in et_private_tel
        // and an empty string leaves it blank. commit() writes synchronously, so the value is in
        // place before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .edit().putString("username", phone).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivateOrderingActivity.class)
                .putExtra("type", type).putExtra("getCar", getCar);
        // setup() runs create, start and resume, so the views and their listeners are ready before
        // the test touches them.
        return Robolectric.buildActivity(PrivateOrderingActivity.class, intent).setup().get();
    }

    /** What the brand picker posts for brand 1, series 101 and model 1001. */
    private static void pickAudi() {
        CarBrandEvent event = new CarBrandEvent().setEventTag(1);
        event.setBrandId(1);
        event.setBrandName("奥迪");
        event.setCompanyId(101);
        event.setCompanyName("A4L");
        event.setCarId(1001);
        event.setCarName("2024款 40 TFSI 时尚型");
        // Call this only after open(). The form must already be subscribed on the default bus to
        // fill in the brand, series and model.
        EventBus.getDefault().post(event);
    }

    /** Commits, waits for the confirmation, closes the screen with its button; the order stored. */
    private static Map<String, String> commitAndConfirm(PrivateOrderingActivity activity, StubServer server, String endpoint) {
        click(activity, R.id.btn_private_ordering_commit);
        // The confirmation dialog appears only after the submission has been answered, so this
        // waits until the latest dialog has a tv_text view.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_text) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.private_ordering_commit), ((TextView) done.findViewById(R.id.tv_text)).getText().toString());
        // The dialog's right-hand button finishes the form, which the next line asserts.
        click(done.findViewById(R.id.rl_right));
        assertTrue(activity.isFinishing());
        // The server keeps a list of submitted forms per endpoint. The last entry is the one this
        // commit produced.
        List<Map<String, String>> orders = server.stored.get(endpoint);
        return orders.get(orders.size() - 1);
    }

    @Test
    public void bookingACarPostsItToTheChosenHope() {
        StubServer server = Backend.start();
        // The getCar value "new_car" makes the preset hope "提车".
        PrivateOrderingActivity activity = open("cars", "new_car", "13800000001");
        assertEquals("提车", text(activity, R.id.tv_ordering_hope));
        assertEquals("13800000001", text(activity, R.id.et_private_tel));
        // Opening the hope row shows a popup and turns the arrow up. Choosing button2 ("用车")
        // closes the popup, relabels the row and turns the arrow back down.
        click(activity, R.id.rl_ordering_hope);
        ImageView arrow = activity.findViewById(R.id.iv_ordering_arrow);
        assertEquals(R.drawable.ordering_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.button2));
        assertFalse(popup.isShowing());
        assertEquals("用车", text(activity, R.id.tv_ordering_hope));
        assertEquals(R.drawable.ordering_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        pickAudi();
        type(activity, R.id.et_start_price, "10");
        type(activity, R.id.et_end_price, "20");
        type(activity, R.id.et_private_name, "张三");
        // After switching the hope to "用车", the order lands under the endpoint used_car/order.
        Map<String, String> order = commitAndConfirm(activity, server, "used_car/order");
        // price1 and price2 are the typed prices. text1 to text3 are the brand, series and model
        // names taken from the picker event.
        assertEquals("张三 13800000001 10 20 奥迪 A4L 2024款 40 TFSI 时尚型", order.get("name") + " " + order.get("phone") + " "
                + order.get("price1") + " " + order.get("price2") + " " + order.get("text1") + " " + order.get("text2") + " " + order.get("text3"));
    }

    @Test
    public void bookingAHouseNeedsOnlyNameAndPhone() {
        StubServer server = Backend.start();
        // A null getCar with type "house" presets "购房" and hides the car-only block. The phone is
        // empty, so it has to be typed.
        PrivateOrderingActivity activity = open("house", null, "");
        assertEquals("购房", text(activity, R.id.tv_ordering_hope));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_cars_only).getVisibility());
        type(activity, R.id.et_private_tel, "13800000002");
        type(activity, R.id.et_private_name, "李四");
        Map<String, String> order = commitAndConfirm(activity, server, "house/order");
        // price1 and text1 are joined with no separator, and the expected text ends right after
        // the phone's trailing space. A house order must therefore store both fields as empty
        // strings, because a missing value would print as "null".
        assertEquals("李四 13800000002 ", order.get("name") + " " + order.get("phone") + " " + order.get("price1") + order.get("text1"));
    }

    @Test
    public void commitChecksTheFieldsInOrder() {
        // No server runs here. The last case fails on the connection by going offline instead.
        PrivateOrderingActivity activity = open("cars", "new_car", "");
        // {start price, end price, phone, name, toast}; the name is typed last, which enables the button
        String[][] cases = {{"", "", "abc", "", "name_null"}, {"", "", " ", "张三", "telnumber_null"},
                {"", "", "1380000000", "张三", "telnumber_wrong"}, {"", "", "13800000001", "张三李四王五赵六钱七孙", "name_length_wrong"},
                {"", "", "13800000001", "张 三", "name_wrong"}, {"10", "20", "13800000001", "张三", "car_brand_null"},
                {"1a", "20", "13800000001", "张三", "start_price_format_wrong"},
                {"10", "2a", "13800000001", "张三", "end_price_format_wrong"},
                {"20", "10", "13800000001", "张三", "end_price_small_than_start_wrong"},
                {"10", "20", "13800000001", "张三", "network_connect_wrong"}};
        // Each case leaves earlier checks passing and breaks only the next one: a blank name, a
        // blank phone, a 10-digit phone, an 11-character name, a name with a space. Then come
        // valid prices with no brand yet. The brand is picked only when the
        // "start_price_format_wrong" case is reached and stays picked from then on, so the case
        // before it fails on car_brand_null.
        for (String[] c : cases) {
            if ("start_price_format_wrong".equals(c[4])) {
                pickAudi();
            } else if ("network_connect_wrong".equals(c[4])) {
                // Only the last case is offline, so every field check passes and the failure comes
                // from the request.
                Screens.offline(activity);
            }
            type(activity, R.id.et_start_price, c[0]);
            type(activity, R.id.et_end_price, c[1]);
            type(activity, R.id.et_private_tel, c[2]);
            type(activity, R.id.et_private_name, c[3]);
            // The click only reaches the checks if the button is enabled.
            assertTrue(activity.findViewById(R.id.btn_private_ordering_commit).isEnabled());
            // Resetting the toasts makes toast() return this click's message only.
            ShadowToast.reset();
            click(activity, R.id.btn_private_ordering_commit);
            // The toast name is resolved to its string resource so the comparison uses the
            // localized text. The name also serves as the assertion message, identifying the
            // failing case.
            int id = activity.getResources().getIdentifier(c[4], "string", activity.getPackageName());
            assertEquals(c[4], activity.getString(id), toast());
        }
        // The last dialog shown is not left showing, so no case got as far as a confirmation.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pricesAreCheckedAsTheyAreTyped() {
        PrivateOrderingActivity activity = open("cars", "new_car", "13800000001");
        View commit = activity.findViewById(R.id.btn_private_ordering_commit);
        // {start price, end price, toast or null}, typed in turn
        String[][] steps = {{"1a", null, "start_price_format_wrong"}, {"20", null, null}, {null, "10", "end_price_small_than_start_wrong"},
                {null, "3b", "end_price_format_wrong"}, {null, "30", null}, {"40", null, "start_price_big_than_end_wrong"}};
        // Each step types into one field only, and the other field keeps its earlier value. The
        // trace: start "1a" fails its format. Start "20" with an empty end is accepted. End "10"
        // is below 20. End "3b" fails its format. End "30" passes. Start "40" is above 30.
        // Whenever a toast is shown, the commit button is disabled.
        for (String[] step : steps) {
            ShadowToast.reset();
            // A null start price means the step types the end price instead.
            type(activity, step[0] != null ? R.id.et_start_price : R.id.et_end_price, step[0] != null ? step[0] : step[1]);
            if (step[2] == null) {
                assertTrue(commit.isEnabled());
                assertEquals(0, ShadowToast.shownToastCount());
            } else {
                int id = activity.getResources().getIdentifier(step[2], "string", activity.getPackageName());
                assertEquals(step[2], activity.getString(id), toast());
                assertFalse(commit.isEnabled());
            }
        }
    }
}
