/*
 * Checks the house detail screen against the stub backend. open() starts the default server, then
 * show() builds the activity and waits until the image count has text, the sign that the detail
 * response has been applied. build() alone skips that wait, for tests that hold the response back.
 * tap() clicks a view and returns the intent it started, or null if it started none. The tests
 * cover the displayed fields and the guess list, the extras each button passes on, a date in a
 * form the screen does not reformat, buttons tapped before the detail arrives, and the detail
 * toggle with the navigation bar fading on scroll.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.views.ObservableScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HouseDetailActivityTest {

    private static HouseDetailActivity open(String id) {
        Backend.start();
        return show(id);
    }

    /** Opens the house from the server that api.base names and waits for its detail. */
    private static HouseDetailActivity show(String id) {
        HouseDetailActivity activity = build(id);
        // The total image count stays empty until the detail is applied, so a non-empty text means
        // the screen is ready.
        Backend.await(() -> Screens.text(activity, R.id.tv_house_image_all_number).length() > 0);
        return activity;
    }

    private static HouseDetailActivity build(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(HouseDetailActivity.class, intent).setup().get();
    }

    /** Taps the view and returns the screen it started. */
    private static Intent tap(HouseDetailActivity activity, View view) {
        Screens.click(view);
        // getNextStartedActivity removes the intent it returns from the queue, so each tap sees
        // only what that tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void houseShowsItsDetailAndHidesTheMap() {
        HouseDetailActivity activity = open("1");
        assertEquals("华润悦府", Screens.text(activity, R.id.tv_house_detail_title));
        assertEquals("房源号:ZPH0001", Screens.text(activity, R.id.tv_house_number));
        assertEquals("中普车房沈阳沈河店", Screens.text(activity, R.id.tv_house_store));
        assertEquals("8370", Screens.text(activity, R.id.tv_house_detail_money));
        assertEquals("147", Screens.text(activity, R.id.tv_watch_num));
        assertEquals("2026/02/06", Screens.text(activity, R.id.tv_house_sign_time));
        assertEquals("公寓", Screens.text(activity, R.id.tv_house_type));
        // The current page and the total are separate text views, and together they read 1/3 for
        // the first of three images.
        assertEquals("1/3", Screens.text(activity, R.id.tv_house_image_status_number) + Screens.text(activity, R.id.tv_house_image_all_number));
        ListView guess = activity.findViewById(R.id.lv_house_detail_guess);
        // The guess list lays out three rows.
        assertEquals(3, guess.getChildCount());
        View row = guess.getChildAt(0);
        assertEquals("中海寰宇天下 中普车房沈阳和平店 13850元/平",
                ((TextView) row.findViewById(R.id.tv_item_home_house_list_title)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tv_item_home_house_list_store)).getText() + " "
                        + ((TextView) row.findViewById(R.id.tul_home_list_item_money)).getText());
        // The map view is hidden for this house.
        assertEquals(View.GONE, activity.findViewById(R.id.house_detail_map).getVisibility());
    }

    @Test
    public void houseButtonsOpenTheirScreens() {
        HouseDetailActivity activity = open("1");
        Intent buy = tap(activity, activity.findViewById(R.id.btn_house_detail_buy_house));
        assertEquals(FreeForHouseActivity.class.getName(), buy.getComponent().getClassName());
        // The buy button carries its own title, the id from the intent and the building name from
        // the detail.
        assertEquals("0元购房 1 华润悦府", buy.getStringExtra("title") + " " + buy.getStringExtra("houseId") + " " + buy.getStringExtra("houseBuilding"));
        // The use button opens the same form with a different title.
        assertEquals("0元住房", tap(activity, activity.findViewById(R.id.btn_house_detail_use_house)).getStringExtra("title"));
        assertEquals(ShareActivity.class.getName(), tap(activity, activity.findViewById(R.id.btn_share)).getComponent().getClassName());
        ViewPager pager = activity.findViewById(R.id.vp_house_detail);
        // Tapping the first pager page opens the photo screen. Its title is passed as a string
        // resource id, not as text, and all three image URLs go with it.
        Intent photos = tap(activity, pager.getChildAt(0));
        assertEquals(PhotoShowActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(R.string.house_feature_title, photos.getIntExtra("title", 0));
        assertEquals(3, photos.getStringArrayListExtra("imageUrls").size());
        ListView guess = activity.findViewById(R.id.lv_house_detail_guess);
        // Clicking the third guessed house opens another detail screen with that house's id, 13.
        shadowOf(guess).performItemClick(2);
        Intent other = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("13", other.getStringExtra("id"));
        // The appointment button shows a dialog whose text is the phone number to call.
        Screens.click(activity, R.id.btn_house_detail_appointment);
        assertEquals("400-600-8800", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void aDateInAnotherFormatShowsAsItCame() throws Exception {
        Backend.withOwn(own -> {
            // addProperty replaces created_at on house 1's record with a date in another format,
            // and the screen is expected to show it unchanged.
            own.find("houses", "1").addProperty("created_at", "2026年2月6日");
            // show() is used rather than open(), so the screen talks to the server set up for this
            // block.
            assertEquals("2026年2月6日", Screens.text(show("1"), R.id.tv_house_sign_time));
        });
    }

    /** Before the detail has come, the booking buttons open nothing. */
    @Test
    public void buttonsWaitForTheDetail() throws Exception {
        // The detail request is kept from answering while the block runs, so the buttons are
        // tapped with no detail applied.
        Backend.whileHeld("GET", "house/{id}", arrived -> {
            HouseDetailActivity activity = build("1");
            arrived.await();
            // null means the tap started no screen.
            assertNull(tap(activity, activity.findViewById(R.id.btn_house_detail_buy_house)));
            assertNull(tap(activity, activity.findViewById(R.id.btn_house_detail_use_house)));
            // Cancelling by the screen's tag ends the held call, and waiting for the running call
            // count to reach 0 keeps it from reaching later tests.
            OkHttpUtils.getInstance().cancelTag("HouseDetailActivity");
            Backend.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        });
    }

    @Test
    public void detailsToggleAndNavBarFades() {
        HouseDetailActivity activity = open("2");
        View details = activity.findViewById(R.id.rl_cars_and_house_layout);
        ImageView arrow = activity.findViewById(R.id.iv_show_detail_arrow);
        // The first tap on the watch text hides the details and points the arrow down, and the
        // second tap restores both.
        Screens.click(activity, R.id.tv_house_detail_watch);
        assertEquals(View.GONE, details.getVisibility());
        assertEquals(R.drawable.detail_down_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        Screens.click(activity, R.id.tv_house_detail_watch);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(R.drawable.detail_up_arrow, shadowOf(arrow.getDrawable()).getCreatedFromResId());

        ObservableScrollView scroll = activity.findViewById(R.id.sv_house_detail);
        View nav = activity.findViewById(R.id.rl_house_detail_nav);
        ImageView share = activity.findViewById(R.id.btn_share);
        // Half the pager's height is where the navigation bar's fade ends.
        int half = activity.findViewById(R.id.vp_house_detail).getHeight() / 2;
        // Each band gives a scroll y, the expected alpha of the nav background, the share icon and
        // the top line's visibility. At a quarter of the pager height the alpha is 127, about half
        // of 255. Just past half the bar is opaque at 255 and the icon turns black. Back at 0 the
        // alpha is 0, the icon is white and the top line is hidden.
        int[][] bands = {{half / 2, 127, R.drawable.share_white, View.VISIBLE},
                {half + 1, 255, R.drawable.share_black, View.VISIBLE},
                {0, 0, R.drawable.share_white, View.GONE}};
        for (int[] band : bands) {
            // The assertions come straight after scrollTo with no idle, so the fade is applied
            // during the scroll call itself.
            scroll.scrollTo(0, band[0]);
            assertEquals(band[1], Color.alpha(((ColorDrawable) nav.getBackground()).getColor()));
            assertEquals(band[2], shadowOf(share.getDrawable()).getCreatedFromResId());
            assertEquals(band[3], activity.findViewById(R.id.house_detail_top_line).getVisibility());
        }
    }
}
