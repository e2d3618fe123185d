package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The photo viewer's pager. A pinch on a zoomable page can hand the pager a pointer index it no
 * longer tracks, and the support ViewPager then throws IllegalArgumentException; this pager drops
 * such an event instead.
 */
public class PhotoShowHackyViewPager extends ViewPager {

    public PhotoShowHackyViewPager(Context context) {
        super(context);
    }

    public PhotoShowHackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
