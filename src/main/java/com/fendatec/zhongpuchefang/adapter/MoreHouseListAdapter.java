/*
 * Shows seven fixed label and value rows of house details in the item_more_house layout. All text
 * is hard-coded per position and nothing is read from a model, so the rows look the same for every
 * house.
 */
package com.fendatec.zhongpuchefang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendatec.zhongpuchefang.R;

public class MoreHouseListAdapter extends BaseAdapter{

    private Context context;

    public MoreHouseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // This constant must equal the number of cases in getView's switch; a larger count would
        // yield rows left with their layout or recycled text.
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // There is no backing data, so getItem returns null and every id is 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more_house,null);
            viewHolder = new ViewHolder();
            viewHolder.mLabel = (TextView)convertView.findViewById(R.id.tv_more_house_item);
            viewHolder.mDetail = (TextView)convertView.findViewById(R.id.tv_more_house_detail_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Each case writes both the label and the value, so a recycled row never keeps another
        // position's text. In order, the labels are development, layout, use, orientation, area,
        // community and listing.
        switch (position){
            case  0:
                viewHolder.mLabel.setText("楼盘:");
                viewHolder.mDetail.setText("软件园一期");
                break;
            case  1:
                viewHolder.mLabel.setText("户型:");
                viewHolder.mDetail.setText("两室两厅一卫");
                break;
            case  2:
                viewHolder.mLabel.setText("用途:");
                viewHolder.mDetail.setText("普通住宅");
                break;
            case  3:
                viewHolder.mLabel.setText("朝向:");
                viewHolder.mDetail.setText("南北");
                break;
            case  4:
                viewHolder.mLabel.setText("区域:");
                viewHolder.mDetail.setText("浑南白塔堡");
                break;
            case  5:
                viewHolder.mLabel.setText("小区:");
                viewHolder.mDetail.setText("岳鑫国际城");
                break;
            case  6:
                viewHolder.mLabel.setText("挂牌:");
                viewHolder.mDetail.setText("2016.10.27");
                break;
        }
        return convertView;
    }

    class ViewHolder{
        TextView mLabel;
        TextView mDetail;
    }
}
