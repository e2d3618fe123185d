/*
 * Tests how list adapters reuse rows. A row passed back as convertView must have every field reset
 * for its new item, not keep state from the item it showed before. car() builds items from JSON
 * with Gson, so one helper serves all three model types. assertRowReused runs the same year and
 * price check on the cars list, the home list and the detail's like list. The last test follows
 * the struck-through guide price from a new car to a used car and back.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarsDetail;
import com.fendatec.zhongpuchefang.models.CarsList;
import com.fendatec.zhongpuchefang.models.HomeList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CarsListViewAdapterTest {

    private static <T> T car(String fields, Class<T> type) {
        // The fields string is appended after a base with id, images, name, store and year.
        // Callers use it to add prices and, in one case, a second empty year.
        return new Gson().fromJson("{\"id\":\"1\",\"images\":\"\",\"name\":\"A\",\"store\":{\"name\":\"S\"},\"year\":\"2024\"," + fields + "}", type);
    }

    private static CarsList.Cars car(String fields) {
        return car(fields, CarsList.Cars.class);
    }

    /**
     * Binds a car without a year, then reuses the row for one with a year: the year shows again,
     * the struck-through view shows the guide price and the other the price.
     */
    private static <T> void assertRowReused(BaseAdapter adapter, List<T> datas, Class<T> type, int year, int struck, int price) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The first item gets an empty year, so its year view is INVISIBLE, not GONE.
        datas.add(car("\"year\":\"\",\"price\":\"201100\",\"guide_price\":\"216300\"", type));
        View row = adapter.getView(0, null, parent);
        assertEquals(View.INVISIBLE, row.findViewById(year).getVisibility());
        // The replacing item keeps the base year, and the adapter is given the old row to refill.
        datas.set(0, car("\"price\":\"201100\",\"guide_price\":\"216300\"", type));
        adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, row.findViewById(year).getVisibility());
        // Prices are shown in units of ten thousand with two decimals. For example, the guide
        // price 216300 shows as "21.63万" in the struck view, and the price 201100 shows as
        // "20.11万" in the other view.
        assertEquals("21.63万 20.11万", ((TextView) row.findViewById(struck)).getText() + " " + ((TextView) row.findViewById(price)).getText());
    }

    @Test
    public void carRowsShowTheYearAgainAndEachPriceInItsView() {
        List<CarsList.Cars> cars = new ArrayList<>();
        assertRowReused(new CarsListViewAdapter(RuntimeEnvironment.getApplication(), cars), cars, CarsList.Cars.class,
                R.id.tv_cars_list_year, R.id.tul_cars_list_item_underline_money, R.id.tul_cars_list_item_money);
        List<HomeList.NewCar> home = new ArrayList<>();
        assertRowReused(new HomeListViewAdapter(RuntimeEnvironment.getApplication(), home), home, HomeList.NewCar.class,
                R.id.tv_home_list_year, R.id.tul_home_list_item_underline_money, R.id.tul_home_list_item_money);
        List<CarsDetail.Like> like = new ArrayList<>();
        // The detail adapter's rows use the home list's view ids, so the same ids are checked for
        // it.
        assertRowReused(new CarsDetailListViewAdapter(RuntimeEnvironment.getApplication(), like), like, CarsDetail.Like.class,
                R.id.tv_home_list_year, R.id.tul_home_list_item_underline_money, R.id.tul_home_list_item_money);
    }

    /** A reused row shows the struck-through price again when a new car follows a used one. */
    @Test
    public void usedCarRowHidesTheStruckPriceOnlyForItself() {
        List<CarsList.Cars> datas = new ArrayList<>();
        CarsListViewAdapter adapter = new CarsListViewAdapter(RuntimeEnvironment.getApplication(), datas);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // A new car has price and guide_price, so the struck view is visible.
        datas.add(car("\"price\":\"201100\",\"guide_price\":\"216300\""));
        View row = adapter.getView(0, null, parent);
        TextView struck = (TextView) row.findViewById(R.id.tul_cars_list_item_underline_money);
        assertEquals(View.VISIBLE, struck.getVisibility());

        // A used car has "prices" and "foregift" instead. The same row must come back with the
        // struck view gone.
        datas.set(0, car("\"prices\":\"71200\",\"foregift\":\"7100\""));
        assertEquals(row, adapter.getView(0, row, parent));
        assertEquals(View.GONE, struck.getVisibility());

        // The next new car in that row must make the struck view visible again.
        datas.set(0, car("\"price\":\"110000\",\"guide_price\":\"118300\""));
        adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, struck.getVisibility());
    }
}
