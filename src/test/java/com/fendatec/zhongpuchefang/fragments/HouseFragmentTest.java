/*
 * Checks the house tab's list against the houses the Backend helper answers with. It covers
 * filters picked in the drop-down bar, paging and pull-to-refresh, a usage handed over from the
 * home grid, and taps on rows, the header and the custom tab. Every step that changes a filter or
 * pulls the list is followed by await() for the exact ids shown. That way each assertion sees the
 * answer to its own request and not an earlier one still on screen.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.HouseDetailActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.fragments.Tabs.choose;
import static com.fendatec.zhongpuchefang.fragments.Tabs.menuTab;
import static com.fendatec.zhongpuchefang.fragments.Tabs.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HouseFragmentTest {
    @Rule
    public final Tabs tabs = new Tabs();
    private HouseFragment house;

    private void show() {
        // Page 2 of the host is the house tab; the fragment is looked up after the switch, because
        // the lookup fails until it is attached.
        tabs.activity.setCurrenItem(2);
        house = tabs.tab(HouseFragment.class);
        await("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
    }

    /** Waits until the list shows these houses (each step's answer, before the next step). */
    private void await(String... ids) {
        // While the tab is still being created, the view or the list can be missing, so both are
        // checked before reading. Reading the ids taps the rows, so every poll also takes their
        // detail Intents off the queue.
        Backend.await(() -> house.getView() != null && house.getView().findViewById(R.id.lv_house) != null
                && Arrays.asList(ids).equals(tabs.ids(house, R.id.lv_house)));
    }

    /** A usage cell of the home grid (住宅 4, 公寓 5, …). */
    private void homeUsage(int position) {
        // Returns to the home tab and taps a cell of its house grid, which switches the host to
        // the house tab with that usage chosen.
        tabs.activity.setCurrenItem(0);
        click(tabs.tab(HomeFragment.class).getView().findViewById(R.id.btn_home_house));
        Tabs.frame();
        GridView grid = (GridView) tabs.tab(HomeFragment.class).getView().findViewById(R.id.gv_home_house);
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Fetched after the tap, since the house tab may only now be attached.
        house = tabs.tab(HouseFragment.class);
    }

    /** Districts, usages and layouts come from the chain; each filter narrows, 不限 lets go. */
    @Test
    public void filtersFromTheChainNarrowTheList() {
        show();
        // choose(tab, filter, row) picks a row in one filter: filter 0 is districts, 1 price, 2
        // layouts, 3 usages. Row 0 is the unrestricted row.
        choose(house, 0, 2);
        assertEquals("沈河区", menuTab(house, 0).getText().toString());
        await("1", "7", "13");
        // Filters combine: this usage narrows the district's three houses to two. Resetting the
        // district below keeps the usage.
        choose(house, 3, 2);
        await("1", "13");
        choose(house, 0, 0);
        await("1", "5", "9", "13");
        choose(house, 1, 5);
        await("1");
        Tabs.customPrice(house, 1, "12000", "14000");
        await("5", "13");
        choose(house, 3, 0);
        await("4", "5", "13");
        // The layout row narrows the remaining three houses to one.
        choose(house, 2, 1);
        await("4");
    }

    /** Ten a page; load more with fewer than ten rows ends at once; refresh starts over. */
    @Test
    public void pagingAndLoadMoreAtTheEnd() {
        show();
        // A pull of -1000 from the end loads the second page, which has four rows; fewer than ten
        // means nothing is left to load.
        Tabs.pull(house, R.id.lv_house, -1000);
        await("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14");
        assertEquals("加载成功", Tabs.pullState(house, false));
        choose(house, 0, 2);
        await("1", "7", "13");
        // Filtered to three rows, load more reports success without the list changing.
        Tabs.pull(house, R.id.lv_house, -1000);
        assertEquals("加载成功", Tabs.pullState(house, false));
        // A pull down refreshes; the head's text is polled because the refresh answer arrives
        // asynchronously.
        Tabs.pull(house, R.id.lv_house, 1000);
        Backend.await(() -> "刷新成功".equals(Tabs.pullState(house, true)));
    }

    /** The usage tapped on the home grid is preselected, and stays through the next filter change. */
    @Test
    public void homeUsageIsPreselectedAndKept() {
        // Tapping home house cell 5 opens the house list already filtered by that usage, and the
        // usage tab shows its name.
        homeUsage(5);
        await("1", "5", "9", "13");
        assertEquals("公寓", menuTab(house, 3).getText().toString());
        choose(house, 0, 2);
        await("1", "13");
        choose(house, 0, 0);
        await("1", "5", "9", "13");

        // A second visit with cell 4 replaces the usage chosen before, and that usage then
        // survives the district change.
        homeUsage(4);
        await("4", "8", "12");
        assertEquals("住宅", menuTab(house, 3).getText().toString());
        choose(house, 0, 1);
        await("12");
    }

    @Test
    public void rowsHeaderAndCustomTabOpenTheirScreens() {
        // Position 0 is the list header and starts nothing; row 1 opens the detail of id 1.
        show();
        ((ListView) house.getView().findViewById(R.id.lv_house)).performItemClick(null, 0, 0);
        assertNull(tabs.started());
        ((ListView) house.getView().findViewById(R.id.lv_house)).performItemClick(null, 1, 1);
        Intent detail = tabs.started();
        assertTrue(opened(detail, HouseDetailActivity.class));
        assertEquals("1", detail.getStringExtra("id"));
        // The header image opens a titled page, and menu tab 4 opens private ordering for houses.
        house.getView().findViewById(R.id.iv_cars_list_header_image).performClick();
        assertEquals("0元购房", tabs.started().getStringExtra("title"));
        menuTab(house, 4).performClick();
        Intent custom = tabs.started();
        assertTrue(opened(custom, PrivateOrderingActivity.class));
        assertEquals("house", custom.getStringExtra("type"));
    }
}
