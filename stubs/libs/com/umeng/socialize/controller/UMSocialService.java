/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * the share controller. postShare shares nothing: no account
 * is authorised, so it tells the listener -101 (not authorised) at once.
 */
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    public static final int NOT_AUTHORISED = -101;

    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        listener.onComplete(media, NOT_AUTHORISED, new SocializeEntity());
    }
}
