/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * what one platform's share holds. Nothing is shared, so nothing is kept.
 */
package com.umeng.socialize.media;

public class BaseShareContent {

    public void setShareContent(String shareContent) {
    }

    public void setTitle(String title) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage shareImage) {
    }
}
