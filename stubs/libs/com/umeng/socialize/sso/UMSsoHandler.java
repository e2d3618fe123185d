/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * a platform's sign-in handler; signs nothing in.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
