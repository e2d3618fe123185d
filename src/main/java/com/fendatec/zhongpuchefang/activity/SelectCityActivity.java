/*
 * Builds the city list from City.load: each city gets its pinyin, the list is sorted by it, and
 * the distinct first letters in that order fill the side bar after a fixed "定位" entry. The entry
 * for the current city is made in the same pass but put at the head only after sorting. A tapped
 * city is posted as a CityEvent; moving on the letter bar scrolls the list to the adapter's
 * position for that letter.
 */
package com.fendatec.zhongpuchefang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.adapter.PickerCityAdapter;
import com.fendatec.zhongpuchefang.application.MyApplication;
import com.fendatec.zhongpuchefang.models.City;
import com.fendatec.zhongpuchefang.models.CityEvent;
import com.fendatec.zhongpuchefang.models.PickerCity;
import com.fendatec.zhongpuchefang.utils.PinyinUtils;
import com.fendatec.zhongpuchefang.views.PickerSideLetterBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The city picker (from the cars tab's city text): the current city first, then every city by
 * pinyin with the letter bar beside. A picked city goes out as CityEvent and the picker closes.
 */
public class SelectCityActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setImmerseLayout(findViewById(R.id.rl_select_city_nav));
        findViewById(R.id.tv_select_city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tabs show 沈阳 until a location is saved.
        String current = ((MyApplication) getApplication()).locationStation;
        current = TextUtils.isEmpty(current) ? "沈阳" : current;
        List<PickerCity> cities = new ArrayList<>();
        PickerCity located = null;
        for (City.MessageBean city : City.load(this).getMessage()) {
            cities.add(new PickerCity(city).setPinyin(PinyinUtils.getPingYin(city.getName())));
            // Only the first city whose name equals the current one gets the located entry; with
            // no match the list has no head entry.
            if (located == null && city.getName().equals(current)) {
                located = new PickerCity(city, "当前定位城市");
            }
        }
        // The located entry has no pinyin set, which is why it joins the list only after this sort
        // and the letter scan.
        Collections.sort(cities, new Comparator<PickerCity>() {
            @Override
            public int compare(PickerCity a, PickerCity b) {
                return a.getPinyin().compareTo(b.getPinyin());
            }
        });
        // Letters follow the sorted list, so they come out in pinyin order and contains() keeps
        // each once; e.g. anshan, beijing, benxi give 定位, one letter for anshan and one shared by
        // beijing and benxi.
        List<String> letters = new ArrayList<>();
        letters.add("定位");
        for (PickerCity city : cities) {
            String letter = PinyinUtils.getFirstLetter(city.getPinyin());
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        if (located != null) {
            cities.add(0, located);
        }

        final ListView listView = (ListView) findViewById(R.id.lv_city);
        final PickerCityAdapter adapter = new PickerCityAdapter(this, cities);
        adapter.setOnCityClickListener(new PickerCityAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityName) {
                // The event carries only the name; the picker closes right after posting.
                EventBus.getDefault().post(new CityEvent(cityName));
                finish();
            }

            @Override
            public void onLocateClick() {
            }
        });
        listView.setAdapter(adapter);

        PickerSideLetterBar letterBar = (PickerSideLetterBar) findViewById(R.id.side_letter_bar);
        letterBar.setOverlay((TextView) findViewById(R.id.tv_letter_overlay));
        letterBar.setSlideLetterBarList(letters);
        letterBar.setOnLetterChangedListener(new PickerSideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // setSelection jumps straight to the row getLetterPosition returns for the letter.
                listView.setSelection(adapter.getLetterPosition(letter));
            }
        });
    }
}
