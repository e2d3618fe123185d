/*
 * Immutable holder of one message string, set only by the constructor.
 */
package com.fendatec.zhongpuchefang.models;

public class HomeIntroEvent {
    private String mMsg;

    public HomeIntroEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
