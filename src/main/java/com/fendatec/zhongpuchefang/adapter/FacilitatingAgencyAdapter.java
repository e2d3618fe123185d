/*
 * Binds store records to list rows: the name goes into the text view and the picture URL to
 * Universal Image Loader, which MyApplication sets up.
 */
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
import com.fendatec.zhongpuchefang.models.Facilitating;

import java.util.List;

/**
 * The store cells of the store list (item_facilitating_agency): picture and name.
 */
public class FacilitatingAgencyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so the caller's changes show after notifyDataSetChanged.
     */
    private List<Facilitating.Data> data;

    public FacilitatingAgencyAdapter(Context context, List<Facilitating.Data> data) {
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
            // A recycled row is rebound in full, since each bind sets both picture and name.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_facilitating_agency, parent, false);
        }
        Facilitating.Data store = data.get(position);
        // No display options are passed, so loading uses the defaults of the configuration
        // MyApplication initialises.
        ImageLoader.getInstance().displayImage(store.getImages(),
                (ImageView) convertView.findViewById(R.id.iv_facilitating_agency));
        ((TextView) convertView.findViewById(R.id.tv_facilitating_agency)).setText(store.getName());
        return convertView;
    }
}
