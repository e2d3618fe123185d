package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;

import com.fendatec.zhongpuchefang.models.HouseDetail;

import java.util.List;

/**
 * The "guess you like" houses of a house detail, in the house rows of the house tab.
 */
public class HouseDetailListViewAdapter extends HouseListViewAdapter {

    public HouseDetailListViewAdapter(Context context, List<HouseDetail.Like> data) {
        super(context, data);
    }
}
