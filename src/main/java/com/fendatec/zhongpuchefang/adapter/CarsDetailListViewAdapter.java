/*
 * Binds a list of CarsDetail.Like entries to rows built from the item_home_list layout, one row
 * per entry. getView inflates a row only when there is none to recycle, caches its six child views
 * in a ViewHolder stored as the row's tag, then fills title, store name, year, guide price, price
 * and image from the entry at that position. Images go through the shared ImageLoader, and the URL
 * last requested for each ImageView is kept in that view's own tag so a recycled row already
 * showing the same URL is not loaded again.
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
import com.fendatec.zhongpuchefang.models.CarsDetail;
import com.fendatec.zhongpuchefang.utils.CheckSum;
import com.fendatec.zhongpuchefang.utils.Utils;

import java.util.List;

public class CarsDetailListViewAdapter extends BaseAdapter {

    /**
     * getInstance returns one process-wide loader, so this adapter shares its memory cache with
     * every other adapter that uses it.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private Context context;
    private List<CarsDetail.Like> data;
    public CarsDetailListViewAdapter(Context context, List<CarsDetail.Like> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor is held by reference, so the row count and contents
        // follow later changes to it once notifyDataSetChanged is called.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object and a fixed id of 0 are exposed, so click handlers must index their own
        // copy of the list by position.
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

        // The ImageView's tag holds the URL last requested for it; when it equals this entry's URL
        // the request is skipped. Without this check, every rebind would reset the view to the
        // no_image stub and reload it.
        if (!data.get(position).getImages().equals(viewHolder.image.getTag())) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.no_image)
                    .showImageForEmptyUri(R.drawable.no_image)
                    .showImageOnFail(R.drawable.no_image)
                    .resetViewBeforeLoading(true).cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();
            imageLoader.displayImage(data.get(position).getImages(), viewHolder.image, options);
            // The tag is set when the request is made, not when it finishes, so a later bind with
            // the same URL skips the request even if this load failed.
            viewHolder.image.setTag(data.get(position).getImages());
        }
        viewHolder.title.setText(data.get(position).getName());
        viewHolder.store.setText(data.get(position).getStore().getName());

        // Visibility is reset first because a recycled row may have been hidden for an earlier
        // entry with no year. INVISIBLE rather than GONE keeps the row's layout the same whether
        // or not a year is shown.
        viewHolder.year.setVisibility(View.VISIBLE);
        if (!CheckSum.isSpace(data.get(position).getYear())) viewHolder.year.setText(data.get(position).getYear());else viewHolder.year.setVisibility(View.INVISIBLE);

        // Raw strings are written first, so no recycled row keeps a previous entry's prices. They
        // are replaced with Utils.formatMoney output below only when CheckSum.isSpace does not
        // report the price as blank.
        viewHolder.guidePrice.setText(data.get(position).getGuide_price());
        viewHolder.price.setText(data.get(position).getPrice());

        if (!CheckSum.isSpace(data.get(position).getPrice())){
            viewHolder.guidePrice.setText(Utils.formatMoney(data.get(position).getGuide_price()));
            viewHolder.price.setText(Utils.formatMoney(data.get(position).getPrice()));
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
