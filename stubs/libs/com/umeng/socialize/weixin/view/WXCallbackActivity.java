/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * the screen WeChat calls back into after a share; it
 * closes at once, as no share is ever handed to WeChat.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
