/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * WeChat's handler (friends, or moments after setToCircle).
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }
}
