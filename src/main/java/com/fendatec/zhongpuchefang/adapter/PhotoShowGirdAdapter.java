/*
 * Shows a list of image URLs as a grid; each cell's view is the image itself and loads through
 * Universal Image Loader with shared options.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;

import java.util.List;

/**
 * One grid cell per image URL of a photo category; the image loads through Universal Image Loader.
 */
public class PhotoShowGirdAdapter extends BaseAdapter {

    private Context context;
    private List<String> images;
    /**
     * An empty URI and a failed load both show no_image; loaded bitmaps are kept in the memory
     * cache for scrolling back.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.no_image)
            .showImageOnFail(R.drawable.no_image)
            .cacheInMemory(true).build();

    public PhotoShowGirdAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_show_grid_item, parent, false);
        }
        // The cast needs photo_show_grid_item's root to be an ImageView; a recycled cell simply
        // gets the new URL.
        ImageLoader.getInstance().displayImage(images.get(position), (ImageView) convertView, options);
        return convertView;
    }
}
