package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.fendatec.zhongpuchefang.models.HouseEvent;

/**
 * The house tab's filter bar: as the cars tab's, with its price panel at type_key 2 and its
 * custom tab (type_key 5) posting HouseEvent. setTabSelect marks a row chosen elsewhere (the home
 * page's usage cells) without reporting it.
 */
public class HouseDropDownMenu extends DropDownMenu {

    public HouseDropDownMenu(Context context) {
        super(context);
    }

    public HouseDropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int priceKey() {
        return 2;
    }

    @Override
    protected Object event(int key) {
        return key == 5 ? new HouseEvent(String.valueOf(key)) : null;
    }

    public void setTabSelect(String[] rows, int tab, int pos) {
        setTabText(tab, rows[pos]);
        ((ListView) panel(tab)).setItemChecked(pos, true);
    }
}
