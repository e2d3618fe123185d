/*
 * Draws its letter list in equal vertical slots and maps a touch's y position to the slot under
 * it. choose holds the slot under the finger, or -1, and that letter is drawn in the highlight
 * color. The listener and overlay are told only when the slot changes. Lifting or cancelling the
 * touch clears both the highlight and the overlay.
 */
package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's index bar: draws the letters it is given top to bottom; touching or sliding over it
 * reports the letter under the finger and shows it in the overlay until the finger lifts.
 */
public class PickerSideLetterBar extends View {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private List<String> letters = new ArrayList<>();
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public PickerSideLetterBar(Context context) {
        this(context, null);
    }

    public PickerSideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp in pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setSlideLetterBarList(List<String> letters) {
        // The given list is kept as it is, not copied; an empty list draws nothing and ignores
        // touches.
        this.letters = letters;
        invalidate();
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the height: 26 letters on a 520 px bar give 20 px
        // slots.
        float slot = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.title_color : R.color.text_light_black));
            // The baseline sits at slot i's top plus half of slot height plus text size. With 20
            // px slots and 12 px text, letter 0 is drawn at y 16.
            canvas.drawText(letters.get(i), getWidth() / 2f, slot * i + (slot + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
        } else {
            // Scales y to a slot and clamps it, so a finger dragged above or below the bar picks
            // the first or last letter. For example, y 250 on a 520 px bar with 26 letters gives
            // 12.
            int index = Math.max(0, Math.min(letters.size() - 1, (int) (event.getY() / getHeight() * letters.size())));
            if (index != choose) {
                choose = index;
                if (onLetterChangedListener != null) {
                    onLetterChangedListener.onLetterChanged(letters.get(index));
                }
                if (overlay != null) {
                    overlay.setText(letters.get(index));
                    overlay.setVisibility(VISIBLE);
                }
            }
        }
        invalidate();
        // Returning true keeps this view receiving the move and up events of the gesture.
        return true;
    }
}
