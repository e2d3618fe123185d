/*
 * Tests the search-results screen against a stub backend. open() starts the backend, launches the
 * screen with the extras the search screen sends, checks the loading dialog and waits for it to
 * close. drag() replays a down, move and up sequence on the pull-to-refresh layout: a positive dy
 * pulls the head to refresh, a negative dy pulls the foot to load more. pull() then waits for the
 * answer. The tests cover the request per category, the empty-result message, paging, a short list
 * that loads no more, and row taps that open detail screens.
 */
package com.fendatec.zhongpuchefang.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.fendatec.zhongpuchefang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * Each open() replaces this field, so a test can open the screen twice and every later check
     * reads the newest one.
     */
    private SearchResultActivity activity;

    /** Opens the results as the search screen does and waits for the first page. */
    private void open(String type, String text) {
        Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra("type", type).putExtra("search_text", text);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The loading dialog is shown as the screen is created, so its message can be checked
        // before waiting for it to close.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("读取中...", shadowOf(progress).getMessage().toString());
        Backend.await(() -> !progress.isShowing());
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.lv_search_result);
    }

    private List<String> titles(int id) {
        List<String> titles = new ArrayList<>();
        // Only rows that have been laid out are read, which is why getChildCount is used rather
        // than the adapter's count.
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(((TextView) list().getChildAt(i).findViewById(id)).getText().toString());
        }
        return titles;
    }

    /**
     * Lets the last gesture's result pass, drags the list by dy pixels and lets go; returns the
     * head's (dy > 0) or foot's state text.
     */
    private TextView drag(float dy) {
        PullToRefreshLayout layout = (PullToRefreshLayout) activity.findViewById(R.id.refresh_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        // For dy = -600 the pointer goes 400, 100, -200: down, then a move halfway, then release
        // at the full distance.
        float[] ys = {400, 400 + dy / 2, 400 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Every event uses the same down time and the same x of 100. Only y and the action
            // vary.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0));
        }
        // The head's state text answers a refresh and the foot's text answers a load-more.
        return (TextView) layout.findViewById(dy > 0 ? R.id.state_tv : R.id.loadstate_tv);
    }

    /** Drags and waits until the answer has been shown. */
    private void pull(float dy) {
        TextView state = drag(dy);
        // Both "刷新成功" and "加载成功" end in "成功", so one condition covers both directions.
        Backend.await(() -> state.getText().toString().endsWith("成功"));
    }

    @Test
    public void searchAsksTheCategorysListForTheText() {
        open("用车", "宝马");
        assertEquals("宝马", text(activity, R.id.search_result_title));
        assertEquals(Arrays.asList("宝马 X3 2024款 xDrive30i 领先型", "宝马 X3 2024款 xDrive30i 领先型", "宝马 X3 2024款 xDrive30i 领先型"),
                titles(R.id.tv_cars_list_title));
        open("购房", "府");
        assertEquals(Arrays.asList("华润悦府", "恒大华府", "旭辉铂悦府"), titles(R.id.tv_item_home_house_list_title));
    }

    @Test
    public void noMatchShowsTheCategorysMessage() {
        open("提车", "保时捷");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_data_layout).getVisibility());
        assertEquals(activity.getString(R.string.search_result_no_car), text(activity, R.id.tv_no_data));
        // With no match, the refresh layout is made invisible and the message area shows the
        // category's own text. "提车" uses the car message and "购房" the house message.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refresh_view).getVisibility());
        open("购房", "保时捷");
        assertEquals(activity.getString(R.string.search_result_no_house), text(activity, R.id.tv_no_data));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsOver() {
        open("提车", "2024");
        // The first page holds 10 rows. Selecting row 9 brings the last row into view, so pulling
        // up loads more.
        assertEquals(10, list().getCount());
        list().setSelection(9);
        pull(-600);
        assertEquals("the next page starts at row 10: 14 cars match", 14, list().getCount());
        list().setSelection(13);
        pull(-600);
        // From row 13 a further load adds nothing, because all 14 matches are shown.
        assertEquals(14, list().getCount());
        list().setSelection(0);
        pull(600);
        // Refreshing from the top starts over with only the first page of 10 rows.
        assertEquals(10, list().getCount());
    }

    @Test
    public void shortListLoadsNoMore() {
        open("提车", "宝马");
        list().setSelection(2);
        // With three rows the foot reports "加载成功" straight after the drag, without waiting for any
        // server answer.
        assertEquals("加载成功", drag(-600).getText().toString());
        // The latest dialog is still the closed one from open(), so no new loading dialog
        // appeared.
        assertFalse("no request", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowOpensTheDetail() {
        open("提车", "奔驰");
        // Row 1 of the "奔驰" results opens the car detail with from "new_car" and that car's id
        // "8".
        list().performItemClick(list().getChildAt(1), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CarsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("new_car", detail.getStringExtra("from"));
        assertEquals("8", detail.getStringExtra("id"));
        open("购房", "府");
        // Row 2 of the "府" house results opens the house detail with from "house" and id "12".
        list().performItemClick(list().getChildAt(2), 2, 0);
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("house", detail.getStringExtra("from"));
        assertEquals("12", detail.getStringExtra("id"));
    }
}
