package com.fendatec.zhongpuchefang.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of names for the brand and city pickers: the sort key and the letter a row is listed
 * under.
 */
public class PinyinUtils {

    /**
     * The whole name in lower-case pinyin without tones, a Chinese character by its first
     * reading, any other character as it is: "奥迪" gives "aodi", "MINI" gives "mini".
     */
    public static String getPingYin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            pinyin.append(readings == null || readings.length == 0 ? String.valueOf(c).toLowerCase() : readings[0]);
        }
        return pinyin.toString();
    }

    /**
     * The upper-case first letter of a pinyin; "#" (the picker's history row) for an empty one,
     * and the first character itself when it is no letter ("*" for "不限品牌").
     */
    public static String getFirstLetter(String pinyin) {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }
}
