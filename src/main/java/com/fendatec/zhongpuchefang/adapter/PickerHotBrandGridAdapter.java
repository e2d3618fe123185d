/*
 * Binds a list of PickerBrand entries to grid cells showing each brand's name and icon;
 * PickerBrandListAdapter uses it for the history grid in its header row. Icons load through the
 * shared ImageLoader with the options built in the constructor, and cells are recycled through a
 * holder kept in the view's tag.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.PickerBrand;

import java.util.List;

public class PickerHotBrandGridAdapter extends BaseAdapter {

    private List<PickerBrand> pickerBrandList;

    private Context mContext;

    private DisplayImageOptions imageOptions;

    public PickerHotBrandGridAdapter(Context context, List<PickerBrand> pickerBrands) {
        this.mContext = context;
        this.pickerBrandList = pickerBrands;
        // Same settings as the brand list adapter: RGB_565 decoding, R.drawable.dialog_bg for
        // empty or failed URLs, and memory and disk caching.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.dialog_bg)
                .showImageForEmptyUri(R.drawable.dialog_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid rather than an exception.
        return pickerBrandList == null ? 0 : pickerBrandList.size();
    }

    @Override
    public Object getItem(int position) {
        return pickerBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HotBrandViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.picker_item_hot_brand_gridview, parent, false);
            holder = new HotBrandViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_hot_brand_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_view_brand_icon);

            convertView.setTag(holder);
        } else {
            holder = (HotBrandViewHolder) convertView.getTag();
        }
        holder.name.setText(pickerBrandList.get(position).getCarBrand().getName());
        // Called on every bind, recycled cells included, so the image view is pointed at the
        // current brand's URL.
        ImageLoader.getInstance().
                displayImage(pickerBrandList.get(position).getCarBrand().getImageUrl(),
                        holder.icon,imageOptions);

        return convertView;
    }

    public static class HotBrandViewHolder {
        ImageView icon;
        TextView name;
    }
}
