/*
 * Robolectric tests of the car detail screen against the stub backend. open starts the backend,
 * launches the activity with from and id extras and waits until the photo count is filled or a
 * toast appears, so both success and failure end the wait. The local click idles the main looper
 * on both sides of the click and returns the next started intent, or null. The tests cover the
 * fields for a new car and a used car, the screens each button opens, a buy tap before the detail
 * arrives, a 404 toast, the nav bar fading while scrolling, and the more-cars screen inflating a
 * layout.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarsDetailActivityTest {

    private static CarsDetailActivity open(String from, String id) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsDetailActivity.class)
                .putExtra("from", from).putExtra("id", id);
        final CarsDetailActivity activity = Robolectric.buildActivity(CarsDetailActivity.class, intent).setup().get();
        // For an unknown id only a toast appears, as in unknownCarToastsTheFailure, so waiting on
        // the count alone would not end there.
        Backend.await(() -> text(activity, R.id.tv_cars_detail_image_number).length() > 0
                || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it started. */
    private static Intent click(Activity activity, View view) {
        // The first idle runs pending posted work so the view is ready; the second runs whatever
        // the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newCarShowsItsDetail() {
        CarsDetailActivity activity = open("new_car", "1");
        assertEquals("奥迪 A4L 2024款 40 TFSI 时尚型", text(activity, R.id.tv_cars_detail_title));
        assertEquals("中普车房沈阳沈河店", text(activity, R.id.tv_cars_detail_store));
        assertEquals("20.11", text(activity, R.id.tv_cars_detail_money));
        // 21.63万 is the same price as the carPrice extra 216300 below, counted in ten-thousands:
        // 216300 / 10000 = 21.63.
        assertEquals("21.63万", text(activity, R.id.tul_cars_detail));
        assertEquals("424", text(activity, R.id.tv_watch_num));
        assertEquals("首付0元|月供5586元", text(activity, R.id.tv_cars_detail_borrow_info));
        assertEquals("2026/01/01", text(activity, R.id.tv_cars_detail_sign_time));
        assertEquals("双离合", text(activity, R.id.tv_cars_detail_type));
        assertEquals("1.5T", text(activity, R.id.tv_cars_detail_l));
        assertEquals("车源号:ZPN0001", text(activity, R.id.tv_cars_detail_carsnumber));
        // The current photo index and the total sit in two views and read 1/4 together; the four
        // photo URLs reach the photo screen below.
        assertEquals("1/4", text(activity, R.id.tv_cars_detail_image_state_number) + text(activity, R.id.tv_cars_detail_image_number));
        assertEquals("一键提车", text(activity, R.id.btn_cars_detail_buy_car));
        // The borrow-price row stays hidden for a new car and is filled for a used one.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_use_car_borrow_price).getVisibility());
        ListView guess = activity.findViewById(R.id.lv_cars_detail_guess);
        assertEquals(2, guess.getChildCount());
        assertEquals("中普车房大连沙河口店", ((TextView) guess.getChildAt(0).findViewById(R.id.tv_home_list_store)).getText().toString());
    }

    @Test
    public void newCarButtonsOpenTheirScreens() {
        CarsDetailActivity activity = open("new_car", "1");
        Intent booking = click(activity, activity.findViewById(R.id.btn_cars_detail_buy_car));
        assertEquals(FreeForCarsDetailActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("new", booking.getStringExtra("type"));
        assertEquals("1", booking.getStringExtra("carId"));
        assertEquals("216300", booking.getStringExtra("carPrice"));
        assertEquals("奥迪", booking.getStringExtra("carBrand"));
        assertEquals("轿车", booking.getStringExtra("carLine"));
        Intent counter = click(activity, activity.findViewById(R.id.tv_cars_detail_watch));
        assertEquals(CounterActivity.class.getName(), counter.getComponent().getClassName());
        assertEquals("20.11", counter.getStringExtra("money"));
        assertEquals(ShareActivity.class.getName(), click(activity, activity.findViewById(R.id.btn_share)).getComponent().getClassName());
        assertEquals(MoreCarsActivity.class.getName(), click(activity, activity.findViewById(R.id.btn_cars_detail_to_more)).getComponent().getClassName());
        ViewPager pager = activity.findViewById(R.id.vp_cars_detail);
        Intent photos = click(activity, pager.getChildAt(0));
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(4, photos.getStringArrayListExtra("imageUrls").size());
        ListView guess = activity.findViewById(R.id.lv_cars_detail_guess);
        // Item 1 of the guess list opens another new-car detail with that car's id.
        shadowOf(guess).performItemClick(1);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals("new_car", other.getStringExtra("from"));
        assertEquals("11", other.getStringExtra("id"));
        // The appointment button shows a dialog with the service number instead of starting a
        // screen.
        click(activity, activity.findViewById(R.id.btn_cars_detail_appointment));
        assertEquals("400-600-8800", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
    }

    /** Before the detail has come, the buy button opens nothing. */
    @Test
    public void buyWaitsForTheDetail() throws Exception {
        // The detail request is held while the body runs; once it has reached the server, a buy
        // tap must start nothing because no detail has been shown.
        Backend.whileHeld("GET", "new_car/{id}", arrived -> {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarsDetailActivity.class)
                    .putExtra("from", "new_car").putExtra("id", "1");
            CarsDetailActivity activity = Robolectric.buildActivity(CarsDetailActivity.class, intent).setup().get();
            arrived.await();
            assertNull(click(activity, activity.findViewById(R.id.btn_cars_detail_buy_car)));
            // Cancelling by the activity's tag and waiting for the client to have no running calls
            // keeps the held request from reaching later tests.
            OkHttpUtils.getInstance().cancelTag("CarsDetailActivity");
            Backend.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        });
    }

    @Test
    public void usedCarShowsForegiftAndMonthPrice() {
        CarsDetailActivity activity = open("used_car", "15");
        // 0.71 and the carPrice extra 7100 below are one amount, in ten-thousands and in yuan; for
        // a used car the counter row and the total price are hidden.
        assertEquals("0.71", text(activity, R.id.tv_cars_detail_money));
        assertEquals("1977", text(activity, R.id.tv_cars_detail_borrow_price));
        assertEquals("首付0元|月供1977元", text(activity, R.id.tv_cars_detail_borrow_info));
        assertEquals("预约用车", text(activity, R.id.btn_cars_detail_buy_car));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_cars_detail_counter).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tul_cars_detail).getVisibility());
        Intent booking = click(activity, activity.findViewById(R.id.btn_cars_detail_buy_car));
        assertEquals("use", booking.getStringExtra("type"));
        assertEquals("15", booking.getStringExtra("carId"));
        assertEquals("7100", booking.getStringExtra("carPrice"));
    }

    @Test
    public void unknownCarToastsTheFailure() {
        open("new_car", "999");
        // The failure toast starts with onFailure and the HTTP status, 404 for an id the stub does
        // not know.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onFailure: 404"));
    }

    @Test
    public void navBarFadesInOverHalfThePhoto() {
        CarsDetailActivity activity = open("new_car", "1");
        ObservableScrollView scroll = activity.findViewById(R.id.sv_cars_detail);
        View nav = activity.findViewById(R.id.rl_cars_detail_nav);
        ImageView back = activity.findViewById(R.id.iv_back);
        View line = activity.findViewById(R.id.cars_detail_top_line);
        // The fade runs over half the pager's height, and three scroll positions check it.
        int half = activity.findViewById(R.id.vp_cars_detail).getHeight() / 2;
        // Each band is scroll y, nav alpha, back icon and top line visibility: at a quarter of the
        // photo the alpha is 255 × 0.5 truncated to 127; past half it is opaque with the dark icon
        // and the line; back at 0 it is clear with the white icon and no line.
        int[][] bands = {{half / 2, 127, R.drawable.back_white, View.VISIBLE},
                {half + 1, 255, R.drawable.back_black, View.VISIBLE},
                {0, 0, R.drawable.back_white, View.GONE}};
        for (int[] band : bands) {
            scroll.scrollTo(0, band[0]);
            assertEquals(band[1], Color.alpha(((ColorDrawable) nav.getBackground()).getColor()));
            assertEquals(band[2], shadowOf(back.getDrawable()).getCreatedFromResId());
            assertEquals(band[3], line.getVisibility());
        }
    }

    @Test
    public void moreCarsOpensWithItsLayout() {
        // setupActivity takes it through create, start and resume; the only check is that its
        // content view has children.
        MoreCarsActivity more = Robolectric.setupActivity(MoreCarsActivity.class);
        assertTrue(((ViewGroup) more.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}
