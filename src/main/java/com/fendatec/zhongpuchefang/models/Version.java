package com.fendatec.zhongpuchefang.models;

/**
 * The server's latest version: value is its name, text the address of its package.
 */
public class Version {
    private String value;
    private String text;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
