package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;

import com.fendatec.zhongpuchefang.models.HomeList;
import com.fendatec.zhongpuchefang.models.HouseList;

import java.util.List;

/**
 * The house rows of the house tab and the search results: rows as on the home page, but all of
 * them. The list is the caller's; the home adapter only reads it.
 */
public class HouseListViewAdapter extends HomeHouseListViewAdapter {
    private List<HouseList.House> datas;

    @SuppressWarnings("unchecked")
    public HouseListViewAdapter(Context context, List<HouseList.House> datas) {
        super(context, (List<HomeList.House>) (List<?>) datas);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
