/*
 * Binds HomeList.NewCar entries to rows of the item_home_list layout, showing at most the first
 * two cars. Each row is filled with an image, name, store name, optional year, guide price and
 * price. Row views are recycled through a ViewHolder in the row's tag, and the ImageView's own tag
 * holds the last requested URL so that a repeat bind of the same image skips the loader.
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
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.Utils;

import java.util.List;

public class HomeListViewAdapter extends BaseAdapter {

    /**
     * This is the same process-wide loader the other adapters use, so images cached by one list
     * are available to this one.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List<HomeList.NewCar> new_car;

    public HomeListViewAdapter(Context context, List<HomeList.NewCar> new_car) {
        this.context = context;
        this.new_car = new_car;
    }

    @Override
    public int getCount() {
        // Caps the row count at two: 4 cars give 2 rows, 2 give 2, 1 gives 1, and an empty list
        // gives 0.
        return new_car.size() <= 2 ? new_car.size() : 2;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so a tap must be resolved against the
        // caller's own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_list, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_home_list_title);
            viewHolder.store = (TextView) convertView.findViewById(R.id.tv_home_list_store);
            viewHolder.year = (TextView) convertView.findViewById(R.id.tv_home_list_year);
            viewHolder.guidePrice = (TextView) convertView.findViewById(R.id.tul_home_list_item_underline_money);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tul_home_list_item_money);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_home_list_item_image);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The load is skipped when the tag already equals this car's URL; otherwise the view is
        // reset to the no_image stub and the new image is requested.
        if (!new_car.get(position).getImages().equals(viewHolder.image.getTag())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            imageLoader.displayImage(new_car.get(position).getImages(), viewHolder.image, options);
            viewHolder.image.setTag(new_car.get(position).getImages());
        }
        viewHolder.title.setText(new_car.get(position).getName());
        viewHolder.store.setText(new_car.get(position).getStore().getName());

        // The year view is made VISIBLE first so that a recycled row hidden for an earlier car
        // without a year can show this car's year.
        viewHolder.year.setVisibility(View.VISIBLE);
        if (!CheckSum.isSpace(new_car.get(position).getYear())) viewHolder.year.setText(new_car.get(position).getYear());else viewHolder.year.setVisibility(View.INVISIBLE);

        // Both prices go through Utils.formatMoney on every bind, with no blank check on the price
        // beforehand.
        viewHolder.guidePrice.setText(Utils.formatMoney(new_car.get(position).getGuide_price()));
        viewHolder.price.setText(Utils.formatMoney(new_car.get(position).getPrice()));

        return convertView;
    }

    class ViewHolder {
        TextView title;
        ImageView image;
        TextView store;
        TextView guidePrice;
        TextView year;
        TextView price;
    }
}
