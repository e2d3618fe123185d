/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * a WeChat moments share.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
