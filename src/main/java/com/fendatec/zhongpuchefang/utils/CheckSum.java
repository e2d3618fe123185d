package com.fendatec.zhongpuchefang.utils;

import java.util.regex.Pattern;

/**
 * Checks of the text the forms take.
 */
public class CheckSum {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * True for null, empty or blank text.
     */
    public static boolean isSpace(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEquel(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
