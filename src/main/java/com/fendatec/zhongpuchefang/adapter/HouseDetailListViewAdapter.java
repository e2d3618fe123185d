package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.HouseDetail;

import java.util.List;

/**
 * The "guess you like" houses of a house detail, in the home house rows (item_home_house_list):
 * picture, name, store and the average price per square metre.
 */
public class HouseDetailListViewAdapter extends BaseAdapter {

    private Context context;
    private List<HouseDetail.Like> data;

    public HouseDetailListViewAdapter(Context context, List<HouseDetail.Like> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_house_list, parent, false);
        }
        HouseDetail.Like house = data.get(position);
        ImageLoader.getInstance().displayImage(house.getImages(),
                (ImageView) convertView.findViewById(R.id.iv_home_list_item_image));
        ((TextView) convertView.findViewById(R.id.tv_item_home_house_list_title)).setText(house.getName());
        ((TextView) convertView.findViewById(R.id.tv_item_home_house_list_store)).setText(house.getStore().getName());
        ((TextView) convertView.findViewById(R.id.tul_home_list_item_money)).setText(house.getAverage_price() + "元/平");
        return convertView;
    }
}
