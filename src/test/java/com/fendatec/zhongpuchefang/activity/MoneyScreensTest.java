/*
 * Covers the money screens: navigation from the market, the borrow-in and borrow-out forms with
 * their province and month pickers, WheelView scrolling, the order of the form checks, the price
 * range bar and the intro pages. The helpers act like a user. tap() refuses a disabled view,
 * drag() sends a slow touch gesture and lets animations settle, and turn() converts a number of
 * wheel items into a drag distance. A picker's choice reaches the form only after the dialog is
 * dismissed and the main looper runs. Both forms post to "loan", which the stub server records.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.MonthPickerDialog;
import com.fendatec.zhongpuchefang.views.ProvincePickerDialog;
import com.fendatec.zhongpuchefang.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap as a user makes it: only on an enabled view. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick would fire even on a disabled view, so the assertion makes the test fail
        // where a user could not tap.
        assertTrue(view.isEnabled());
        view.performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // Removes the next started intent from the queue and returns its class name.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Drags a finger from (x, y) by (dx, dy), slowly, and lets go where it stopped. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // Every event shares the down time t. The ten moves come 100 ms apart and reach the full
        // offset at t+1000, and the up arrives 600 ms later at the same point, so the finger rests
        // before letting go.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Two seconds of looper time lets any settling scroll finish before the caller reads the
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Drags a wheel by the given number of items (up when positive). */
    private static void turn(WheelView wheel, float items) {
        // The item height comes from the first child of the wheel's first child. A positive count
        // gives a negative dy, moving the finger up: 1.6 items of height h drag by -1.6h.
        float itemHeight = ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        drag(wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0, -items * itemHeight);
    }

    private static Dialog openPicker(Activity activity, int row) {
        tap(activity, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Closes a picker as a tap beside it does; the host hears of it on the main looper. */
    private static void close(Dialog dialog) {
        // The host's listener runs only after idle(), so labels are read after this returns.
        dialog.dismiss();
        idle();
    }

    private static Map<String, String> lastLoan(StubServer server) {
        List<Map<String, String>> loans = server.stored.get("loan");
        return loans.get(loans.size() - 1);
    }

    @Test
    public void marketOpensTheIntrosAndTheIntrosOpenTheForms() {
        MyMoneyMarketActivity market = Robolectric.setupActivity(MyMoneyMarketActivity.class);
        tap(market, R.id.iv_borrow_out);
        assertEquals(WantToBorrowOutActivity.class.getName(), started(market));
        tap(market, R.id.iv_borrow_in);
        assertEquals(WantToBorrowInActivity.class.getName(), started(market));
        tap(market, R.id.rl_market_back);
        assertTrue(market.isFinishing());

        WantToBorrowInActivity in = Robolectric.setupActivity(WantToBorrowInActivity.class);
        assertEquals("http://www.autoloan.example/App/loan.html", shadowOf(in.mWebView).getLastLoadedUrl());
        tap(in, R.id.btn_commit);
        assertEquals(BorrowInActivity.class.getName(), started(in));
        WantToBorrowOutActivity out = Robolectric.setupActivity(WantToBorrowOutActivity.class);
        tap(out, R.id.btn_commit);
        assertEquals(BorrowOutActivity.class.getName(), started(out));
        tap(out, R.id.rl_borrow_out_back);
        assertTrue(out.isFinishing());
    }

    @Test
    public void borrowInSendsTheApplicationWithThePickedCityAndMonth() {
        StubServer server = Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                .edit().putString("username", "13800000001").commit();
        BorrowInActivity activity = Robolectric.setupActivity(BorrowInActivity.class);
        assertEquals("13800000001", text(activity, R.id.et_private_tel));

        // Closing pickers without turning them keeps their starting values, which the labels then
        // show.
        assertTrue(openPicker(activity, R.id.rl_select_province) instanceof ProvincePickerDialog);
        close(ShadowDialog.getLatestDialog());
        assertEquals("辽宁,沈阳", text(activity, R.id.tv_city));
        assertTrue(openPicker(activity, R.id.rl_select_month) instanceof MonthPickerDialog);
        close(ShadowDialog.getLatestDialog());
        assertEquals("6月", text(activity, R.id.tv_month));

        type(activity, R.id.et_private_name, "张三");
        type(activity, R.id.ev_borrow_in_money, "3");
        tap(activity, R.id.btn_private_ordering_commit);
        Backend.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> loan = lastLoan(server);
        assertEquals("1", loan.get("type"));
        assertEquals("张三", loan.get("name"));
        assertEquals("13800000001", loan.get("phone"));
        assertEquals("沈阳", loan.get("address"));
        // The money 3 is sent as 3.00, the address as the city alone, the deadline as the bare
        // month number, and type 1 marks a loan taken in.
        assertEquals("3.00", loan.get("money"));
        assertEquals("6", loan.get("deadline"));
    }

    @Test
    public void borrowOutPickersFollowTheWheelsAndARefusalIsToasted() throws Exception {
        // A separate server whose loan route answers 400, reached by pointing the api.base
        // property at it. The finally block stops it and calls Backend.start() again.
        StubServer refusing = StubServer.start();
        refusing.route("POST", "loan", request -> refusing.error(400, "今日额度已满"));
        System.setProperty("api.base", refusing.base());
        try {
            BorrowOutActivity activity = Robolectric.setupActivity(BorrowOutActivity.class);
            Dialog provinces = openPicker(activity, R.id.rl_select_city);
            // One item up moves the province to the next entry, and the city changes with it.
            turn((WheelView) provinces.findViewById(R.id.wv_province), 1);
            close(provinces);
            assertEquals("吉林,长春", text(activity, R.id.tv_city));
            Dialog months = openPicker(activity, R.id.rl_select_month);
            turn((WheelView) months.findViewById(R.id.wv_month), 1);
            close(months);
            assertEquals("12月", text(activity, R.id.tv_month));

            type(activity, R.id.et_private_name, "李四");
            type(activity, R.id.et_private_tel, "13800000002");
            type(activity, R.id.et_borrow_out_money, "20");
            tap(activity, R.id.btn_private_ordering_commit);
            Backend.await(() -> "今日额度已满".equals(ShadowToast.getTextOfLatestToast()));
            // Routing the same path again replaces the refusal with an error page, which gets the
            // generic failure toast.
            refusing.route("POST", "loan", request -> Backend.errorPage());
            tap(activity, R.id.btn_private_ordering_commit);
            Backend.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
            tap(activity, R.id.rl_borrow_out_back);
            assertTrue(activity.isFinishing());
        } finally {
            refusing.stop();
            Backend.start();
        }
    }

    @Test
    public void theWheelSettlesOnTheNearestItemAndStopsAtItsEnds() {
        BorrowInActivity activity = Robolectric.setupActivity(BorrowInActivity.class);
        Dialog dialog = openPicker(activity, R.id.rl_select_month);
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wv_month);
        // 0.4 of an item snaps back to index 0, and 1.6 more snaps to the nearest item, 2. Another
        // 3 stays at 2, the last index, and -1.2 lands at 1. Index 1 is shown as 12月 once the
        // dialog closes.
        turn(wheel, 0.4f);
        assertEquals(0, wheel.getCurrentItem());
        turn(wheel, 1.6f);
        assertEquals(2, wheel.getCurrentItem());
        turn(wheel, 3);
        assertEquals(2, wheel.getCurrentItem());
        turn(wheel, -1.2f);
        assertEquals(1, wheel.getCurrentItem());
        close(dialog);
        assertEquals("12月", text(activity, R.id.tv_month));
    }

    @Test
    public void theFormsRunTheirChecksInOrder() {
        StubServer server = Backend.start();
        checkInOrder(server, BorrowInActivity.class, R.id.ev_borrow_in_money, R.id.rl_select_province, "1");
        checkInOrder(server, BorrowOutActivity.class, R.id.et_borrow_out_money, R.id.rl_select_city, "0");
    }

    /**
     * Runs one form's checks in sequence, then a valid submission, and checks the type the server
     * recorded for that form.
     */
    private void checkInOrder(StubServer server, Class<? extends Activity> form, int money, int cityRow, String type) {
        Activity activity = Robolectric.setupActivity(form);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Each step names a view, the text to type (null means open and close that row's picker)
        // and the expected toast (0 means no commit). The steps build on the same form, each
        // fixing the last failure and exposing the next. Name comes first, then a missing and a
        // short phone, money, city, month, the money's format, name length, a space in the name,
        // and finally the network.
        Object[][] steps = {
                {R.id.et_private_tel, "123", R.string.name_null},
                {R.id.et_private_name, "张三三三三三三三三三三", 0},
                {R.id.et_private_tel, "", R.string.telnumber_null},
                {R.id.et_private_tel, "123", R.string.telnumber_wrong},
                {R.id.et_private_tel, "13800000001", R.string.money_null},
                {money, "3a", R.string.city_null},
                {cityRow, null, R.string.month_null},
                {R.id.rl_select_month, null, R.string.money_wrong},
                {money, "3", R.string.name_length_wrong},
                {R.id.et_private_name, "张 三", R.string.name_wrong},
                {R.id.et_private_name, "张三", R.string.network_connect_wrong},
        };
        for (Object[] step : steps) {
            if (step[1] != null) {
                type(activity, (Integer) step[0], (String) step[1]);
            } else {
                close(openPicker(activity, (Integer) step[0]));
            }
            // The network is removed only for the last step and is put back after the loop.
            if ((Integer) step[2] == R.string.network_connect_wrong) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
            }
            if ((Integer) step[2] != 0) {
                tap(activity, R.id.btn_private_ordering_commit);
                assertEquals(activity.getString((Integer) step[2]), ShadowToast.getTextOfLatestToast());
            }
        }
        shadowOf(connectivity).setActiveNetworkInfo(network);
        tap(activity, R.id.btn_private_ordering_commit);
        Backend.await(activity::isFinishing);
        // type is 1 for the borrow-in form and 0 for the borrow-out form.
        assertEquals(type, lastLoan(server).get("type"));
    }

    @Test
    public void freeCarRangeTextFollowsTheThumbs() {
        FreeForCarActivity activity = Robolectric.setupActivity(FreeForCarActivity.class);
        idle();
        View bar = activity.findViewById(R.id.rangebar);
        // The width left after the padding and a 12 px inset on each side is split into five
        // steps, giving six ticks. With a width of 324 and no padding, the step is 60 and the
        // ticks sit at 12, 72, …, 312.
        float step = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 24) / 5f;
        float y = bar.getHeight() / 2f;
        float[] ticks = new float[6];
        for (int i = 0; i < 6; i++) {
            ticks[i] = bar.getPaddingLeft() + 12 + step * i;
        }
        assertEquals("不限", text(activity, R.id.tv_range_text));
        // {from tick, to tick, text}: the right thumb starts on 5, the left on 0
        Object[][] moves = {{5, 3, "15万以下"}, {0, 1, "5-15万"}, {3, 5, "5万以上"}, {1, 0, "不限"}, {5, 0, "0-0万"}};
        for (Object[] move : moves) {
            float from = ticks[(Integer) move[0]];
            // Each drag overshoots its target by a quarter step, so the thumb has to settle on the
            // nearest tick. Moving the right thumb onto tick 0, where the left one sits, gives
            // 0-0万.
            drag(bar, from, y, ticks[(Integer) move[1]] - from + step / 4, 0);
            assertEquals(move[2], text(activity, R.id.tv_range_text));
        }
        tap(activity, R.id.rl_free_for_cars_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theIntroScreensShowTheirPages() {
        Activity car = Robolectric.setupActivity(FreeForCarIntroActivity.class);
        // For the intro screens, the only check is that setup gave each a content view.
        assertTrue(shadowOf(car).getContentView() != null);
        Activity house = Robolectric.setupActivity(FreeForHouseIntroActivity.class);
        assertTrue(shadowOf(house).getContentView() != null);
    }
}
