/*
 * Lists stored search texts, one per row, read straight from the list it is given.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

import java.util.List;

/**
 * The search history rows: one stored search text each, in item_search_history rows.
 */
public class SearchHistoryListViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the caller; after the caller changes it, notifyDataSetChanged refreshes the rows.
     */
    private List<String> datas;

    public SearchHistoryListViewAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated once per row and reused; the text is set again on each bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_history_text)).setText(datas.get(position));
        return convertView;
    }
}
