/*
 * Stand-in for the Umeng share SDK (a social share and sign-in service, not rebuilt):
 * hands out the share controller.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}
