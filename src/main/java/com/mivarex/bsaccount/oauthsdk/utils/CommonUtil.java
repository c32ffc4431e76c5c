/*
 * A null-or-empty string check plus an installed-package test. isAppInstalled returns false for a
 * null context or an empty name, and otherwise asks PackageManager, treating NameNotFoundException
 * as not installed.
 */
package com.mivarex.bsaccount.oauthsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CommonUtil {

    public static boolean isEmptyStr(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True when the package is installed on this device.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || isEmptyStr(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
