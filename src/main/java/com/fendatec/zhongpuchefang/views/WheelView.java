package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: shows the adapter's item views with the current one in the middle, under two
 * shadows and a foreground. Dragging or flinging moves the current item; the changing listeners
 * hear each change, the scrolling listeners the start and the end of a scroll.
 */
public class WheelView extends ViewGroup {

	private static final int JUSTIFY_MILLIS = 200;

	private WheelViewAdapter viewAdapter;
	private int visibleItems = 5;
	private int currentItem;
	/** How far the items stand below the place where the current one is centred. */
	private int scrollingOffset;
	private boolean scrolling;

	/** The items around the current one, one more than shown above and below. */
	private final LinearLayout itemsLayout;
	private int firstItem;
	private final List<View> emptyItems = new ArrayList<View>();
	private final List<View> recycledItems = new ArrayList<View>();
	private final List<View> recycledEmptyItems = new ArrayList<View>();

	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;
	private Drawable centerDrawable;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Scroller scroller;
	private int lastScrollerY;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
			scrollingOffset = 0;
			buildItems();
			requestLayout();
		}
	};

	/** Moves the items along the scroller (a fling, then the snap to the nearest item). */
	private final Runnable animation = new Runnable() {
		@Override
		public void run() {
			boolean running = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			boolean free = moveItems(y - lastScrollerY);
			lastScrollerY = y;
			if (running && free) {
				postOnAnimation(this);
			} else if (scrollingOffset != 0) {
				lastScrollerY = 0;
				scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_MILLIS);
				postOnAnimation(this);
			} else {
				scrolling = false;
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		addView(itemsLayout);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		viewAdapter.registerDataSetObserver(dataObserver);
		itemsLayout.removeAllViews();
		emptyItems.clear();
		recycledItems.clear();
		recycledEmptyItems.clear();
		dataObserver.onChanged();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		buildItems();
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Centres the item at index, kept within the adapter's items; the changing listeners hear a
	 * change.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		scrollingOffset = 0;
		changeItem(Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1)));
	}

	/**
	 * Colours of the shadows from the edge towards the middle; 0 (transparent) shows none.
	 */
	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[]{start, middle, end};
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/**
	 * Drawn over the middle item.
	 */
	public void setWheelForeground(int resource) {
		centerDrawable = ContextCompat.getDrawable(getContext(), resource);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void changeItem(int item) {
		int old = currentItem;
		currentItem = item;
		buildItems();
		if (getWidth() > 0) {
			layoutItems();
		}
		if (old != item) {
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, item);
			}
		}
	}

	/**
	 * Fills itemsLayout with the views of the items around the current one, reusing the views it
	 * held; places beyond the first or last item get empty items.
	 */
	private void buildItems() {
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			View child = itemsLayout.getChildAt(i);
			(emptyItems.contains(child) ? recycledEmptyItems : recycledItems).add(child);
		}
		itemsLayout.removeAllViews();
		emptyItems.clear();
		if (viewAdapter == null) {
			return;
		}
		int around = visibleItems / 2 + 1;
		firstItem = currentItem - around;
		for (int index = firstItem; index <= currentItem + around; index++) {
			View view;
			if (index >= 0 && index < viewAdapter.getItemsCount()) {
				view = viewAdapter.getItem(index, take(recycledItems), itemsLayout);
			} else {
				view = viewAdapter.getEmptyItem(take(recycledEmptyItems), itemsLayout);
				emptyItems.add(view);
			}
			itemsLayout.addView(view);
		}
	}

	private static View take(List<View> views) {
		return views.isEmpty() ? null : views.remove(views.size() - 1);
	}

	private int getItemHeight() {
		int count = itemsLayout.getChildCount();
		return count == 0 ? 0 : itemsLayout.getMeasuredHeight() / count;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		itemsLayout.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		setMeasuredDimension(resolveSize(itemsLayout.getMeasuredWidth(), widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems();
	}

	private void layoutItems() {
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int itemHeight = getItemHeight();
		int top = (getHeight() - itemHeight) / 2 - (currentItem - firstItem) * itemHeight;
		itemsLayout.layout(0, top, getWidth(), top + itemsLayout.getMeasuredHeight());
		itemsLayout.setTranslationY(scrollingOffset);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int half = getItemHeight() / 2;
		int middle = getHeight() / 2;
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, middle - half, getWidth(), middle + half);
			centerDrawable.draw(canvas);
		}
		if (topShadow != null) {
			topShadow.setBounds(0, 0, getWidth(), middle - half);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, middle + half, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				removeCallbacks(animation);
				lastTouchY = event.getY();
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int dy = (int) (event.getY() - lastTouchY);
				lastTouchY += dy;
				moveItems(dy);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getYVelocity();
				velocityTracker.recycle();
				velocityTracker = null;
				lastScrollerY = 0;
				if (Math.abs(velocity) > minFlingVelocity) {
					scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				} else {
					scroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_MILLIS);
				}
				postOnAnimation(animation);
				break;
		}
		return true;
	}

	/**
	 * Moves the items down by dy pixels (up when negative); the item nearest the middle becomes
	 * the current one. Returns false when the wheel stopped half an item beyond its first or last
	 * item.
	 */
	private boolean moveItems(int dy) {
		int itemHeight = getItemHeight();
		if (itemHeight == 0 || viewAdapter.getItemsCount() == 0) {
			return false;
		}
		scrollingOffset += dy;
		int wanted = currentItem - Math.round((float) scrollingOffset / itemHeight);
		int item = Math.max(0, Math.min(wanted, viewAdapter.getItemsCount() - 1));
		scrollingOffset -= (currentItem - item) * itemHeight;
		scrollingOffset = Math.max(-itemHeight / 2, Math.min(scrollingOffset, itemHeight / 2));
		if (item != currentItem) {
			changeItem(item);
		} else {
			itemsLayout.setTranslationY(scrollingOffset);
			invalidate();
		}
		return item == wanted;
	}
}
