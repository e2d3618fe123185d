/*
 * Reports whether given share-target apps are installed by asking the PackageManager for their
 * package info. The second check accepts either of two package names.
 */
package com.fendatec.zhongpuchefang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the apps that the share sheet hands a share to are installed.
 */
public class UserUtils {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which becomes
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
