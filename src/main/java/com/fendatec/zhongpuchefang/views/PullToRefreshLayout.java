/*
 * Moves a Pullable content view, with the head above it and the foot below it, by the sum of
 * pullDownY (zero or more) and pullUpY (zero or less), of which at most one is non-zero.
 * dispatchTouchEvent turns finger moves into these offsets and into the state. changeState
 * relabels the head or foot and asks for a new layout. onLayout then places all three views at
 * that offset.
 */
package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

/**
 * Holds a Pullable content view between a refresh head and a load-more foot (both added here).
 * Pulling the content down past the head's height and letting go calls onRefresh; pulling it up
 * past the foot's height calls onLoadMore. The head or foot stays until refreshFinish or
 * loadmoreFinish reports the result, which shows for a moment before the content slides back.
 */
public class PullToRefreshLayout extends RelativeLayout {
    /**
     * Results that callers pass to refreshFinish and loadmoreFinish; any value other than SUCCEED
     * shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Touch moves change the offsets only in INIT and the two RELEASE states; REFRESHING, LOADING
     * and DONE hold the head or foot where it is.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    private static final int DONE = 5;
    private static final long RESULT_SHOW_MILLIS = 800;

    private int state = INIT;
    private OnRefreshListener mListener;
    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    private TextView refreshStateText;
    private TextView loadStateText;
    private float lastY;
    private float pullDownY;
    private float pullUpY;
    /**
     * How far the head or foot must be pulled out before a release starts a refresh or a load;
     * both are the pull_head_height dimension.
     */
    private final float refreshDist;
    private final float loadmoreDist;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDist = getResources().getDimension(R.dimen.pull_head_height);
        loadmoreDist = refreshDist;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child of the inflated layout and must implement Pullable,
        // since the move handling casts it; it is taken before the head is inserted at index 0.
        pullableView = getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        refreshView = inflater.inflate(R.layout.refresh_head, this, false);
        loadmoreView = inflater.inflate(R.layout.load_more, this, false);
        refreshStateText = (TextView) refreshView.findViewById(R.id.state_tv);
        loadStateText = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
        addView(refreshView, 0);
        addView(loadmoreView);
    }

    public void refreshFinish(int refreshResult) {
        // A call outside a refresh, such as a second one, is ignored.
        if (state != REFRESHING) {
            return;
        }
        refreshStateText.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        finish();
    }

    public void loadmoreFinish(int refreshResult) {
        if (state != LOADING) {
            return;
        }
        loadStateText.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // DONE keeps the result text, since no relabel happens here, and blocks new pulls until
        // the delayed reset zeroes both offsets and changeState(INIT) restores the labels and lays
        // out again.
        state = DONE;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                pullDownY = 0;
                pullUpY = 0;
                changeState(INIT);
            }
        }, RESULT_SHOW_MILLIS);
    }

    private void changeState(int to) {
        state = to;
        switch (to) {
            case INIT:
                refreshStateText.setText("下拉刷新");
                loadStateText.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                refreshStateText.setText("释放立即刷新");
                break;
            case REFRESHING:
                refreshStateText.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateText.setText("释放立即加载");
                break;
            case LOADING:
                loadStateText.setText("正在加载...");
                break;
        }
        // Every state change asks for a layout, so onLayout picks up the offsets set just before
        // the call.
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY is updated on every move, so dy is the travel since the last event, not
                // since the touch began.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (state != INIT && state != RELEASE_TO_REFRESH && state != RELEASE_TO_LOAD) {
                    break;
                }
                Pullable pullable = (Pullable) pullableView;
                // Once pulled down, further moves keep changing pullDownY even when the content
                // can no longer pull, and Math.max stops it at 0. Example with a head height of
                // 100: a 260 drag down gives pullDownY 130, which is over 100, so the state
                // becomes RELEASE_TO_REFRESH.
                if (pullUpY == 0 && (pullDownY > 0 || (dy > 0 && pullable.canPullDown()))) {
                    // Half the finger's travel, so the content lags behind it.
                    pullDownY = Math.max(0, pullDownY + dy / 2);
                    changeState(pullDownY > refreshDist ? RELEASE_TO_REFRESH : INIT);
                } else if (pullDownY == 0 && (pullUpY < 0 || (dy < 0 && pullable.canPullUp()))) {
                    pullUpY = Math.min(0, pullUpY + dy / 2);
                    changeState(-pullUpY > loadmoreDist ? RELEASE_TO_LOAD : INIT);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RELEASE_TO_REFRESH) {
                    // On release the head is parked at exactly its own height, so it stays fully
                    // in view while refreshing.
                    pullDownY = refreshDist;
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    pullUpY = -loadmoreDist;
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                } else if (state == INIT) {
                    // A pull short of the distance springs straight back.
                    pullDownY = 0;
                    pullUpY = 0;
                    requestLayout();
                }
                break;
        }
        // The content still gets every event, and returning true keeps this layout receiving the
        // rest of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = (int) (pullDownY + pullUpY);
        int width = r - l;
        int height = pullableView.getMeasuredHeight();
        // At offset 0 the head ends at the top edge and the foot starts below the content, so both
        // are out of view; at offset 130 the bottom 130 of the head shows.
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, offset + height);
        loadmoreView.layout(0, offset + height, width, offset + height + loadmoreView.getMeasuredHeight());
    }
}
