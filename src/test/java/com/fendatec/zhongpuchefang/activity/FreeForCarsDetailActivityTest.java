/*
 * Drives the car booking screen under Robolectric, with one helper to open it and one to fill the
 * form and submit. open() stores a login name in "login_pref" and builds the activity from an
 * intent naming the booking type, car id, price, brand and line. commit() fills the name and phone
 * fields and taps the commit button. The tests check the header text built from the intent, the
 * order the stub backend stores, a server refusal shown as a toast, the order in which the form
 * reports bad fields, and the popup that switches the wanted use. Each open call overwrites the
 * stored username first.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeForCarsDetailActivityTest {

    /**
     * The type picks the car id: "use" sends 15 and any other type sends 1. The booking test later
     * finds that id in the stored order's car field.
     */
    private static FreeForCarsDetailActivity open(String type, String phone) {
        // commit() writes synchronously, so the name is in place before setup() creates the
        // activity. The prefilled phone field relies on it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .edit().putString("username", phone).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeForCarsDetailActivity.class)
                .putExtra("type", type).putExtra("carId", "use".equals(type) ? "15" : "1")
                .putExtra("carPrice", "216300").putExtra("carBrand", "奥迪").putExtra("carLine", "轿车");
        // setup() takes the activity through create, start, resume and visible, so the views exist
        // before the tests read them.
        return Robolectric.buildActivity(FreeForCarsDetailActivity.class, intent).setup().get();
    }

    private static String text(FreeForCarsDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void commit(FreeForCarsDetailActivity activity, String name, String phone) {
        ((EditText) activity.findViewById(R.id.et_private_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_private_tel)).setText(phone);
        // Runs the main looper's pending tasks after the edits and before the tap, so any work the
        // text changes posted has settled before the click is handled.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_private_ordering_commit).performClick();
    }

    @Test
    public void bookingPostsTheOrderAndConfirms() {
        StubServer server = Backend.start();
        FreeForCarsDetailActivity activity = open("use", "13800000001");
        assertEquals("\"0\"元用车", text(activity, R.id.tv_title));
        assertEquals("用车", text(activity, R.id.tv_ordering_hope));
        // The price extra 216300 is shown as 216300 / 10000 = 21.63 with 万元 after it, following
        // the brand and the line from the same intent.
        assertEquals("奥迪轿车21.63万元", text(activity, R.id.tv_car_brand) + text(activity, R.id.tv_car_line) + text(activity, R.id.tv_price));
        // The phone field starts out holding the username stored by open().
        assertEquals("13800000001", text(activity, R.id.et_private_tel));
        commit(activity, "张三", "13800000001");
        // The progress dialog is already the latest dialog right after the tap, before any
        // response has been handled.
        assertEquals("正在提交", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // The confirmation dialog has a tv_text view and the progress dialog does not, so polling
        // for that view waits until the response has replaced one with the other.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_text) != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.private_ordering_commit), ((TextView) done.findViewById(R.id.tv_text)).getText().toString());
        // stored keeps every posted order under its route key, and the last entry is the one this
        // commit sent.
        List<Map<String, String>> orders = server.stored.get("used_car/order");
        Map<String, String> order = orders.get(orders.size() - 1);
        assertEquals("15 张三 13800000001", order.get("car") + " " + order.get("name") + " " + order.get("phone"));
        // rl_right on the confirmation dialog closes the screen.
        done.findViewById(R.id.rl_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedBookingIsTold() throws Exception {
        // Inside withOwn, the booking route is made to answer 400 with a message, and the test
        // waits until that message is the latest toast.
        Backend.withOwn(own -> {
            own.route("POST", "used_car/{id}/order", request -> own.error(400, "该车已被预约"));
            // An empty stored name leaves the phone field blank, so both fields are typed.
            commit(open("use", ""), "张三", "13800000001");
            Backend.await(() -> "该车已被预约".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void commitChecksTheFieldsInOrder() {
        // Any type other than "use" gives the pick-up title and car id 1.
        FreeForCarsDetailActivity activity = open("new", "");
        assertEquals("\"0\"元提车", text(activity, R.id.tv_title));
        assertFalse(activity.findViewById(R.id.btn_private_ordering_commit).isEnabled());
        // Each row holds a name, a phone and the string resource name of the expected toast. Only
        // the first failing check is reported: an empty name beats a bad phone, and a blank phone
        // is reported before its format. A 10-digit phone is reported even with an 11-character
        // name, and name length is checked before spaces in the name.
        String[][] cases = {{"", "abc", "name_null"}, {"张三", " ", "telnumber_null"},
                {"张三", "1380000000", "telnumber_wrong"}, {"张三李四王五赵六钱七孙", "1380000000", "telnumber_wrong"},
                {"张三李四王五赵六钱七孙", "13800000001", "name_length_wrong"}, {"张 三", "13800000001", "name_wrong"}};
        for (String[] c : cases) {
            commit(activity, c[0], c[1]);
            shadowOf(Looper.getMainLooper()).idle();
            // The resource is looked up by its name so the table can hold names, and the name
            // doubles as the assertion message that identifies a failing row.
            int id = activity.getResources().getIdentifier(c[2], "string", activity.getPackageName());
            assertEquals(c[2], activity.getString(id), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void hopeRowOpensThePopupAndTakesTheChoice() {
        FreeForCarsDetailActivity activity = open("new", "");
        // Tapping the row shows the choice popup and turns the arrow up.
        activity.findViewById(R.id.rl_ordering_hope).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView arrow = activity.findViewById(R.id.iv_ordering_arrow);
        assertEquals(R.drawable.ordering_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The first option reads 提车, the label for the "new" type.
        assertEquals("提车", ((TextView) popup.getContentView().findViewById(R.id.tv_text1)).getText().toString());
        // Choosing button2 closes the popup, writes 用车 into the row and turns the arrow back down.
        popup.getContentView().findViewById(R.id.button2).performClick();
        assertFalse(popup.isShowing());
        assertEquals("用车", text(activity, R.id.tv_ordering_hope));
        assertEquals(R.drawable.ordering_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }
}
