/*
 * Stand-in for the RangeBar of the com.dalong.rangeseekbar library, which no registry serves:
 * a small working replacement written from the app's calls. A horizontal bar with tickCount
 * ticks and two thumbs; a dragged thumb snaps to the nearest tick it may take (the left one never
 * passes the right one) and, when it lands on another tick, the listener hears both indices.
 */
package com.dalong.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    private int tickCount = 2;
    private int leftIndex;
    private int rightIndex = 1;
    private Drawable thumbNormal;
    private Drawable thumbPressed;
    private int barColor = 0xFFCCCCCC;
    private int connectingLineColor = 0xFF33B5E5;
    private float barWeight = 2;
    private float tickHeight = 12;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    /** The thumb being dragged: 0 none, -1 the left, 1 the right. */
    private int dragging;
    private float dragX;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Puts the thumbs on the first and the last tick. */
    public void setTickCount(int tickCount) {
        this.tickCount = tickCount;
        leftIndex = 0;
        rightIndex = tickCount - 1;
        invalidate();
    }

    public void setThumbImageNormal(int resource) {
        thumbNormal = ContextCompat.getDrawable(getContext(), resource);
        requestLayout();
    }

    public void setThumbImagePressed(int resource) {
        thumbPressed = ContextCompat.getDrawable(getContext(), resource);
    }

    public void setBarColor(int color) {
        barColor = color;
        invalidate();
    }

    /** In dp. */
    public void setBarWeight(float barWeight) {
        this.barWeight = barWeight;
        invalidate();
    }

    /** In dp; 0 draws no tick marks. */
    public void setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        invalidate();
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int thumbSize() {
        return thumbNormal == null ? (int) (24 * density) : Math.max(thumbNormal.getIntrinsicWidth(), (int) (24 * density));
    }

    private float tickX(int index) {
        return barStart() + step() * index;
    }

    private float barStart() {
        return getPaddingLeft() + thumbSize() / 2f;
    }

    private float step() {
        return (getWidth() - getPaddingLeft() - getPaddingRight() - thumbSize()) / (float) (tickCount - 1);
    }

    private int nearestTick(float x) {
        return Math.round(Math.max(0, Math.min(tickCount - 1, (x - barStart()) / step())));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(thumbSize() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        paint.setStrokeWidth(barWeight * density);
        paint.setColor(barColor);
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
        for (int i = 0; i < tickCount && tickHeight > 0; i++) {
            canvas.drawLine(tickX(i), y - tickHeight * density / 2, tickX(i), y + tickHeight * density / 2, paint);
        }
        float left = dragging < 0 ? dragX : tickX(leftIndex);
        float right = dragging > 0 ? dragX : tickX(rightIndex);
        paint.setColor(connectingLineColor);
        canvas.drawLine(left, y, right, y, paint);
        drawThumb(canvas, left, y, dragging < 0);
        drawThumb(canvas, right, y, dragging > 0);
    }

    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        Drawable thumb = pressed && thumbPressed != null ? thumbPressed : thumbNormal;
        int half = thumbSize() / 2;
        if (thumb == null) {
            paint.setColor(connectingLineColor);
            canvas.drawCircle(x, y, half, paint);
            return;
        }
        thumb.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - tickX(leftIndex));
                float toRight = Math.abs(x - tickX(rightIndex));
                if (Math.min(toLeft, toRight) > thumbSize()) {
                    return false;
                }
                if (leftIndex == rightIndex) {
                    // Both on one tick: the thumb that can move towards the touch is taken.
                    dragging = rightIndex == tickCount - 1 || (leftIndex > 0 && x < tickX(leftIndex)) ? -1 : 1;
                } else {
                    dragging = toLeft <= toRight ? -1 : 1;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                drag(x);
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == 0) {
                    break;
                }
                int tick = nearestTick(dragX);
                int left = dragging < 0 ? tick : leftIndex;
                int right = dragging > 0 ? tick : rightIndex;
                dragging = 0;
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    if (listener != null) {
                        listener.onIndexChangeListener(this, leftIndex, rightIndex);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Moves the dragged thumb to x, between the bar's end and the other thumb. */
    private void drag(float x) {
        dragX = dragging < 0 ? Math.max(tickX(0), Math.min(x, tickX(rightIndex)))
                : Math.max(tickX(leftIndex), Math.min(x, tickX(tickCount - 1)));
    }
}
