/*
 * Backs a city picker list in which entries carrying a type, the "热门" and "当前定位城市" groups, sit
 * before untyped cities sorted by pinyin. The constructor maps the first letter of each run of
 * untyped cities to the position where that run starts, and getLetterPosition exposes it for
 * index-bar jumps. getView binds every row with the same layout, picks a section header from the
 * entry's type and position, and reports taps on the city name through OnCityClickListener.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.PickerCity;
import com.fendatec.zhongpuchefang.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickerCityAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_COUNT = 3;
    private OnCityClickListener onCityClickListener;
    private List<PickerCity> mCities;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Preset with "定位"→0 and otherwise keyed by pinyin first letter; it is built once, so it goes
     * stale if the list changes.
     */
    private HashMap<String, Integer> letterIndexes;

    public PickerCityAdapter(Context mContext, List<PickerCity> pickerCities) {
        this.mContext = mContext;
        mCities = pickerCities;
        inflater = LayoutInflater.from(mContext);
        // Only the local variable is replaced; mCities stays null, and getCount and getItem cope
        // with that by returning 0 and null.
        if (pickerCities == null) {
            pickerCities = new ArrayList<>();
        }
        int lenghth = pickerCities.size();
        letterIndexes = new HashMap<>();
        letterIndexes.put("定位", 0);
        for (int i = 0; i < lenghth; i++) {
            // Typed entries never start a section, but they still count as the previous row for
            // the next untyped entry. Example: typed entries at 0 and 1, then cities starting "A",
            // "A", "B" at 2 to 4 give "A"→2 and "B"→4, unless the entry at 1 also starts with "A".
            if (!TextUtils.isEmpty(pickerCities.get(i).getType())) {
                continue;
            }
            String name = pickerCities.get(i).getPinyin();
            String currentLetter = PinyinUtils.getFirstLetter(name);
            String previewLetter;
            if (i >= 1) {
                previewLetter = PinyinUtils.getFirstLetter(pickerCities.get(i - 1).getPinyin());
            } else {
                previewLetter = "";
            }
            if (!TextUtils.equals(currentLetter, previewLetter)) {
                letterIndexes.put(currentLetter, i);
            }
        }
    }

    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 each get their own type and every position from 2 on shares type 2,
        // matching VIEW_TYPE_COUNT.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public PickerCity getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CityViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picker_item_city_listview, parent, false);
            holder = new CityViewHolder();
            holder.letter = (TextView) convertView
                    .findViewById(R.id.tv_item_city_listview_letter);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_item_city_listview_name);
            holder.letterLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_city_listview_letter);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below captures the name of the row it was bound
        // for.
        final String city = mCities.get(position).getCity().getName();
        holder.name.setText(city);

        // Typed entries show their type as a header only at positions 0 and 1; untyped entries
        // show the "城市列表" header only at position 1; every other row hides the header.
        if (("热门").equals(mCities.get(position).getType()) ||
                ("当前定位城市").equals(mCities.get(position).getType())) {
            if (position == 0 || position == 1) {
                holder.letterLayout.setVisibility(View.VISIBLE);
                holder.letter.setVisibility(View.VISIBLE);
                holder.letter.setText(mCities.get(position).getType());
            } else {
                holder.letterLayout.setVisibility(View.GONE);
            }
        } else {
            if (position == 1) {
                holder.letter.setVisibility(View.VISIBLE);
                holder.letterLayout.setVisibility(View.VISIBLE);
                holder.letter.setText("城市列表");
            } else {
                holder.letterLayout.setVisibility(View.GONE);
            }
        }
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCityClickListener != null) {
                    // Passes only the display name, not the PickerCity.
                    onCityClickListener.onCityClick(city);
                }
            }
        });

        return convertView;
    }

    public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
        this.onCityClickListener = onCityClickListener;
    }

    public interface OnCityClickListener {
        void onCityClick(String cityName);
        void onLocateClick();
    }

    public static class CityViewHolder {
        TextView letter;
        TextView name;
        LinearLayout letterLayout;
    }
}
