/*
 * Pairs a CarBrand.MessageBean with display data for a brand picker: a remote icon, a local image
 * id and a sort key in pinyin. getPinyin supplies the key when none was given, building it from
 * the brand name. Serializing an instance also needs CarBrand.MessageBean to be serializable.
 */
package com.fendatec.zhongpuchefang.models;

import android.text.TextUtils;

import com.fendatec.zhongpuchefang.utils.PinyinUtils;

import java.io.Serializable;
import java.util.regex.Pattern;

public class PickerBrand implements Serializable {
    private CarBrand.MessageBean carBrand;
    private String iconImage;
    private String pinyin;
    /**
     * Holds 0 unless a constructor or setLocalImage sets it.
     */
    private int localImage;

    public String getIconImage() {
        return iconImage;
    }

    public PickerBrand() {
    }

    public PickerBrand(CarBrand.MessageBean carBrand) {
        this.carBrand = carBrand;
    }

    public PickerBrand(CarBrand.MessageBean carBrand, String iconImage) {
        this.carBrand = carBrand;
        this.iconImage = iconImage;
    }

    public PickerBrand(CarBrand.MessageBean carBrand, int localImage) {
        this.carBrand = carBrand;
        this.localImage = localImage;
    }

    public PickerBrand(CarBrand.MessageBean carBrand, String pinyin, String iconImage, int localImage) {
        this.carBrand = carBrand;
        this.iconImage = iconImage;
        this.pinyin = pinyin;
        this.localImage = localImage;
    }

    public PickerBrand(CarBrand.MessageBean carBrand, String pinyinLetter, String iconImage) {
        this.carBrand = carBrand;
        this.iconImage = iconImage;
        this.pinyin = pinyinLetter;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public CarBrand.MessageBean getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(CarBrand.MessageBean carBrand) {
        this.carBrand = carBrand;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }

    /**
     * Without a stored pinyin, carBrand must be set. Its name becomes the key.
     */
    public String getPinyin() {
        if (TextUtils.isEmpty(pinyin)) {
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            // Names made only of ASCII letters are lowercased directly: "Audi" gives "audi". Any
            // other character, even one hyphen as in "Mercedes-Benz", sends the whole name to
            // PinyinUtils.getPingYin.
            if (pattern.matcher(carBrand.getName()).matches()) {
                return carBrand.getName().toLowerCase();
            } else {
                return PinyinUtils.getPingYin(carBrand.getName());
            }
        }
        // An explicitly set non-empty pinyin always wins and is not lowercased.
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
