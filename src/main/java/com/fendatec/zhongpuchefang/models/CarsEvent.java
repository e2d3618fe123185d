/*
 * Immutable holder of one message string, set only by the constructor.
 */
package com.fendatec.zhongpuchefang.models;

public class CarsEvent {
    private String mMsg;

    public CarsEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
