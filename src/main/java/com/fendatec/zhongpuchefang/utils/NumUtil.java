package com.fendatec.zhongpuchefang.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Number checks and the formats the money screens show.
 */
public class NumUtil {
    private static final Pattern NUMBER = Pattern.compile("^\\d+(\\.\\d+)?$");

    /**
     * A plain decimal number such as "12" or "3.5".
     */
    public static boolean isNumber(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }

    /**
     * Two decimals, rounded half up: 3 gives "3.00".
     */
    public static String getPointFormat(double value) {
        return format("0.00", value);
    }

    /**
     * At most two decimals, rounded half up: 4.5 gives "4.5", 4.567 gives "4.57".
     */
    public static String getMoneyFormat(double value) {
        return format("0.##", value);
    }

    /**
     * Whole yuan, rounded half up: 3499.9999 gives "3500".
     */
    public static String getMoneyFormatInt(double value) {
        return format("0", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
