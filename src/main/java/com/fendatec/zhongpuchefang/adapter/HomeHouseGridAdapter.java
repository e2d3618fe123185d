/*
 * Supplies a fixed grid of eight cells, each an icon and a label taken from resources chosen by
 * position. There is no backing data list: getCount is a constant and getView maps each position
 * to its own string and drawable pair.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

public class HomeHouseGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * Only the Context is kept; it is used to inflate cells and to resolve the title_color
     * resource.
     */
    public HomeHouseGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // This constant must match the number of cases in getView's switch. Any position past 7
        // would produce a cell with nothing set.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // There is no model object, so getItem returns null and every id is 0; click handlers have
        // to act on the position itself.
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
            // Passing null as the parent means the layout's root layout parameters are not applied
            // against the grid.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item,null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView)convertView.findViewById(R.id.iv_home_grid_item);
            viewHolder.textView = (TextView)convertView.findViewById(R.id.tv_home_grid_item);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each case sets both the label and the icon, so a recycled cell never keeps another
        // position's content. Only positions 0 and 1 also set the text color to title_color; the
        // other cases leave the TextView's current color as it is.
        switch (position){
            case 0:
                viewHolder.textView.setText(R.string.grid_house_one);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.title_color));
                viewHolder.imageView.setImageResource(R.drawable.house_grid_one);
                break;
            case 1:
                viewHolder.textView.setText(R.string.grid_house_two);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.title_color));
                viewHolder.imageView.setImageResource(R.drawable.house_grid_two);
                break;
            case 2:
                viewHolder.textView.setText(R.string.grid_house_three);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_three);
                break;
            case 3:
                viewHolder.textView.setText(R.string.grid_house_four);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_four);
                break;
            case 4:
                viewHolder.textView.setText(R.string.grid_house_five);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_five);
                break;
            case 5:
                viewHolder.textView.setText(R.string.grid_house_six);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_six);
                break;
            case 6:
                viewHolder.textView.setText(R.string.grid_house_seven);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_seven);
                break;
            case 7:
                viewHolder.textView.setText(R.string.grid_house_eight);
                viewHolder.imageView.setImageResource(R.drawable.house_grid_eight);
                break;
        }
        return convertView;
    }

    class ViewHolder{
        TextView textView;
        ImageView imageView;
    }
}
