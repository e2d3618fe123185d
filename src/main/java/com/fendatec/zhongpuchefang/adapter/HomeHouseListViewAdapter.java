/*
 * Binds HomeList.House entries to rows of the item_home_house_list layout, showing at most the
 * first two houses. Each row gets an image, title, store name and average price. Row views are
 * recycled through a ViewHolder kept in the row's tag, and images load through the shared
 * ImageLoader only when the ImageView's tag does not already hold the entry's URL.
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
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.HomeList;

import java.util.List;

public class HomeHouseListViewAdapter extends BaseAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;
    private List<HomeList.House> house;

    public HomeHouseListViewAdapter(Context context, List<HomeList.House> house) {
        this.context = context;
        // The list is stored by reference; getCount reads its current size on every call.
        this.house = house;
    }

    @Override
    public int getCount() {
        // Caps the row count at two: a list of 5 houses gives 2 rows, 1 house gives 1 row, and an
        // empty list gives 0.
        return house.size() <= 2 ? house.size() : 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_house_list,null);
            viewHolder = new ViewHolder();

            viewHolder.image = (ImageView)convertView.findViewById(R.id.iv_home_list_item_image);

            viewHolder.title = (TextView)convertView.findViewById(R.id.tv_item_home_house_list_title);
            viewHolder.store = (TextView)convertView.findViewById(R.id.tv_item_home_house_list_store);

            viewHolder.price = (TextView)convertView.findViewById(R.id.tul_home_list_item_money);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // The ImageView's tag remembers the URL last requested for it, so rebinding a row to the
        // same house skips the stub reset and reload.
        if (!house.get(position).getImages().equals(viewHolder.image.getTag())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            imageLoader.displayImage(house.get(position).getImages(), viewHolder.image, options);
            viewHolder.image.setTag(house.get(position).getImages());
        }

        viewHolder.title.setText(house.get(position).getName());
        viewHolder.store.setText(house.get(position).getStore().getName());

        // The average price is concatenated unformatted with a yuan-per-square-metre suffix, so a
        // value of 8500 shows as 8500元/平.
        viewHolder.price.setText(house.get(position).getAverage_price() + "元/平");

        return convertView;
    }
    class ViewHolder{
        ImageView image;
        TextView title;
        TextView store;
        TextView price;
    }
}
