/*
 * Declares a class with no fields, no methods and only the default constructor.
 */
package com.fendatec.zhongpuchefang.utils;

public class MaskKeyBoard {
}
