/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * the controller's settings. No sign-in is ever started, so no handler waits
 * for a result.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }

    public void setSinaCallbackUrl(String url) {
    }

    /** The handler waiting for the result of this request code: none. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
