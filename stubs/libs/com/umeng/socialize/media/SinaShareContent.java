/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * a Sina Weibo share.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
