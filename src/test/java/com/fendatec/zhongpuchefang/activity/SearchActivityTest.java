/*
 * Tests the search screen, where history is kept per category. Each test gets a fresh activity
 * from its own controller. pick() chooses a category from the drop-down. search() types, submits,
 * simulates returning from the results with pause and resume, clears the box, and returns the
 * intent that was started. history() reads the list rows, leaving out the clear-history footer.
 * Together the tests show a trimmed text stored once per category, newest first, filtered by the
 * text in the box, and cleared for the shown category only.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.text;
import static com.fendatec.zhongpuchefang.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * JUnit creates a new test instance per test method, so these fields give each test its own
     * activity.
     */
    private final ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
    private final SearchActivity activity = controller.get();

    /** Picks a category through the switch's drop-down (row 1, 2 or 3). */
    private PopupWindow pick(int row) {
        click(activity, R.id.rl_search_switch);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Rows 1 to 3 map to button1 to button3 through index row - 1. Any other row throws
        // ArrayIndexOutOfBoundsException.
        click(popup.getContentView().findViewById(new int[]{R.id.button1, R.id.button2, R.id.button3}[row - 1]));
        return popup;
    }

    /** Types and searches as the user does, comes back, and returns the results screen it opened. */
    private Intent search(String text) {
        type(activity, R.id.search_title, text);
        click(activity, R.id.search_commit);
        // Pausing and resuming refreshes the history as if the user came back from the results.
        // Clearing the box afterwards leaves the list unfiltered.
        controller.pause().resume();
        type(activity, R.id.search_title, "");
        // getNextStartedActivity returns null when the search started nothing, which
        // blankSearchDoesNothing relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.lv_history_list);
    }

    private List<String> history() {
        List<String> rows = new ArrayList<>();
        // getCount includes the footer, so the footer count is subtracted to keep only history
        // entries.
        for (int i = 0; i < list().getCount() - list().getFooterViewsCount(); i++) {
            rows.add((String) list().getItemAtPosition(i));
        }
        return rows;
    }

    private int noHistoryPanel() {
        return activity.findViewById(R.id.ll_no_history_layout).getVisibility();
    }

    @Test
    public void switchPicksTheCategoryAndItsHint() {
        click(activity, R.id.rl_search_switch);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View menu = popup.getContentView();
        // The three labels are read in menu order. The check mark on the first one shows it is the
        // default category.
        assertEquals("提车用车购房", ((TextView) menu.findViewById(R.id.tv_text1)).getText() + ""
                + ((TextView) menu.findViewById(R.id.tv_text2)).getText() + ((TextView) menu.findViewById(R.id.tv_text3)).getText());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.iv_select_first).getVisibility());
        popup.dismiss();

        assertFalse(pick(3).isShowing());
        // Choosing "购房" switches the box to the house hint, and "用车" switches it back to the
        // general hint.
        assertEquals("购房", text(activity, R.id.tv_search_switch));
        assertEquals(activity.getString(R.string.search_house_hint), ((EditText) activity.findViewById(R.id.search_title)).getHint().toString());
        pick(2);
        assertEquals("用车", text(activity, R.id.tv_search_switch));
        assertEquals(activity.getString(R.string.search_hint), ((EditText) activity.findViewById(R.id.search_title)).getHint().toString());
    }

    @Test
    public void searchOpensTheResultsAndStoresTheTextOnce() {
        assertEquals(View.VISIBLE, noHistoryPanel());
        pick(2);
        // The results screen receives the text exactly as typed, spaces included. The history,
        // though, ends up holding the single entry "宝马" after both " 宝马 " and "宝马", so the text is
        // trimmed before storing and a duplicate is not added.
        Intent results = search(" 宝马 ");
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("用车", results.getStringExtra("type"));
        assertEquals(" 宝马 ", results.getStringExtra("search_text"));
        search("宝马");
        assertEquals(Arrays.asList("宝马"), history());
        assertEquals(View.GONE, noHistoryPanel());
        // Switching to "提车" shows that category's own history, which is empty.
        pick(1);
        assertEquals(Arrays.asList(), history());
        assertEquals(View.VISIBLE, noHistoryPanel());
    }

    @Test
    public void blankSearchDoesNothing() {
        // A whitespace-only text starts no results screen and stores nothing.
        search("   ");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(), history());
        assertEquals(View.VISIBLE, noHistoryPanel());
    }

    @Test
    public void typingFiltersTheHistoryNewestFirst() {
        search("宝马 3系");
        search("奥迪");
        search("宝马 X3");
        assertEquals(Arrays.asList("宝马 X3", "奥迪", "宝马 3系"), history());
        // Typing filters the rows to the ones matching the text while keeping their newest-first
        // order: "宝马 X3" and then "宝马 3系".
        type(activity, R.id.search_title, "宝马");
        assertEquals(Arrays.asList("宝马 X3", "宝马 3系"), history());
        type(activity, R.id.search_title, "奔驰");
        assertEquals(Arrays.asList(), history());
        assertEquals("typed text without a match shows no panel", View.GONE, noHistoryPanel());
    }

    @Test
    public void historyRowSearchesAgain() {
        pick(3);
        search("悦府");
        search("华府");
        // Idling lays out the rows so that getChildAt(1) exists.
        shadowOf(activity.getMainLooper()).idle();
        // Position 1 is the older entry "悦府". Tapping it searches again in the current category
        // "购房".
        list().performItemClick(list().getChildAt(1), 1, 1);
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("购房", results.getStringExtra("type"));
        assertEquals("悦府", results.getStringExtra("search_text"));
        controller.pause().resume();
        // Searching an existing entry again does not move it to the top: "华府" stays first.
        assertEquals(Arrays.asList("华府", "悦府"), history());
    }

    @Test
    public void clearEmptiesOnlyTheShownCategory() {
        search("奥迪");
        pick(3);
        search("万科");
        pick(1);
        shadowOf(activity.getMainLooper()).idle();
        // The list footer is the clear-history control.
        TextView clear = (TextView) activity.findViewById(R.id.tv_list_footer_title);
        assertEquals("清空历史记录", clear.getText().toString());
        click(clear);
        // A count of 0 shows that the footer is removed along with the rows.
        assertEquals(0, list().getCount());
        assertEquals(View.VISIBLE, noHistoryPanel());

        pick(3);
        // Clearing "提车" left the "购房" history untouched.
        assertEquals(Arrays.asList("万科"), history());
        pick(1);
        assertEquals(Arrays.asList(), history());
    }
}
