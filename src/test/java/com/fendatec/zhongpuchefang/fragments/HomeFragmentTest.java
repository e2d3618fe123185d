/*
 * Drives the home tab of the tab host under Robolectric. The Tabs rule opens a fresh host before
 * each test and closes it after, and the Backend helper polls until asynchronous answers have
 * arrived. Each test first waits in open() for the index answer. It then taps grid cells, list
 * rows and buttons on the home fragment's view and reads back what happened: the Intent the host
 * started, the page the view pager shows, or a dialog's text. tabs.started() takes the next queued
 * Intent, or null if there is none, so each tap is read back before the next one.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;
import com.fendatec.zhongpuchefang.activity.BasicActivity;
import com.fendatec.zhongpuchefang.activity.CarsDetailActivity;
import com.fendatec.zhongpuchefang.activity.FacilitatingAgencyActivity;
import com.fendatec.zhongpuchefang.activity.FeedBackActivity;
import com.fendatec.zhongpuchefang.activity.HouseDetailActivity;
import com.fendatec.zhongpuchefang.activity.IntroduceWebActivity;
import com.fendatec.zhongpuchefang.activity.MyMoneyMarketActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;
import com.fendatec.zhongpuchefang.activity.QuestionsActivity;
import com.fendatec.zhongpuchefang.activity.SearchActivity;
import com.fendatec.zhongpuchefang.activity.SelectCityActivity;
import com.fendatec.zhongpuchefang.models.CityEvent;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import okhttp3.Dispatcher;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.fragments.Tabs.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Before each test the rule starts the backend and builds and lays out the host. After each
     * test it waits for running calls to end and destroys the host. The activity field is set only
     * once before() has run.
     */
    @Rule
    public final Tabs tabs = new Tabs();
    /**
     * The home tab of this test's host, looked up again for every test because each test gets its
     * own host.
     */
    private HomeFragment home;

    @Before
    public void open() {
        // Found among the host's attached fragments; the lookup throws AssertionError if no
        // HomeFragment is attached.
        home = tabs.tab(HomeFragment.class);
        // Waits until the first list has an adapter, which the tests take as the sign that the
        // index answer has been applied to the grids and lists.
        Backend.await(() -> ((ListView) view(R.id.listview)).getAdapter() != null);
        // Runs the main looper 50 ms so the filled grids are laid out; tapGrid passes
        // getChildAt(position), which has no view for cells not yet laid out.
        Tabs.frame();
    }

    @SuppressWarnings("unchecked")
    private <T> T view(int id) {
        // The cast is unchecked and erased, so a wrong id or type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (T) home.getView().findViewById(id);
    }

    /**
     * Index of the pager page the host shows; the tests below expect 1 after a switch to the cars
     * tab and 2 after a switch to the house tab.
     */
    private int currentTab() {
        return ((ViewPager) tabs.activity.findViewById(R.id.vp_basic)).getCurrentItem();
    }

    private Intent tapGrid(int gridId, int position) {
        GridView grid = view(gridId);
        // Clicks the laid-out cell with the position also passed as id, as a user tap would, then
        // returns the Intent it started, or null when it only showed a dialog or switched tabs.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return tabs.started();
    }

    /** The index request fills both grids and both lists (two newest of each, header and footer). */
    @Test
    public void indexFillsGridsAndListsWhoseRowsOpenTheirDetail() {
        // A list count of 4 is header, the two newest rows and footer.
        assertEquals(8, ((ViewPager) view(R.id.vp_slide_show)).getAdapter().getCount());
        assertEquals(6, ((GridView) view(R.id.gv_home_cars)).getCount());
        assertEquals(8, ((GridView) view(R.id.gv_home_house)).getCount());
        assertEquals(4, ((ListView) view(R.id.listview)).getCount());
        // ids() taps each row between header and footer and reads its id extra, so this checks
        // that the rows are newest first and that each opens its own id.
        assertEquals(Arrays.asList("11", "10"), tabs.ids(home, R.id.listview));
        assertEquals(Arrays.asList("10", "9"), tabs.ids(home, R.id.listview2));
        ((ListView) view(R.id.listview)).performItemClick(null, 1, 1);
        // Position 1 is the first row under the header; its detail screen is told through the
        // "from" extra which list opened it.
        Intent car = tabs.started();
        assertTrue(opened(car, CarsDetailActivity.class));
        assertEquals("new_car", car.getStringExtra("from"));
        ((ListView) view(R.id.listview2)).performItemClick(null, 1, 1);
        assertTrue(opened(tabs.started(), HouseDetailActivity.class));
    }

    /** The index answers four of each, the lists show two: their footers open nothing. */
    @Test
    public void footerAndHeaderRowsOpenNothing() {
        // Position 0 is the header and position 3 the footer (rows sit at 1 and 2); clicking
        // either must start nothing.
        for (int id : new int[]{R.id.listview, R.id.listview2}) {
            ListView list = view(id);
            list.performItemClick(null, 3, 3);
            list.performItemClick(null, 0, 0);
            // Each start queues one Intent, so null here means neither of the two clicks started
            // anything.
            assertNull(tabs.started());
        }
    }

    /** A tab host left before the index answers cancels the request. */
    @Test
    public void leavingBeforeTheIndexAnswersCancelsIt() throws Exception {
        // The dispatcher belongs to the client singleton that every host shares, so the check
        // below singles out calls tagged with the fragment's name.
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        Backend.whileHeld("GET", "index", arrived -> {
            // A second host, built with setup() so its home tab is created and sends its own index
            // request while that answer is held back.
            ActivityController<BasicActivity> host = Robolectric.buildActivity(BasicActivity.class).setup();
            arrived.await();
            // Tears the host down in lifecycle order; the cancel is expected somewhere in this
            // teardown.
            host.pause().stop().destroy();
            // A cancelled call can still be listed as running, so the check is that no
            // HomeFragment call is left uncancelled, not that none is running.
            assertFalse(dispatcher.runningCalls().stream().anyMatch(call -> "HomeFragment".equals(call.request().tag()) && !call.isCanceled()));
            // Waits until the cancelled call has left the dispatcher, so nothing from the
            // destroyed host outlives the block.
            Backend.await(() -> dispatcher.runningCallsCount() == 0);
        });
    }

    @Test
    public void navBarTurnsOpaqueWhenScrolledPastHalfTheBanner() {
        // The line under the nav bar marks the opaque state. Scrolling to 5000 px, far past half
        // the banner, shows it, and scrolling back to the top hides it.
        View line = view(R.id.home_top_line);
        ((ScrollView) view(R.id.scrollview)).scrollTo(0, 5000);
        assertEquals(View.VISIBLE, line.getVisibility());
        ((ScrollView) view(R.id.scrollview)).scrollTo(0, 0);
        assertEquals(View.GONE, line.getVisibility());
    }

    @Test
    public void carGridOpensItsScreensOrSwitchesToTheCarsTab() {
        // Car cells 4 and 5 each open their own screen; tapGrid takes each Intent as it is
        // started, so no Intent carries over to the next assertion.
        assertTrue(opened(tapGrid(R.id.gv_home_cars, 4), QuestionsActivity.class));
        assertTrue(opened(tapGrid(R.id.gv_home_cars, 5), FeedBackActivity.class));
        // Cell 2 opens a page named by its title extra. Cell 3 starts nothing and shows a dialog
        // whose text view is read.
        Intent join = tapGrid(R.id.gv_home_cars, 2);
        assertEquals("加盟合作", join.getStringExtra("title"));
        tapGrid(R.id.gv_home_cars, 3);
        assertEquals("400-600-8800", Screens.dialogText(R.id.tv_text));

        // Cell 1 starts no activity but turns the pager to page 1. The cars tab's title and its
        // third filter tab are then read from that tab's view.
        tapGrid(R.id.gv_home_cars, 1);
        CarsFragment cars = tabs.tab(CarsFragment.class);
        assertEquals(1, currentTab());
        assertEquals("用车", ((TextView) cars.getView().findViewById(R.id.tv_cars_title)).getText().toString());
        assertEquals("押金", Tabs.menuTab(cars, 2).getText().toString());
    }

    @Test
    public void houseGridBooksCallsOrOpensIntroAndButtonsOpenTheirScreens() {
        // The house grid is tapped only after the house button's click and a frame, the same order
        // HouseFragmentTest uses.
        click(view(R.id.btn_home_house));
        Tabs.frame();
        // House cell 1 opens private ordering with type "house", cell 2 a titled page, and cell 3
        // the same dialog text as car cell 3.
        Intent booking = tapGrid(R.id.gv_home_house, 1);
        assertTrue(opened(booking, PrivateOrderingActivity.class));
        assertEquals("house", booking.getStringExtra("type"));
        assertEquals("购房指南", tapGrid(R.id.gv_home_house, 2).getStringExtra("title"));
        tapGrid(R.id.gv_home_house, 3);
        assertEquals("400-600-8800", Screens.dialogText(R.id.tv_text));
        // Each header button opens one screen and is read back at once, so the queue of started
        // Intents stays in step with the clicks.
        click(view(R.id.rl_home_search));
        assertTrue(opened(tabs.started(), SearchActivity.class));
        click(view(R.id.btn_home_to_market));
        assertTrue(opened(tabs.started(), MyMoneyMarketActivity.class));
        click(view(R.id.iv_home_join_btn));
        assertTrue(opened(tabs.started(), IntroduceWebActivity.class));
        click(view(R.id.tv_join_right_button));
        assertTrue(opened(tabs.started(), FacilitatingAgencyActivity.class));
        click(view(R.id.btn_home_location));
        assertTrue(opened(tabs.started(), SelectCityActivity.class));
        // The location button's text changes only when a CityEvent is posted on the default bus,
        // which the host's tabs are registered on while it lives.
        EventBus.getDefault().post(new CityEvent("大连"));
        assertEquals("大连", ((TextView) view(R.id.btn_home_location)).getText().toString());
        // House cell 0 starts nothing and turns the pager to page 2, the house tab.
        tapGrid(R.id.gv_home_house, 0);
        assertEquals(2, currentTab());
    }
}
