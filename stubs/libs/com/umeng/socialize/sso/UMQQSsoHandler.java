/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * QQ's sign-in handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
