/*
 * Drives the house booking screen the same way the car booking tests do. open() stores a login
 * name in "login_pref" and builds the activity from an intent with a title, house id and building
 * name. commit() types the name and phone through the Screens helpers and taps the commit button.
 * One test follows a booking through to the stored order and the confirmation dialog. The other
 * walks through bad inputs, checking which toast each one gets.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeForHouseActivityTest {

    /**
     * Every test uses house id 3, which reappears in the stored order's house field.
     */
    private static FreeForHouseActivity open(String phone) {
        // Written with commit() so the name is stored before setup() builds the screen that
        // prefills the phone field from it.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .edit().putString("username", phone).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeForHouseActivity.class)
                .putExtra("title", "0元住房").putExtra("houseId", "3").putExtra("houseBuilding", "保利心语");
        return Robolectric.buildActivity(FreeForHouseActivity.class, intent).setup().get();
    }

    private static void commit(FreeForHouseActivity activity, String name, String phone) {
        Screens.type(activity, R.id.et_private_name, name);
        Screens.type(activity, R.id.et_private_tel, phone);
        Screens.click(activity, R.id.btn_free_for_cars_commit);
    }

    @Test
    public void bookingPostsTheOrderAndConfirms() {
        StubServer server = Backend.start();
        FreeForHouseActivity activity = open("13800000002");
        // The title and building come straight from the intent extras.
        assertEquals("0元住房", Screens.text(activity, R.id.free_for_house_title));
        assertEquals("保利心语", Screens.text(activity, R.id.tv_building));
        assertEquals("13800000002", Screens.text(activity, R.id.et_private_tel));
        commit(activity, "李四", "13800000002");
        // Only the confirmation dialog carries tv_text, so polling for it waits for the server's
        // answer to be shown.
        Backend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_text) != null);
        assertEquals(activity.getString(R.string.private_ordering_commit), Screens.dialogText(R.id.tv_text));
        // "house/order" lists every posted booking, and the last entry is this one.
        List<Map<String, String>> orders = server.stored.get("house/order");
        Map<String, String> order = orders.get(orders.size() - 1);
        assertEquals("3 李四 13800000002", order.get("house") + " " + order.get("name") + " " + order.get("phone"));
        // Tapping rl_right on the confirmation closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_right).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void commitChecksTheFieldsInOrder() {
        FreeForHouseActivity activity = open("");
        // Before anything is typed, the commit button is disabled.
        assertFalse(activity.findViewById(R.id.btn_free_for_cars_commit).isEnabled());
        // The rows are ordered so that only the first failing check is reported. An empty name
        // comes before a bad phone, a blank phone before a short one, and an overlong name before
        // a name containing a space.
        String[][] cases = {{"", "abc", "name_null"}, {"张三", " ", "telnumber_null"},
                {"张三", "1380000000", "telnumber_wrong"}, {"张三李四王五赵六钱七孙", "13800000001", "name_length_wrong"},
                {"张 三", "13800000001", "name_wrong"}};
        for (String[] c : cases) {
            commit(activity, c[0], c[1]);
            // The toast appears only after the click's posted work runs, so the looper is idled
            // before reading it.
            shadowOf(Looper.getMainLooper()).idle();
            int id = activity.getResources().getIdentifier(c[2], "string", activity.getPackageName());
            assertEquals(c[2], activity.getString(id), Screens.toast());
        }
    }
}
