/*
 * Orders picker brands by their pinyin keys alone.
 */
package com.fendatec.zhongpuchefang.utils;

import com.fendatec.zhongpuchefang.models.PickerBrand;

import java.util.Comparator;

/**
 * Orders the picker's brands by their pinyin.
 */
public class PickerBrandPinyinComparator implements Comparator<PickerBrand> {

    @Override
    public int compare(PickerBrand lhs, PickerBrand rhs) {
        // String.compareTo orders by char code, so "aodi" precedes "baoma"; both pinyins must be
        // non-null.
        return lhs.getPinyin().compareTo(rhs.getPinyin());
    }
}
