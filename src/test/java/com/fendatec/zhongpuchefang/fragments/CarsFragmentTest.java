/*
 * Tests the cars tab inside the host set up by the Tabs rule. Before each test, open() switches
 * the host to page 1, takes the CarsFragment and waits for 10 rows. The tests page and refresh the
 * list, combine sorts, brand events and price presets, switch between new and used cars, and check
 * which screens the filter bar, header and city text start. A filter change brings a new answer
 * that replaces the list, so await() matches the exact id order rather than a row count.
 */
package com.fendatec.zhongpuchefang.fragments;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.Backend;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.Screens;
import com.fendatec.zhongpuchefang.activity.BrandPickerActivity;
import com.fendatec.zhongpuchefang.activity.CarsDetailActivity;
import com.fendatec.zhongpuchefang.activity.IntroduceWebActivity;
import com.fendatec.zhongpuchefang.activity.PrivateOrderingActivity;
import com.fendatec.zhongpuchefang.activity.SelectCityActivity;
import com.fendatec.zhongpuchefang.models.CarBrandEvent;
import com.fendatec.zhongpuchefang.models.CityEvent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import static com.fendatec.zhongpuchefang.Screens.click;
import static com.fendatec.zhongpuchefang.fragments.Tabs.awaitRows;
import static com.fendatec.zhongpuchefang.fragments.Tabs.choose;
import static com.fendatec.zhongpuchefang.fragments.Tabs.menuTab;
import static com.fendatec.zhongpuchefang.fragments.Tabs.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CarsFragmentTest {
    @Rule
    public final Tabs tabs = new Tabs();
    private CarsFragment cars;

    @Before
    public void open() {
        tabs.activity.setCurrenItem(1);
        // The fragment is only taken after its page is current.
        cars = tabs.tab(CarsFragment.class);
        // Waiting for the first page keeps every test from starting against an empty list.
        awaitRows(cars, R.id.lv_cars, 10);
    }

    private String text(int id) {
        return ((TextView) cars.getView().findViewById(id)).getText().toString();
    }

    /** The brand picker's answer to the cars tab (tag 0). */
    private static void brand(int brand, int company, int car) {
        // Brand, company and car ids are set together. All zeros clear the brand filter, as the
        // filter test shows by getting the plain sorted list back.
        CarBrandEvent event = new CarBrandEvent().setEventTag(0);
        event.setBrandId(brand);
        event.setCompanyId(company);
        event.setCarId(car);
        EventBus.getDefault().post(event);
    }

    /** Waits until the list shows these cars (each step's answer, before the next step). */
    private void await(String... ids) {
        // The full id list is compared in order. Backend.await keeps polling until the list shows
        // this answer, so the next step starts from it.
        Backend.await(() -> Arrays.asList(ids).equals(tabs.ids(cars, R.id.lv_cars)));
    }

    /** New cars by clicks first; load more appends the next page; a refresh starts over. */
    @Test
    public void pagesTenAtATimeAndRefreshStartsOver() {
        assertEquals(Arrays.asList("12", "11", "8", "10", "1", "9", "2", "13", "7", "5"), tabs.ids(cars, R.id.lv_cars));
        // Pulling by -1000 loads more. The answer appends 4 cars, for 14 rows in all.
        Tabs.pull(cars, R.id.lv_cars, -1000);
        awaitRows(cars, R.id.lv_cars, 14);
        assertEquals(Arrays.asList("14", "4", "6", "3"), tabs.ids(cars, R.id.lv_cars).subList(10, 14));
        assertEquals("加载成功", Tabs.pullState(cars, false));

        // Pulling by 1000 refreshes, and the list is back to the first 10 rows.
        Tabs.pull(cars, R.id.lv_cars, 1000);
        awaitRows(cars, R.id.lv_cars, 10);
        assertEquals("刷新成功", Tabs.pullState(cars, true));
        Tabs.frame();
        // Offline, a refresh fails, and the failure state shows without waiting.
        Screens.offline(tabs.activity);
        Tabs.pull(cars, R.id.lv_cars, 1000);
        assertEquals("刷新失败", Tabs.pullState(cars, true));
    }

    /** Sort, brand (from the picker's event) and a price preset make one query; 不限 drops the price. */
    @Test
    public void sortBrandAndPriceFilterTogether() {
        // Each step below builds on the filters already set. For example, brand 2 with company 103
        // and car 1004 leaves three cars in the current sort order. Price preset 3 then keeps one,
        // and option 0 brings the three back.
        choose(cars, 0, 2);
        await("5", "2", "9", "14", "12", "1", "4", "8", "7", "10");
        brand(2, 103, 1004);
        await("2", "12", "7");
        choose(cars, 2, 3);
        await("2");
        choose(cars, 2, 0);
        await("2", "12", "7");
        // A brand alone, with company and car 0, filters on the brand only.
        brand(5, 0, 0);
        await("9", "14", "4");
        brand(0, 0, 0);
        await("5", "2", "9", "14", "12", "1", "4", "8", "7", "10");
        choose(cars, 0, 3);
        await("3", "11", "6", "13", "10", "7", "8", "4", "1", "12");
        // With sort 3, price preset 5 drops only car 12 and keeps the order of the rest.
        choose(cars, 2, 5);
        await("3", "11", "6", "13", "10", "7", "8", "4", "1");
    }

    /** Used cars filter and sort on their own price field; a custom range is taken as it is typed. */
    @Test
    public void usedCarsAndACustomPriceRange() {
        // The right button switches to used cars, and the title, search text and third menu tab
        // change with it.
        click(cars.getView().findViewById(R.id.rl_cars_right_btn));
        assertEquals("用车", text(R.id.tv_cars_title));
        assertEquals("提车", text(R.id.tv_cars_search));
        assertEquals("押金", menuTab(cars, 2).getText().toString());
        await("23", "18", "26", "20", "16", "19", "24", "15", "21", "22");
        choose(cars, 0, 3);
        await("19", "22", "24", "18", "16", "17", "20", "23", "21", "25");
        // A typed range of 90000 to 140000 on the price tab filters used cars on their own price
        // field.
        Tabs.customPrice(cars, 2, "90000", "140000");
        await("20", "23", "21", "25");
        ((ListView) cars.getView().findViewById(R.id.lv_cars)).performItemClick(null, 0, 0);
        // A click at position 0 starts nothing. A click at position 1 opens the detail screen with
        // from=used_car.
        assertNull(tabs.started());
        ((ListView) cars.getView().findViewById(R.id.lv_cars)).performItemClick(null, 1, 1);
        Intent detail = tabs.started();
        assertTrue(opened(detail, CarsDetailActivity.class));
        assertEquals("used_car", detail.getStringExtra("from"));

        // Switching back restores the new-car title and sends a new query, whose three ids are
        // awaited.
        click(cars.getView().findViewById(R.id.rl_cars_right_btn));
        assertEquals("提车", text(R.id.tv_cars_title));
        await("9", "2", "5");
    }

    /** The brand and custom tabs, the header, the city text and its answer. */
    @Test
    public void filterBarHeaderAndCityOpenTheirScreens() {
        // The brand tab opens the picker for new cars, and the custom tab opens the private
        // ordering screen with type "cars". tabs.started() takes each intent in turn.
        menuTab(cars, 1).performClick();
        Intent brand = tabs.started();
        assertTrue(opened(brand, BrandPickerActivity.class));
        assertEquals("new_car", brand.getStringExtra("getCar"));
        menuTab(cars, 3).performClick();
        Intent custom = tabs.started();
        assertTrue(opened(custom, PrivateOrderingActivity.class));
        assertEquals("cars", custom.getStringExtra("type"));
        cars.getView().findViewById(R.id.iv_cars_list_header_image).performClick();
        assertEquals("0元提车", tabs.started().getStringExtra("title"));
        click(cars.getView().findViewById(R.id.tv_cars_location));
        assertTrue(opened(tabs.started(), SelectCityActivity.class));
        // The city answer arrives as a CityEvent on the default bus and is shown as soon as it is
        // posted.
        EventBus.getDefault().post(new CityEvent("大连"));
        assertEquals("大连", text(R.id.tv_cars_location));
    }
}
