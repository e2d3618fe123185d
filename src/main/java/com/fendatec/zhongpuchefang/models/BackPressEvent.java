/*
 * Immutable value carrying a message string and a tab number, both set only in the constructor.
 */
package com.fendatec.zhongpuchefang.models;

public class BackPressEvent {
    private String mMsg;
    private int tabNum;

    public BackPressEvent(String msg, int num) {
        mMsg = msg;
        this.tabNum = num;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getTabNum() {
        return tabNum;
    }
}
