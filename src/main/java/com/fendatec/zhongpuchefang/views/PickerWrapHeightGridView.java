package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The brand picker's history grid: a grid as tall as all its cells, inside the picker's list.
 */
public class PickerWrapHeightGridView extends NoScrollGridView {

    public PickerWrapHeightGridView(Context context) {
        super(context);
    }

    public PickerWrapHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
