/*
 * Backs a brand picker list whose first row is a grid of recently picked brands and whose other
 * rows are brands sorted by pinyin, each with an optional letter header. The constructor inserts a
 * blank placeholder at index 0 of the passed-in list, so the caller's list grows by one. It also
 * builds a map from first letter to list position, which getLetterPosition exposes for jumping to
 * a section. getView builds the header row with a PickerHotBrandGridAdapter over the history list
 * and binds ordinary rows itself, and every click goes to the one OnBrandClickListener with a flag
 * telling which part was tapped.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fendatec.zhongpuchefang.R;
import com.fendatec.zhongpuchefang.models.CarBrand;
import com.fendatec.zhongpuchefang.models.PickerBrand;
import com.fendatec.zhongpuchefang.utils.PinyinUtils;
import com.fendatec.zhongpuchefang.views.PickerWrapHeightGridView;

import java.util.HashMap;
import java.util.List;

public class PickerBrandListAdapter extends BaseAdapter {

    /**
     * Optional; every click handler checks it for null, so taps are ignored until
     * setOnBrandClickListener is called.
     */
    private OnBrandClickListener onBrandClickListener;
    private List<PickerBrand> pickerBrandList;
    private List<PickerBrand> hotPickerBrandList;
    private List<PickerBrand> historyPickerBrandList;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Maps a first pinyin letter, plus the preset "#" and "*" keys, to the position where that
     * letter's section starts; it is filled once in the constructor, so later changes to the list
     * are not reflected.
     */
    private HashMap<String, Integer> letterIndexes;
    private DisplayImageOptions imageOptions;

    public PickerBrandListAdapter(Context context, List<PickerBrand> pickerBrandList, List<PickerBrand> hotPickerBrandList,
                                  List<PickerBrand> historyPickerBrandList) {
        mContext = context;
        this.pickerBrandList = pickerBrandList;
        this.hotPickerBrandList = hotPickerBrandList;
        this.historyPickerBrandList = historyPickerBrandList;
        inflater = LayoutInflater.from(mContext);
        // Occupies position 0 so the history grid header has a list slot; every brand index is
        // shifted by one, which both the letter map and getView rely on.
        pickerBrandList.add(0, new PickerBrand(new CarBrand.MessageBean("")));
        //按照字母寻找位置
        int length = pickerBrandList.size();
        letterIndexes = new HashMap<>();
        // Preset section keys; the loop below can overwrite them if a brand's first letter is "#"
        // or "*".
        letterIndexes.put("#", 0);
        letterIndexes.put("*", 1);
        for (int i = 0; i < length; i++) {
            String name = pickerBrandList.get(i).getPinyin();
            String currentLetter = PinyinUtils.getFirstLetter(name);
            String previewLetter;
            // Positions 0 and 1 compare against an empty string, so their letters are always
            // recorded; from position 2 on, a letter is recorded only where it differs from the
            // row above. Example: first letters "*", "A", "A", "B" at positions 1 to 4 give "*"→1,
            // "A"→2, "B"→4, with position 3 skipped.
            if (i >= 2) {
                previewLetter = PinyinUtils.getFirstLetter(pickerBrandList.get(i - 1).getPinyin());
            } else {
                previewLetter = "";
            }
            if (!TextUtils.equals(currentLetter, previewLetter)) {
                letterIndexes.put(currentLetter, i);
            }
        }
        // Decodes icons as RGB_565, which takes two bytes per pixel instead of four for ARGB_8888,
        // shows R.drawable.dialog_bg when the URL is empty or loading fails, and caches in memory
        // and on disk.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnFail(R.drawable.dialog_bg)
                .showImageForEmptyUri(R.drawable.dialog_bg)
                .cacheInMemory(true)
                .cacheOnDisc(true).build();
    }

    /**
     * Returns -1 for letters with no section, so callers must check before scrolling.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getCount() {
        return pickerBrandList.size();
    }

    @Override
    public PickerBrand getItem(int position) {
        return pickerBrandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0, the history grid, is type 0; all other positions are type 1.
        return position > 0 ? 1 : position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        BrandViewHolder holder;
        String brandName;
        switch (getItemViewType(position)) {
            case 0: {
                // Inflated fresh on every call without looking at convertView, and given no tag,
                // so the header row never takes part in recycling.
                convertView = inflater.inflate(R.layout.picker_view_history_brand, parent, false);
                PickerWrapHeightGridView gridView = (PickerWrapHeightGridView) convertView
                        .findViewById(R.id.gridview_history_brand);
                PickerHotBrandGridAdapter adapter = new PickerHotBrandGridAdapter(mContext, historyPickerBrandList);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (onBrandClickListener != null) {
                            // History taps report false for isAllBrands; this inner position is
                            // the grid cell index into historyPickerBrandList, not a list
                            // position.
                            onBrandClickListener.onBrandClick(historyPickerBrandList.get(position), false);
                        }
                    }
                });
                break;
            }
            case 1: {
                // The tag check keeps a recycled view that has no holder, such as the header
                // layout, from being cast; such a view is replaced by a freshly inflated row.
                if (convertView != null && convertView.getTag() != null) {
                    holder = (BrandViewHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.picker_item_brand_listview, parent, false);
                    holder = new BrandViewHolder();
                    holder.letter = (TextView) convertView
                            .findViewById(R.id.tv_item_brand_list_view_letter);
                    holder.name = (TextView) convertView
                            .findViewById(R.id.tv_item_brand_list_view_name);
                    holder.icon = (ImageView) convertView.findViewById(R.id.image_view_brand_icon);
                    holder.letterLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_brand_list_view_letter);
                    convertView.setTag(holder);
                }
                brandName = pickerBrandList.get(position).getCarBrand().getName();
                holder.name.setText(brandName);
                ImageLoader.getInstance().
                        displayImage(pickerBrandList.get(position).getCarBrand().getImageUrl(),
                                holder.icon, imageOptions);
                // Listeners are reattached on every bind so they capture this call's position;
                // both the icon and the name report the brand with isAllBrands true.
                holder.icon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onBrandClickListener != null) {
                            onBrandClickListener.onBrandClick(pickerBrandList.get(position), true);
                        }
                    }
                });
                holder.name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (onBrandClickListener != null) {
                            onBrandClickListener.onBrandClick(pickerBrandList.get(position), true);
                        }
                    }
                });
                if (position >= 1) {
                    // A pinyin of exactly "*" gets its own section: the row always shows a "*"
                    // header and hides the icon.
                    if (pickerBrandList.get(position).getPinyin().equals("*")) {
                        holder.letterLayout.setVisibility(View.VISIBLE);
                        holder.letter.setVisibility(View.VISIBLE);
                        holder.letter.setText("*");
                        holder.icon.setVisibility(View.GONE);
                    } else {
                        // Restored here because a recycled "*" row may have left the icon gone.
                        holder.icon.setVisibility(View.VISIBLE);
                        String currentLetter = PinyinUtils.getFirstLetter(pickerBrandList.get(position).getPinyin());
                        String preLetter;
                        if (position >= 1) {
                            preLetter = PinyinUtils.getFirstLetter(pickerBrandList.get(position - 1).getPinyin());
                        } else {
                            preLetter = "";
                        }

                        // The header shows only at the first row of each letter run, matching the
                        // positions stored in letterIndexes; at position 1 the comparison is with
                        // the placeholder row.
                        if (!TextUtils.equals(currentLetter, preLetter)) {
                            holder.letter.setVisibility(View.VISIBLE);
                            holder.letterLayout.setVisibility(View.VISIBLE);
                            holder.letter.setText(currentLetter);
                        } else {
                            // Hiding the layout is enough; the letter's own visibility is left as
                            // it was.
                            holder.letterLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    holder.letterLayout.setVisibility(View.VISIBLE);
                    holder.letter.setVisibility(View.VISIBLE);
                    holder.letter.setText(PinyinUtils
                            .getFirstLetter(pickerBrandList.get(position).getPinyin()));
                }
                break;
            }
        }

        return convertView;
    }



    public void setOnBrandClickListener(OnBrandClickListener onBrandClickListener) {
        this.onBrandClickListener = onBrandClickListener;
    }

    public interface OnBrandClickListener {
        /**
         * isAllBrands is true for rows of the main list and false for cells of the history grid.
         */
        void onBrandClick(PickerBrand brand, boolean isAllBrands);
    }

    /**
     * Cached in the row view's tag so a recycled row skips findViewById.
     */
    public static class BrandViewHolder {
        TextView letter;
        ImageView icon;
        TextView name;
        LinearLayout letterLayout;
    }
}
