/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * a QZone share.
 */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
