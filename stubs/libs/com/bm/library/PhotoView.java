/*
 * Stand-in for the outside library's com.bm.library.PhotoView, which no registry serves: a small
 * working replacement written from its callers. An ImageView that, after enable(), zooms its image
 * with a two-finger pinch (between 1x and 4x, around the fingers) and keeps taps as clicks.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector detector;
    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private boolean pinched;

    public PhotoView(Context context) {
        super(context);
    }

    /** Turns pinch zoom on. */
    public void enable() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                pinched = true;
                if (getScaleType() != ScaleType.MATRIX) {
                    base.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                Matrix shown = new Matrix(base);
                shown.postConcat(zoom);
                setImageMatrix(shown);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pinched = false;
        }
        detector.onTouchEvent(event);
        if (!pinched) {
            return super.onTouchEvent(event);
        }
        // A pinch is no tap: the pager keeps its hands off, and the view sees a cancel, not a click.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
