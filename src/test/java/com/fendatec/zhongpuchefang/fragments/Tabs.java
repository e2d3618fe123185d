package com.fendatec.zhongpuchefang.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.activity.BasicActivity;
import com.fendatec.zhongpuchefang.network.okhttp.OkHttpUtils;
import com.fendatec.zhongpuchefang.views.PullToRefreshLayout;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tab host as a user meets it, against the backend stand-in: its tabs, their filter bars, the
 * rows their lists show (read back as the ids the rows open), pulls on their lists.
 */
public final class Tabs extends ExternalResource {
    private ActivityController<BasicActivity> controller;
    public BasicActivity activity;

    @Override
    protected void before() {
        Backend.start();
        controller = Robolectric.buildActivity(BasicActivity.class).setup();
        activity = controller.get();
        frame();
    }

    /**
     * Lets the requests in flight answer the tabs (an answer after the host closed would reach a
     * tab without its activity in a later test), then closes the host, so its tabs leave the bus.
     */
    @Override
    protected void after() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        do {
            Backend.await(() -> dispatcher.runningCallsCount() == 0);
        } while (dispatcher.runningCallsCount() > 0);
        controller.pause().stop().destroy();
    }

    /** Runs the main looper past a frame, so that views are laid out. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    public Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static TextView menuTab(Fragment tab, int index) {
        return (TextView) ((ViewGroup) tab.getView().findViewById(R.id.ll_drop_tabs)).getChildAt(index);
    }

    /** Opens the filter tab and picks its row. */
    public static void choose(Fragment tab, int index, int row) {
        menuTab(tab, index).performClick();
        ((ListView) ((ViewGroup) tab.getView().findViewById(R.id.fl_drop_panels)).getChildAt(index))
                .performItemClick(null, row, row);
    }

    /** Opens the price tab and asks for a custom range. */
    public static void customPrice(Fragment tab, int index, String min, String max) {
        menuTab(tab, index).performClick();
        ((TextView) tab.getView().findViewById(R.id.et_drop_min)).setText(min);
        ((TextView) tab.getView().findViewById(R.id.et_drop_max)).setText(max);
        tab.getView().findViewById(R.id.btn_drop_price).performClick();
    }

    /** The ids of the rows the list shows (under its header), as tapping each row hands them on. */
    List<String> ids(Fragment tab, int listId) {
        ListView list = (ListView) tab.getView().findViewById(listId);
        List<String> ids = new ArrayList<>();
        for (int position = 1; position < list.getCount() - list.getFooterViewsCount(); position++) {
            list.performItemClick(null, position, position);
            ids.add(started().getStringExtra("id"));
        }
        return ids;
    }

    /** Waits until the list shows the given number of rows. */
    public static void awaitRows(Fragment tab, int listId, int rows) {
        Backend.await(() -> ((ListView) tab.getView().findViewById(listId)).getCount() == rows + 1);
    }

    /** Pulls the list down (dy > 0, refresh) or up from its end (dy < 0, load more) and lets go. */
    static void pull(Fragment tab, int listId, float dy) {
        ListView list = (ListView) tab.getView().findViewById(listId);
        // the last pull's result shows for a moment before the list can be pulled again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
        frame();
        PullToRefreshLayout layout = (PullToRefreshLayout) tab.getView().findViewById(R.id.refresh_view);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
    }

    /** The text the pull's head (refresh) or foot (load more) shows. */
    static String pullState(Fragment tab, boolean head) {
        return ((TextView) tab.getView().findViewById(head ? R.id.state_tv : R.id.loadstate_tv)).getText().toString();
    }

    public static boolean opened(Intent intent, Class<? extends Activity> type) {
        return intent != null && intent.getComponent().getClassName().equals(type.getName());
    }
}
