/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * the platforms the share sheet names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
