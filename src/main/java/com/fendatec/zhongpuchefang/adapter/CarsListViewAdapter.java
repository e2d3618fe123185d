/*
 * Binds CarsList.Cars entries to rows of the item_cars_list layout, recycling row views through a
 * ViewHolder kept in each row's tag. Images load through the shared ImageLoader and are skipped
 * when the ImageView's tag already holds the same URL. Pricing has two display modes chosen per
 * entry: a regular price with guide price, or a foregift amount with the guide price removed.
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
import com.fendatec.zhongpuchefang.models.CarsList;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.Utils;

import java.util.List;

public class CarsListViewAdapter extends BaseAdapter {

    /**
     * This is the process-wide loader from getInstance, so its memory cache is shared with the
     * other list adapters.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private List<CarsList.Cars> datas;

    public CarsListViewAdapter(Context context, List<CarsList.Cars> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0, so callers must look entries up in their
        // own list by position.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cars_list, null);
            viewHolder = new ViewHolder();

            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_cars_list_title);

            viewHolder.year = (TextView) convertView.findViewById(R.id.tv_cars_list_year);
            viewHolder.store = (TextView) convertView.findViewById(R.id.tv_cars_list_store);

            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_cars_list_item_image);

            viewHolder.guidePrice = (TextView) convertView.findViewById(R.id.tul_cars_list_item_underline_money);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tul_cars_list_item_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The tag holds the URL last requested for this ImageView; a match means the recycled row
        // already shows this image, so the reset-and-reload is skipped.
        if (!datas.get(position).getImages().equals(viewHolder.image.getTag())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            imageLoader.displayImage(datas.get(position).getImages(), viewHolder.image, options);
            viewHolder.image.setTag(datas.get(position).getImages());
        }
        viewHolder.title.setText(datas.get(position).getName());
        viewHolder.store.setText(datas.get(position).getStore().getName());

        // The year view is made VISIBLE again first because a recycled row may have been hidden
        // for an earlier entry whose year was blank.
        viewHolder.year.setVisibility(View.VISIBLE);
        if (!CheckSum.isSpace(datas.get(position).getYear())) viewHolder.year.setText(datas.get(position).getYear());else viewHolder.year.setVisibility(View.INVISIBLE);

        // When the price is present, the guide price is shown and both values are passed through
        // Utils.formatMoney. When the price is blank but getPrices is not, the row instead shows
        // the formatted getForegift value in the price view.
        if (!CheckSum.isSpace(datas.get(position).getPrice())){
            // The guide price is set back to VISIBLE because a recycled row may have been set to
            // GONE by the second branch for an earlier entry.
            viewHolder.guidePrice.setVisibility(View.VISIBLE);
            viewHolder.guidePrice.setText(Utils.formatMoney(datas.get(position).getGuide_price()));
            viewHolder.price.setText(Utils.formatMoney(datas.get(position).getPrice()));
        }else if (CheckSum.isSpace(datas.get(position).getPrice()) && !CheckSum.isSpace(datas.get(position).getPrices())){
            viewHolder.guidePrice.setVisibility(View.GONE);
            viewHolder.price.setText(Utils.formatMoney(datas.get(position).getForegift()));
        }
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
