/*
 * Serves a fixed six-cell grid from two parallel resource arrays, LABELS for text and ICONS for
 * pictures, both indexed by position. No data objects are held, so callers work with positions
 * only.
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

/**
 * The home page's fixed grid of six car cells. HomeFragment picks each cell's action by its label,
 * so the labels are the grid_cars_* strings. The first two cells are in the title colour, as in
 * HomeHouseGridAdapter.
 */
public class HomeCarsGridAdapter extends BaseAdapter {
    /**
     * LABELS and ICONS must keep the same length and order; getCount reads LABELS, so a shorter
     * ICONS would fail on the extra positions.
     */
    private static final int[] LABELS = {R.string.grid_cars_one, R.string.grid_cars_two, R.string.grid_cars_three,
            R.string.grid_cars_four, R.string.grid_cars_five, R.string.grid_cars_six};
    private static final int[] ICONS = {R.drawable.cars_grid_one, R.drawable.cars_grid_two, R.drawable.cars_grid_three,
            R.drawable.cars_grid_four, R.drawable.cars_grid_five, R.drawable.cars_grid_six};
    private Context context;

    public HomeCarsGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        // No item and no id: callers identify a cell by its position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout_ attributes on home_grid_item's root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.home_grid_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tv_home_grid_item);
        textView.setText(LABELS[position]);
        // The colour is set on every bind because cells are reused; positions 0 and 1 take
        // title_color, the rest text_black.
        textView.setTextColor(ContextCompat.getColor(context, position < 2 ? R.color.title_color : R.color.text_black));
        ((ImageView) convertView.findViewById(R.id.iv_home_grid_item)).setImageResource(ICONS[position]);
        return convertView;
    }
}
