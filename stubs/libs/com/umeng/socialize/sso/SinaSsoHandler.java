/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * Sina Weibo's sign-in handler.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
