/*
 * Immutable holder of one message string, set only by the constructor.
 */
package com.fendatec.zhongpuchefang.models;

public class HouseEvent {
    private String mMsg;

    public HouseEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
