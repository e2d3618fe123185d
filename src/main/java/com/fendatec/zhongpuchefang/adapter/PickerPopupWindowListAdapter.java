/*
 * Flattens brand series, each holding a list of companies, into one list of rows, with a "不限车系"
 * row at position 0 meaning no restriction. The constructor builds three structures that must stay
 * index-aligned. carBrandList holds one CompanyBean per row, companyList holds the id, bid and
 * name of the owning series per row, and seriesNameLocation maps the first row of each series to
 * its name. getView uses seriesNameLocation to show a series header above the first row of a group
 * and to drop the divider before the next group, and a tap on a name reports that row's company
 * and series map.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarBrandLine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerPopupWindowListAdapter extends BaseAdapter {

    private OnBrandClickListener onBrandClickListener;

    private Context mContext;
    private LayoutInflater inflater;
    private DisplayImageOptions imageOptions;

    /**
     * Keys are adapter positions, counted after the placeholder at index 0 is inserted.
     */
    private Map<Integer, String> seriesNameLocation;
    List<CarBrandLine.MessageBean.CompanyBean> carBrandList;
    List<Map<String,Object>> companyList;

    public PickerPopupWindowListAdapter(Context context, List<CarBrandLine.MessageBean> carBrands) {
        mContext = context;
        carBrandList = new ArrayList<>();
        seriesNameLocation = new HashMap<>();
        companyList = new ArrayList<>();
        for (int i = 0; i < carBrands.size(); i++) {
            // The +1 allows for the placeholder added at index 0 after the loop. Example: series
            // of 2 and 3 companies get keys 1 and 3, covering rows 1–2 and 3–5. A series with no
            // companies shares its key with the following series, which overwrites it; if it is
            // last, its key lies one past the final row.
            int current = carBrandList.size() + 1;
            seriesNameLocation.put(current, carBrands.get(i).getName());
            carBrandList.addAll(carBrands.get(i).getCompany());
            for (int j = 0; j < carBrands.get(i).getCompany().size(); j++) {
                // One map per company, each carrying the series' fields, so
                // companyList.get(position) finds the series for any row.
                Map<String,Object> map = new HashMap<>();
                map.put("id",carBrands.get(i).getId());
                map.put("bid",carBrands.get(i).getBid());
                map.put("name",carBrands.get(i).getName());
                companyList.add(map);
            }
        }
        inflater = LayoutInflater.from(mContext);
        // Both lists get a placeholder at 0 together so their positions stay aligned; the empty
        // map at 0 is never handed out, since position 0 reports nulls.
        carBrandList.add(0, new CarBrandLine.MessageBean.CompanyBean());
        companyList.add(0,new HashMap<String, Object>());


        // Falls back to R.drawable.cars_grid_one for empty or failed image URLs and caches in
        // memory and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.cars_grid_one)
                .showImageForEmptyUri(R.drawable.cars_grid_one)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        return carBrandList.size();
    }

    @Override
    public Object getItem(int position) {
        return carBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BrandViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.picker_popup_window_list_item, parent, false);
            holder = new BrandViewHolder();
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_item_brand_list_view_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_view_brand_icon);
            holder.line = (TextView) convertView.findViewById(R.id.tv_brand_line);
            holder.lineLayout = (LinearLayout) convertView.findViewById(R.id.ll_brand_line);
            holder.divider = convertView.findViewById(R.id.v_bottom_divider);
            convertView.setTag(holder);
        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        // Resets every view the other branch may have shown, since recycled rows carry state from
        // their last position.
        if (position == 0) {
            holder.icon.setVisibility(View.GONE);
            holder.name.setText("不限车系");
            holder.lineLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        } else {
            String brandName = carBrandList.get(position).getName();
            holder.name.setText(brandName);
            holder.icon.setVisibility(View.VISIBLE);
            if (seriesNameLocation.containsKey(position)) {
                holder.lineLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.line.setText(seriesNameLocation.get(position));
            } else {
                holder.lineLayout.setVisibility(View.GONE);
            }
            // The next row starts a new series and already draws its own header, so this row's
            // bottom divider is hidden.
            if (seriesNameLocation.containsKey(position + 1)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
        holder.name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onBrandClickListener != null) {
                    if (position > 0) {
                        // position is final and captured at bind time, so the index into both
                        // lists matches the row tapped.
                        onBrandClickListener.onBrandClick(carBrandList.get(position), companyList.get(position));
                    } else {
                        // The "不限车系" row sends null for both arguments.
                        onBrandClickListener.onBrandClick(null,null);
                    }
                }
            }
        });

        // Runs after both branches, so the icon ends up hidden on every row whatever was set
        // above.
        holder.icon.setVisibility(View.GONE);
        return convertView;
    }

    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    public interface OnBrandClickListener {
        /**
         * company is the series map from companyList; both arguments are null for the row at
         * position 0.
         */
        void onBrandClick(CarBrandLine.MessageBean.CompanyBean carBrand, Map<String,Object> company);
    }

    public static class BrandViewHolder {
        TextView line;
        ImageView icon;
        TextView name;
        LinearLayout lineLayout;
        View divider;
    }
}
