/*
 * Robolectric tests of the brand picker as opened from the booking form. Each test builds the form
 * with type cars and getCar new_car, clicks a form row, and starts the picker from the intent the
 * form sent. Tapping a brand opens a series popup, and tapping a series or a no-limit row writes
 * brand and series into the form's text views and finishes the picker. Backend.start serves the
 * brands from a stub server. One test points api.base at a stopped server to check the fallback
 * rows, and the last checks pinyin order, letter headers and the side letter bar.
 */
package com.fendatec.zhongpuchefang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrandPickerActivityTest {

    /**
     * Both extras come back unchanged in the booking intent that noLimitRowsBackAndTheBookingLink
     * checks.
     */
    private static PrivateOrderingActivity form() {
        Intent booking = new Intent(RuntimeEnvironment.getApplication(), PrivateOrderingActivity.class)
                .putExtra("type", "cars").putExtra("getCar", "new_car");
        return Robolectric.buildActivity(PrivateOrderingActivity.class, booking).setup().get();
    }

    /** Opens the picker the way the form's row does and waits for its brands. */
    private static ActivityController<BrandPickerActivity> picker(PrivateOrderingActivity form, int row) {
        click(form, row);
        Intent intent = shadowOf(form).getNextStartedActivity();
        // Both rows used below must send eventTag 1; the default 0 would mean the extra was
        // missing.
        assertEquals(1, intent.getIntExtra("eventTag", 0));
        ActivityController<BrandPickerActivity> controller = Robolectric.buildActivity(BrandPickerActivity.class, intent).setup();
        ListView list = controller.get().findViewById(R.id.listview_all_city);
        // The wait ends once the list has an adapter; populateItems then creates the row views so
        // that getChildAt can reach them.
        Backend.await(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        return controller;
    }

    private static void tapRow(ListView list, int position) {
        click(list.getChildAt(position).findViewById(R.id.tv_item_brand_list_view_name));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a brand of the list and waits for this picker's series popup. */
    private static PopupWindow series(BrandPickerActivity picker, int position) {
        tapRow(picker.findViewById(R.id.listview_all_city), position);
        // Popups of earlier pickers in the same test stay on record, so the wait also requires a
        // showing popup whose content belongs to this picker.
        Backend.await(() -> latestPopup() != null && latestPopup().isShowing() && latestPopup().getContentView().getContext() == picker);
        PopupWindow popup = latestPopup();
        // The series list needs populateItems too before its rows can be read.
        shadowOf((ListView) popup.getContentView().findViewById(R.id.lv_brand_detail)).populateItems();
        return popup;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_item_brand_list_view_name)).getText().toString();
    }

    @Test
    public void pickingABrandAndAModelFillsTheBookingForm() {
        Backend.start();
        PrivateOrderingActivity form = form();
        ActivityController<BrandPickerActivity> controller = picker(form, R.id.rl_car_brand);
        BrandPickerActivity picker = controller.get();
        assertEquals("品牌筛选", text(picker, R.id.tv_title));
        // Row 0 sits above the sorted brands, row 1 is the no-limit brand and row 2 is the first
        // brand, 奥迪 here.
        PopupWindow popup = series(picker, 2);
        View content = popup.getContentView();
        // The popup's content view carries the tapped brand's name in its own name view.
        assertEquals("奥迪", name(content));
        ListView models = content.findViewById(R.id.lv_brand_detail);
        // Row 0 of the series list is the no-limit series, and the models start at row 1, each
        // showing its series line separately.
        assertEquals("不限车系 2024款 40 TFSI 时尚型", name(models.getChildAt(0)) + " " + name(models.getChildAt(1)));
        assertEquals("A4L", ((TextView) models.getChildAt(1).findViewById(R.id.tv_brand_line)).getText().toString());
        tapRow(models, 1);
        assertTrue(picker.isFinishing());
        assertEquals("奥迪 2024款 40 TFSI 时尚型", text(form, R.id.tv_car_brand) + " " + text(form, R.id.tv_car_line));
        // The picker is taken through destroy before the preference is read, so the history check
        // covers whatever it writes on the way out.
        controller.pause().stop().destroy();
        String history = RuntimeEnvironment.getApplication().getSharedPreferences("Brand", Context.MODE_PRIVATE)
                .getString("historyBrands", "");
        // The history is stored as JSON text, so the check looks for the name field instead of
        // parsing; on failure the message shows the whole value.
        assertTrue(history, history.contains("\"name\":\"奥迪\""));
    }

    @Test
    public void noLimitRowsBackAndTheBookingLink() {
        Backend.start();
        PrivateOrderingActivity form = form();
        BrandPickerActivity picker = picker(form, R.id.rl_car_line).get();
        // In the brand list, row 3 is 宝马.
        PopupWindow popup = series(picker, 3);
        // Back while the popup shows only closes the popup; the picker stays open.
        picker.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(picker.isFinishing());
        popup = series(picker, 3);
        tapRow((ListView) popup.getContentView().findViewById(R.id.lv_brand_detail), 0);
        // The series list's no-limit row keeps the chosen brand and sets the series to 不限.
        assertEquals("宝马 不限", text(form, R.id.tv_car_brand) + " " + text(form, R.id.tv_car_line));

        picker = picker(form, R.id.rl_car_brand).get();
        // Row 1, the no-limit brand, finishes at once with both fields set to 不限 and no popup.
        tapRow(picker.findViewById(R.id.listview_all_city), 1);
        assertTrue(picker.isFinishing());
        assertEquals("不限 不限", text(form, R.id.tv_car_brand) + " " + text(form, R.id.tv_car_line));

        picker = picker(form, R.id.rl_car_brand).get();
        // The popup's click-here link starts a new booking form and finishes the picker.
        click(series(picker, 2).getContentView().findViewById(R.id.tv_click_here));
        Intent booking = shadowOf(picker).getNextStartedActivity();
        assertEquals(PrivateOrderingActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("cars new_car", booking.getStringExtra("type") + " " + booking.getStringExtra("getCar"));
        assertTrue(picker.isFinishing());
    }

    /** With the backend out of reach, the picker still offers its fixed rows. */
    @Test
    public void unreachableBackendLeavesTheFixedRows() throws Exception {
        // A server started and then stopped leaves a base address that refuses connections.
        StubServer gone = StubServer.start();
        System.setProperty("api.base", gone.base());
        gone.stop();
        try {
            PrivateOrderingActivity form = form();
            tapRow(picker(form, R.id.rl_car_brand).get().findViewById(R.id.listview_all_city), 1);
            assertEquals("不限 不限", text(form, R.id.tv_car_brand) + " " + text(form, R.id.tv_car_line));
        } finally {
            // Runs whatever the outcome, so later tests find a running backend.
            Backend.start();
        }
    }

    @Test
    public void brandsSortByPinyinAndTheLetterBarJumps() {
        Backend.start();
        BrandPickerActivity picker = picker(form(), R.id.rl_car_brand).get();
        ListView list = picker.findViewById(R.id.listview_all_city);
        StringBuilder rows = new StringBuilder();
        // Row 0 is skipped, and a row's letter is recorded only when its header shows, so each
        // letter prints once before the first brand under it.
        for (int i = 1; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View letter = row.findViewById(R.id.ll_item_brand_list_view_letter);
            rows.append(letter.getVisibility() == View.VISIBLE
                    ? ((TextView) row.findViewById(R.id.tv_item_brand_list_view_letter)).getText() : "").append(name(row)).append(' ');
        }
        // 长 is read zhang by pinyin4j's first reading
        assertEquals("*不限品牌 A奥迪 B宝马 奔驰 本田 D大众 F丰田 J吉利 Z长安 ", rows.toString());

        View bar = picker.findViewById(R.id.side_letter_bar);
        // Each bar letter pairs with the list position of its first row: B is 3, and D is 6
        // because 宝马, 奔驰 and 本田 fill positions 3 to 5.
        String[] letters = {"#", "*", "A", "B", "D", "F", "J", "Z"};
        int[] positions = {0, 1, 2, 3, 6, 7, 8, 9};
        for (int i = 0; i < letters.length; i++) {
            // Touches land at the centre of each letter's equal slice of the bar: with 8 letters
            // and a 400 px bar, J at i 6 is touched at 400 × 6.5 / 8 = 325.
            float y = bar.getHeight() * (i + 0.5f) / letters.length;
            long t = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
            assertEquals(letters[i], text(picker, R.id.tv_letter_overlay));
            assertEquals(letters[i], positions[i], list.getSelectedItemPosition());
            // Lifting the finger hides the overlay again.
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
            assertEquals(View.GONE, picker.findViewById(R.id.tv_letter_overlay).getVisibility());
        }
    }
}
