/*
 * Builds DropDownMenu and HouseDropDownMenu the way the cars and house tabs do, then checks what
 * each tab tap and panel pick does on a bare activity. menu() turns each argument into one panel
 * entry and records every select callback in reported. The test instance itself registers on the
 * default EventBus and records posted CarsEvent and HouseEvent in posted. Each test then checks
 * tab texts, panel visibility, checked rows and isShowing() alongside what was reported or posted.
 */
package com.fendatec.zhongpuchefang.views;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarsEvent;
import com.fendatec.zhongpuchefang.models.HouseEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The filter bars as the cars and house tabs set them up (their initViewData). */
@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {
    private final List<String> reported = new ArrayList<>();
    private final List<String> posted = new ArrayList<>();
    /**
     * JUnit creates a new instance per test, so each test gets its own activity and its own empty
     * lists.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * EventBus finds this and the next handler by their onEvent name once menu() has called
     * register(this).
     */
    public void onEvent(CarsEvent event) {
        posted.add("cars " + event.getMsg());
    }

    public void onEvent(HouseEvent event) {
        posted.add("house");
    }

    @After
    public void unregister() {
        // The default bus is shared, so without this a finished test's handlers would keep
        // recording events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    private <T extends DropDownMenu> T menu(T menu, Object... panels) {
        List<HashMap<String, Object>> data = new ArrayList<>();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < panels.length; i++) {
            HashMap<String, Object> map = new HashMap<>();
            // Panels are keyed from 1, so panel i has type_key i+1 and type_value holds its array
            // or inflated view. The tab labels are placeholders until a pick replaces them.
            map.put("type_key", i + 1);
            map.put("type_value", panels[i]);
            data.add(map);
            tabs.add("tab" + i);
        }
        // Only the first panel gets a type_position of 0, matching the checked row 0 that the
        // first test expects on panel 0.
        data.get(0).put("type_position", 0);
        menu.setDropDownMenu(tabs, data, new View(activity));
        menu.addMenuSelectListener(new DropDownMenu.OnDefultMenuSelectListener() {
            @Override
            public void onSelectDefaultMenu(int index, int pos, String clickstr) {
                reported.add(index + " " + pos + " " + clickstr);
            }
        });
        activity.setContentView(menu);
        EventBus.getDefault().register(this);
        return menu;
    }

    private DropDownMenu cars() {
        // Cars layout: sort list, brand, price list, and the inflated custom view as tab 3.
        return menu(new DropDownMenu(activity), new String[]{"智能排序", "最新上架", "价格最低"}, new String[]{"品牌"},
                new String[]{"不限", "5万以下"}, activity.getLayoutInflater().inflate(R.layout.custom, null));
    }

    private static View tab(DropDownMenu menu, int index) {
        return ((ViewGroup) menu.findViewById(R.id.ll_drop_tabs)).getChildAt(index);
    }

    private static ListView list(DropDownMenu menu, int index) {
        return (ListView) ((ViewGroup) menu.findViewById(R.id.fl_drop_panels)).getChildAt(index);
    }

    @Test
    public void listPanelReportsTheRowAndShowsItOnItsTab() {
        DropDownMenu menu = cars();
        assertEquals(0, list(menu, 0).getCheckedItemPosition());
        tab(menu, 0).performClick();
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, list(menu, 0).getVisibility());

        // Picking row 2 reports tab index, row and row text, puts the text on the tab, checks the
        // row and closes the panel.
        list(menu, 0).performItemClick(null, 2, 2);

        assertEquals(Arrays.asList("0 2 价格最低"), reported);
        assertEquals("价格最低", ((TextView) tab(menu, 0)).getText().toString());
        assertEquals(2, list(menu, 0).getCheckedItemPosition());
        assertFalse(menu.isShowing());
        assertEquals(View.GONE, list(menu, 0).getVisibility());
    }

    @Test
    public void pricePanelReportsACustomRangeAsRow99() {
        DropDownMenu menu = cars();
        tab(menu, 2).performClick();
        ((EditText) menu.findViewById(R.id.et_drop_min)).setText("30000");
        menu.findViewById(R.id.btn_drop_price).performClick();
        // With only the minimum filled in, the button reports nothing.
        assertTrue("a range needs both ends", reported.isEmpty());

        ((EditText) menu.findViewById(R.id.et_drop_max)).setText("80000");
        menu.findViewById(R.id.btn_drop_price).performClick();

        // A custom range is reported as row 99 with "min-max" as its text, which also replaces the
        // tab label.
        assertEquals(Arrays.asList("2 99 30000-80000"), reported);
        assertEquals("30000-80000", ((TextView) tab(menu, 2)).getText().toString());
        assertFalse(menu.isShowing());
    }

    @Test
    public void brandAndCustomTabsPostCarsEventsAndOpenNothing() {
        DropDownMenu menu = cars();
        tab(menu, 0).performClick();
        // Tapping brand while the sort panel is open closes it. Brand and the custom tab post
        // CarsEvents with messages 2 and 4 and open no panel.
        tab(menu, 1).performClick();
        assertFalse(menu.isShowing());
        tab(menu, 3).performClick();

        assertEquals(Arrays.asList("cars 2", "cars 4"), posted);
        assertFalse(menu.isShowing());
        assertTrue(reported.isEmpty());
    }

    @Test
    public void tabOrMaskClosesTheOpenPanel() {
        DropDownMenu menu = cars();
        tab(menu, 0).performClick();
        // Tapping the open tab again closes it; tapping another tab hides the first panel, and the
        // mask and closeMenu() close the menu too.
        tab(menu, 0).performClick();
        assertFalse(menu.isShowing());
        tab(menu, 0).performClick();
        tab(menu, 2).performClick();
        assertEquals(View.GONE, list(menu, 0).getVisibility());
        menu.findViewById(R.id.v_drop_mask).performClick();
        assertFalse(menu.isShowing());
        tab(menu, 2).performClick();
        menu.closeMenu();
        assertFalse(menu.isShowing());
        assertEquals(View.GONE, list(menu, 2).getVisibility());
    }

    @Test
    public void houseMenuHasItsPriceAtTab1_postsHouseEvent_andMarksPreselectedRowSilently() {
        String[] usages = {"不限", "住宅", "公寓"};
        // House order: districts, price, layouts, usages, custom view, so the price panel sits at
        // tab 1 here, not 2.
        HouseDropDownMenu menu = menu(new HouseDropDownMenu(activity), new String[]{"不限", "和平区"},
                new String[]{"不限", "0-2,000"}, new String[]{"不限", "一室"}, usages,
                activity.getLayoutInflater().inflate(R.layout.custom, null));
        tab(menu, 4).performClick();
        assertEquals(Arrays.asList("house"), posted);
        assertFalse(menu.isShowing());

        // setTabSelect sets tab 3's label and checked row without calling the select listener.
        menu.setTabSelect(usages, 3, 2);
        assertEquals("公寓", ((TextView) tab(menu, 3)).getText().toString());
        assertEquals(2, list(menu, 3).getCheckedItemPosition());
        assertTrue(reported.isEmpty());

        tab(menu, 1).performClick();
        ((EditText) menu.findViewById(R.id.et_drop_min)).setText("2000");
        ((EditText) menu.findViewById(R.id.et_drop_max)).setText("5000");
        menu.findViewById(R.id.btn_drop_price).performClick();
        // The house price panel reports a custom range the same way, with row 99 for tab 1.
        assertEquals(Arrays.asList("1 99 2000-5000"), reported);
    }
}
