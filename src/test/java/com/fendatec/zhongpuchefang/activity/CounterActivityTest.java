/*
 * Robolectric test of the loan calculator, opened with money 12, a price in ten-thousands,
 * checking the first payment and monthly payment as down-payment ratios and terms are chosen.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

    private static String text(CounterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so the labels and colours are updated before they are
     * read.
     */
    private static TextView tap(CounterActivity activity, int id) {
        TextView button = activity.findViewById(id);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return button;
    }

    @Test
    public void ratioAndTermGiveFirstAndMonthlyPayment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CounterActivity.class).putExtra("money", "12");
        CounterActivity activity = Robolectric.buildActivity(CounterActivity.class, intent).setup().get();
        // The defaults are 0% down over 12 months: the first payment is 0万 and 120000 / 12 gives
        // 10000元 a month.
        assertEquals("0%12期", text(activity, R.id.tv_selected_per) + text(activity, R.id.tv_selected_month));
        assertEquals("0万", text(activity, R.id.tv_counter_first));
        assertEquals("10000元", text(activity, R.id.tv_counter_month));

        tap(activity, R.id.tv_counter_per_thirty);
        TextView term = tap(activity, R.id.tv_counter_month_twentyfour);
        assertEquals("30%24期", text(activity, R.id.tv_selected_per) + text(activity, R.id.tv_selected_month));
        // 30% of 12万 is 3.6万 down, and the remaining 84000 over 24 months is 3500元.
        assertEquals("3.6万", text(activity, R.id.tv_counter_first));
        assertEquals("3500元", text(activity, R.id.tv_counter_month));
        // The chosen term is marked selected in the title colour, while an unchosen term is
        // unselected in black.
        int chosen = activity.getResources().getColor(R.color.title_color);
        assertTrue(term.isSelected());
        assertEquals(chosen, term.getCurrentTextColor());
        TextView twelve = activity.findViewById(R.id.tv_counter_month_twelve);
        assertFalse(twelve.isSelected());
        assertEquals(activity.getResources().getColor(R.color.text_black), twelve.getCurrentTextColor());

        tap(activity, R.id.tv_counter_per_fifty);
        tap(activity, R.id.tv_counter_month_thirtysix);
        // 50% gives 6万 down, and 60000 / 36 = 1666.67 shows as 1667元, so the monthly value is
        // rounded, not cut.
        assertEquals("6万", text(activity, R.id.tv_counter_first));
        assertEquals("1667元", text(activity, R.id.tv_counter_month));
    }
}
