/*
 * Picker entry for a city. It wraps either a City.MessageBean or a plain name, with an optional
 * type and a pinyin sort key. getPinyin falls back to converting the wrapped city's name.
 */
package com.fendatec.zhongpuchefang.models;

import android.text.TextUtils;

import com.fendatec.zhongpuchefang.utils.PinyinUtils;

public class PickerCity {
    private City.MessageBean city;
    /**
     * Separate from city: getName returns only this field, never city.getName().
     */
    private String name;
    private String pinyin;
    private String type;

    public PickerCity() {
    }

    public PickerCity(City.MessageBean city) {
        this.city = city;
    }

    public PickerCity(City.MessageBean city, String type) {
        this.city = city;
        this.type = type;
    }

    public PickerCity(String name, String pinyin, String type) {
        this.name = name;
        this.pinyin = pinyin;
        this.type = type;
    }

    public City.MessageBean getCity() {
        return city;
    }

    public void setCity(City.MessageBean city) {
        this.city = city;
    }

    public PickerCity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * With no stored pinyin, the wrapped city is required. Entries built only from a name must set
     * pinyin first.
     */
    public String getPinyin() {
        if (TextUtils.isEmpty(pinyin)) {
            return PinyinUtils.getPingYin(city.getName());
        }
        return pinyin;
    }

    /**
     * Returns this, so a call can be chained after the constructor.
     */
    public PickerCity setPinyin(String pinyin) {
        this.pinyin = pinyin;
        return this;
    }
}
