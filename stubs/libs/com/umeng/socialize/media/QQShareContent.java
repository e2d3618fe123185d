/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * a QQ share.
 */
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
