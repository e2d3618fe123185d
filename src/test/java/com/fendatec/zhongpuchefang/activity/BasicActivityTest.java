/*
 * Robolectric tests of the main activity's bottom bar and back key, driven through the Tabs rule,
 * which supplies the started activity, its tab fragments and the screens it has opened. tap clicks
 * a child of the bar layout and current reads the pager's page, so each step pairs a tap with the
 * page it should land on. Entry 3, mine, is expected to open login first and settings once the
 * test sets the application's userId.
 */
package com.fendatec.zhongpuchefang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.fragments.CarsFragment;
import com.fendatec.zhongpuchefang.fragments.HouseFragment;
import com.fendatec.zhongpuchefang.fragments.Tabs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.fendatec.zhongpuchefang.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasicActivityTest {
    @Rule
    public final Tabs tabs = new Tabs();

    /**
     * entry is a child index of the bar layout, so the order of the bar's children fixes which tab
     * each number means.
     */
    private void tap(int entry) {
        click(((ViewGroup) tabs.activity.findViewById(R.id.ll_basic_tabs)).getChildAt(entry));
    }

    private int current() {
        return ((ViewPager) tabs.activity.findViewById(R.id.vp_basic)).getCurrentItem();
    }

    @Test
    public void bottomBarSwitchesTabsAndMineOpensLoginOrSettings() {
        tap(1);
        assertEquals(1, current());
        tap(2);
        assertEquals(2, current());
        tap(0);
        assertEquals(0, current());
        tap(3);
        assertTrue(Tabs.opened(tabs.started(), LoginActivity.class));
        ((MyApplication) tabs.activity.getApplication()).userId = "7";
        tap(3);
        assertTrue(Tabs.opened(tabs.started(), SettingActivity.class));
    }

    /** Back goes to the tab in front: the cars and house tabs close an open menu; home leaves. */
    @Test
    public void backClosesTheOpenMenuOfTheTabInFrontElseLeaves() {
        tap(1);
        backClosesMenu(tabs.tab(CarsFragment.class));
        tap(2);
        HouseFragment house = tabs.tab(HouseFragment.class);
        // The house tab's view and its first menu tab may not exist right after the switch, so the
        // test waits for both before clicking.
        Backend.await(() -> house.getView() != null && Tabs.menuTab(house, 0) != null);
        backClosesMenu(house);
        tap(0);
        // With the home tab in front, back is expected to finish the activity instead of closing a
        // menu.
        tabs.activity.onBackPressed();
        assertTrue(tabs.activity.isFinishing());
    }

    /**
     * Opens the tab's first drop-down menu and checks that its mask shows, then checks that one
     * back press hides the mask and leaves the activity running.
     */
    private void backClosesMenu(Fragment tab) {
        View mask = tab.getView().findViewById(R.id.v_drop_mask);
        Tabs.menuTab(tab, 0).performClick();
        assertEquals(View.VISIBLE, mask.getVisibility());
        tabs.activity.onBackPressed();
        assertEquals(View.GONE, mask.getVisibility());
        assertFalse(tabs.activity.isFinishing());
    }
}
