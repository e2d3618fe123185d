/*
 * Pins the behavior of the CheckSum and NumUtil helpers with plain JUnit and no Android runtime.
 * It checks blank text, eleven-digit mobile numbers, string equality, numeric parsing, and
 * two-place and whole-number money formatting.
 */
package com.fendatec.zhongpuchefang.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest {

    @Test
    public void checkSumTellsBlankTextAndMobileNumbers() {
        assertTrue(CheckSum.isSpace(null));
        assertTrue(CheckSum.isSpace(""));
        assertTrue(CheckSum.isSpace("  "));
        assertFalse(CheckSum.isSpace(" a "));
        // A mobile number here is eleven digits starting with 1; a leading 2, ten or twelve
        // digits, or a letter all fail.
        assertTrue(CheckSum.isMobileNO("13800000001"));
        assertFalse(CheckSum.isMobileNO("23800000001"));
        assertFalse(CheckSum.isMobileNO("1380000000"));
        assertFalse(CheckSum.isMobileNO("138000000012"));
        assertFalse(CheckSum.isMobileNO("1380000000a"));
        assertTrue(CheckSum.isEquel("abc123", "abc123"));
        assertFalse(CheckSum.isEquel("abc123", "abc124"));
    }

    @Test
    public void numUtilRoundsHalfUp() {
        assertTrue(NumUtil.isNumber("12"));
        assertTrue(NumUtil.isNumber("3.5"));
        // A trailing point with no digits after it is not a number.
        assertFalse(NumUtil.isNumber("3."));
        assertFalse(NumUtil.isNumber("abc"));
        assertFalse(NumUtil.isNumber(""));
        assertEquals("3.00", NumUtil.getPointFormat(3));
        assertEquals("4.5", NumUtil.getMoneyFormat(4.5));
        // Money format keeps at most two places without padding: 4.5 stays 4.5, and 4.567 rounds
        // up to 4.57.
        assertEquals("4.57", NumUtil.getMoneyFormat(4.567));
        assertEquals("3500", NumUtil.getMoneyFormatInt(3499.9999));
        // Whole-number format rounds half up: 3499.5 gives 3500, and 3499.4 gives 3499.
        assertEquals("3500", NumUtil.getMoneyFormatInt(3499.5));
        assertEquals("3499", NumUtil.getMoneyFormatInt(3499.4));
    }
}
