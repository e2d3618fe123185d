/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * QZone's sign-in handler.
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
