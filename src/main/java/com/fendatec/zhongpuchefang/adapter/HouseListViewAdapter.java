package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;

import com.fendatec.zhongpuchefang.models.HomeList;

import java.util.List;

/**
 * The house rows of the house tab, the search results and a house detail's "guess you like": rows
 * as on the home page, but all of them. The list is the caller's; the home adapter only reads it.
 */
public class HouseListViewAdapter extends HomeHouseListViewAdapter {
    private List<? extends HomeList.House> datas;

    @SuppressWarnings("unchecked")
    public HouseListViewAdapter(Context context, List<? extends HomeList.House> datas) {
        super(context, (List<HomeList.House>) datas);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }
}
