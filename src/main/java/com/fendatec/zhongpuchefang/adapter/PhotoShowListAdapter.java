/*
 * Shows one row per photo category, each with a category title above a NoScrollGridView of that
 * category's images. Every entry is a map whose "type" value becomes the title and whose "list"
 * value, a List of String, feeds a fresh PhotoShowGirdAdapter for the row's grid.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.views.NoScrollGridView;

import java.util.List;
import java.util.Map;

public class PhotoShowListAdapter extends BaseAdapter{

    private Context context;
    /**
     * Each map must contain a "type" value and a "list" value holding List<String>; getView reads
     * both keys unchecked.
     */
    private List<Map<String,Object>> imagesDatas;

    public PhotoShowListAdapter(Context context, List<Map<String, Object>> imagesDatas) {
        this.context = context;
        this.imagesDatas = imagesDatas;
    }

    @Override
    public int getCount() {
        return imagesDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters in this package, this one exposes the backing map as the item
        // and the position as the id.
        return imagesDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new grid adapter is built on every bind, so a recycled row never shows the previous
        // category's images.
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_show_wall_list_item, null);
            holder = new ViewHolder();
            holder.noScrollLGridView = (NoScrollGridView)convertView.findViewById(R.id.photo_show_grid_view);
            holder.typeTextView = (TextView)convertView.findViewById(R.id.photo_show_type_text_view);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        //获取分类
        String type = imagesDatas.get(position).get("type").toString();
        //取出该分类对应的图片
        List<String> images = (List<String>) imagesDatas.get(position).get("list");
        //加载图片
        holder.noScrollLGridView.setAdapter(new PhotoShowGirdAdapter(context,images));
        holder.typeTextView.setText(type);
        return convertView;
    }
    class ViewHolder{
        NoScrollGridView noScrollLGridView;
        TextView typeTextView;
    }
}
