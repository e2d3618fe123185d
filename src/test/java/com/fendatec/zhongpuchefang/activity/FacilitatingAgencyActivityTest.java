/*
 * Robolectric tests of the store grid inside a pull-to-refresh layout fed by the stub backend.
 * open waits for the first page of ten stores, drag sends a down, a move and an up to the pull
 * layout, and head and foot read its refresh and load labels. Pulling up at the bottom appends the
 * next page, and pulling down refreshes from the first page. Other tests hold a refresh request to
 * see the grid emptied and the cancelled request end as failed, and check when the header text and
 * the content position reset.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FacilitatingAgencyActivityTest {

    private FacilitatingAgencyActivity activity;
    private GridView grid;
    private PullToRefreshLayout pull;

    private void open() {
        Backend.start();
        activity = Robolectric.setupActivity(FacilitatingAgencyActivity.class);
        grid = activity.findViewById(R.id.gv_facilitating_agency);
        pull = activity.findViewById(R.id.refresh_view);
        Backend.await(() -> grid.getChildCount() == 10);
    }

    private String cell(int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.tv_facilitating_agency)).getText().toString();
    }

    /** Drags a finger over the pull layout by dy pixels and lets go. */
    private void drag(float dy) {
        long now = SystemClock.uptimeMillis();
        float y = 300;
        // The events go to y 300, 300 + dy and 300 + 2dy, so for dy -200 they land at 300, 100 and
        // -100.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
            y += dy;
        }
    }

    private String head() {
        return ((TextView) pull.findViewById(R.id.state_tv)).getText().toString();
    }

    private String foot() {
        return ((TextView) pull.findViewById(R.id.loadstate_tv)).getText().toString();
    }

    private int contentTop() {
        return activity.findViewById(R.id.sv_facilitating_agency).getTop();
    }

    @Test
    public void storeListOpensAStoreAndTheJoinPage() {
        open();
        assertEquals("中普车房沈阳和平店", cell(0));
        shadowOf(grid).performItemClick(2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceCompanyActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("3", store.getStringExtra("id"));
        Screens.click(activity, R.id.iv_top_image);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroduceWebActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals("加盟合作", intro.getStringExtra("title"));
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownStartsAgain() {
        open();
        ScrollView scroll = activity.findViewById(R.id.sv_facilitating_agency);
        // The scroll view is moved to its bottom so that an upward pull counts as load-more.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        drag(-200);
        assertEquals("正在加载...", foot());
        // The second page adds two stores, for 12 in all.
        Backend.await(() -> grid.getChildCount() == 12);
        assertEquals("中普车房本溪平山店 中普车房丹东振兴店", cell(9) + " " + cell(10));
        assertEquals("加载成功 下拉刷新", foot() + " " + head());
        // One second of main-looper time lets the layout settle back before the next gesture, as
        // pullLayoutFinishStates shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scroll.scrollTo(0, 0);
        drag(200);
        Backend.await(() -> "刷新成功".equals(head()));
        // A refresh starts again from page one, so the grid drops back to ten stores.
        assertEquals(10, grid.getChildCount());
        assertEquals("中普车房沈阳和平店", cell(0));
    }

    /** A refresh empties the grid at once, and one that fails ends as failed. */
    @Test
    public void refreshEmptiesTheGridAtOnceAndAFailureEndsIt() throws Exception {
        open();
        Backend.whileHeld("GET", "store", arrived -> {
            // Three header heights passes the refresh point, while the one header height in
            // pullLayoutFinishStates does not.
            drag(3 * activity.getResources().getDimensionPixelSize(R.dimen.pull_head_height));
            arrived.await();
            // The grid is emptied while the request is still held, before any answer.
            Backend.await(() -> grid.getChildCount() == 0);
            // Cancelling by the activity's tag makes the held request fail, and the header then
            // shows 刷新失败.
            OkHttpUtils.getInstance().cancelTag("FacilitatingAgencyActivity");
            Backend.await(() -> "刷新失败".equals(head()));
        });
    }

    @Test
    public void pullLayoutFinishStates() {
        open();
        int head = activity.getResources().getDimensionPixelSize(R.dimen.pull_head_height);
        // A pull of one header height springs back without refreshing: the label is unchanged and
        // the content is at top 0.
        drag(head);
        assertEquals("下拉刷新", head());
        assertEquals(0, contentTop());
        drag(3 * head);
        assertEquals("正在刷新...", head());
        Backend.await(() -> "刷新成功".equals(head()));
        // The answer finishes both gestures; only the running one shows its result.
        assertEquals("上拉加载更多", foot());
        // After the refresh the content stays one header height down until the second of idle
        // below brings it back to 0.
        assertEquals(head, contentTop());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("下拉刷新", head());
        assertEquals(0, contentTop());
        // While offline, the refresh ends as failed and the ten stores stay in the grid.
        Screens.offline(activity);
        drag(3 * head);
        assertEquals("刷新失败", head());
        assertEquals(10, grid.getChildCount());
    }
}
