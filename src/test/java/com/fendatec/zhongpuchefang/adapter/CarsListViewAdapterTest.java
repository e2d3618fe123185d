package com.fendatec.zhongpuchefang.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarsList;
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

    private static CarsList.Cars car(String fields) {
        return new Gson().fromJson("{\"id\":\"1\",\"images\":\"\",\"name\":\"A\",\"store\":{\"name\":\"S\"},\"year\":\"2024\"," + fields + "}", CarsList.Cars.class);
    }

    /** A reused row shows the struck-through price again when a new car follows a used one. */
    @Test
    public void usedCarRowHidesTheStruckPriceOnlyForItself() {
        List<CarsList.Cars> datas = new ArrayList<>();
        CarsListViewAdapter adapter = new CarsListViewAdapter(RuntimeEnvironment.getApplication(), datas);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        datas.add(car("\"price\":\"201100\",\"guide_price\":\"216300\""));
        View row = adapter.getView(0, null, parent);
        TextView struck = (TextView) row.findViewById(R.id.tul_cars_list_item_underline_money);
        assertEquals(View.VISIBLE, struck.getVisibility());

        datas.set(0, car("\"prices\":\"71200\",\"foregift\":\"7100\""));
        assertEquals(row, adapter.getView(0, row, parent));
        assertEquals(View.GONE, struck.getVisibility());

        datas.set(0, car("\"price\":\"110000\",\"guide_price\":\"118300\""));
        adapter.getView(0, row, parent);
        assertEquals(View.VISIBLE, struck.getVisibility());
    }
}
