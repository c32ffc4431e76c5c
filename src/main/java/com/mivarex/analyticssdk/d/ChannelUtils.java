/*
 * Finds the channel in three steps: a non-empty value set on BsAnalyticsConfigure comes first,
 * then the manifest meta-data CHANNEL as text, then "default".
 */
package com.mivarex.analyticssdk.d;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import com.mivarex.analyticssdk.BsAnalyticsConfigure;

/**
 * The app's distribution channel: the one set on BsAnalyticsConfigure, else the manifest's
 * meta-data "CHANNEL", else "default".
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        String set = BsAnalyticsConfigure.getInstance(context).getAppChannelId();
        if (!TextUtils.isEmpty(set)) return set;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf also handles non-string meta-data; for example, the number 123
            // becomes "123".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Also reached when the package lookup fails.
        return "default";
    }
}
