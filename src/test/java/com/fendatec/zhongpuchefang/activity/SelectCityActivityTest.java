/*
 * Tests the city picker. The test subscribes itself on the default EventBus to capture the
 * CityEvent that a tap posts. It then checks the adapter's two heading rows, touches the bottom of
 * the letter bar to jump to "Z", and taps the first visible row. The @After method unregisters the
 * test so it receives no events from later tests.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.PickerCityAdapter;
import com.fendatec.zhongpuchefang.models.CityEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.time.Duration;

import static com.fendatec.zhongpuchefang.utils.PinyinUtils.getFirstLetter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {
    private String picked;

    /**
     * The EventBus finds this handler by its name onEvent and its CityEvent parameter, then stores
     * the posted city name.
     */
    public void onEvent(CityEvent event) {
        picked = event.getCity();
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The current city, then every city by pinyin; the letter bar jumps; a tap posts the city and closes. */
    @Test
    public void listsCitiesJumpsByLetterAndPostsThePickedCity() {
        EventBus.getDefault().register(this);
        SelectCityActivity activity = Robolectric.setupActivity(SelectCityActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.lv_city);
        PickerCityAdapter adapter = (PickerCityAdapter) list.getAdapter();
        // Row 0 carries the "当前定位城市" heading with the located city "沈阳". Row 1 opens the "城市列表"
        // section.
        View first = adapter.getView(0, null, list);
        assertEquals("当前定位城市", text(first, R.id.tv_item_city_listview_letter));
        assertEquals("沈阳", text(first, R.id.tv_item_city_listview_name));
        assertEquals("城市列表", text(adapter.getView(1, null, list), R.id.tv_item_city_listview_letter));

        View bar = activity.findViewById(R.id.side_letter_bar);
        // A touch one pixel above the bar's bottom edge lands on its last letter, "Z".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        // Advancing the clock by 50 ms lets the posted overlay update and the list jump run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("Z", text(activity.getWindow().getDecorView(), R.id.tv_letter_overlay));
        int z = adapter.getLetterPosition("Z");
        assertEquals(z, list.getFirstVisiblePosition());
        assertEquals("Z", getFirstLetter(adapter.getItem(z).getPinyin()));
        // Row z starts with "Z" while row z - 1 does not, so z is the first "Z" city and the list
        // scrolled it to the top.
        assertNotEquals("Z", getFirstLetter(adapter.getItem(z - 1).getPinyin()));

        // After the jump, child 0 is row z. Tapping its name posts that city and finishes the
        // picker.
        list.getChildAt(0).findViewById(R.id.tv_item_city_listview_name).performClick();
        assertEquals(adapter.getItem(z).getCity().getName(), picked);
        assertTrue(activity.isFinishing());
    }
}
