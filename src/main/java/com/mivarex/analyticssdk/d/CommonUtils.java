/*
 * Static helpers from which the SDK reads device, app and upload state. The daily totals live in
 * PreferenceUtils under uploaded_bs and uploaded_0/10/20/30. refreshDailyState sets them all to
 * zero when the stored yyyyMMdd date differs from today, so it must run before the totals are read
 * or increased. isUploadAllowed requires both the user-agreement flag from BsAnalyticsConfigure
 * and a connected network, and stored() counts rows through AnalyticsDatabaseManager.
 */
package com.mivarex.analyticssdk.d;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import com.mivarex.analyticssdk.BsAnalyticsConfigure;
import com.mivarex.analyticssdk.EventsContract;
import com.mivarex.analyticssdk.b.AnalyticsDatabaseManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Device, app and counter facts the SDK decides by.
 */
public class CommonUtils {
    /** The maker's own devices carry this brand. */
    public static final String BS_BRAND = "blackshark";

    /**
     * Looks up the current Application by reflection; any failure returns null.
     */
    @SuppressLint("PrivateApi")
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDate(long time) {
        // Builds a new formatter on each call because SimpleDateFormat is not thread-safe; it uses
        // the default time zone, so days change at local midnight.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
    }

    public static String generateSessionId() {
        // 32 hex characters: the UUID's 36 characters with the four dashes removed.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Empty string when the package or its version name is missing.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Reads the int versionCode field; 0 when the lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isBsDevice(Context context) {
        // Decided only by Build.BRAND, compared without regard to case.
        return BS_BRAND.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBsPackage(Context context, String packageName) {
        // A prefix test on the package name; null gives false.
        return packageName != null && packageName.startsWith("com.mivarex.");
    }

    public static boolean isOutGoing(Context context) {
        return BsAnalyticsConfigure.getInstance(context).getIsOutGoing();
    }

    /** True when the device has the shared event provider (the maker's system app). */
    public static boolean isEventProviderAvailable(Context context) {
        // resolveContentProvider returns null when no installed package declares the authority.
        return context.getPackageManager().resolveContentProvider(EventsContract.AUTHORITY, 0) != null;
    }

    /** Uploads need the user's agreement and a connected network. */
    public static boolean isUploadAllowed(Context context) {
        // The agreement flag is checked first, so connectivity is never queried without it.
        if (!BsAnalyticsConfigure.getInstance(context).isHasUserProtocal()) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service or no active network gives false.
        return info != null && info.isConnected();
    }

    /** On a new day, clears the day's upload totals. */
    public static void refreshDailyState(Context context) {
        String today = formatDate(System.currentTimeMillis());
        // Compares whole yyyyMMdd strings; when no date is stored, the day counts as new.
        if (!today.equals(PreferenceUtils.getString(context, "daily_state", ""))) {
            // The date is written before the counters are zeroed; all these writes use apply(), so
            // they are queued and not yet on disk when this returns.
            PreferenceUtils.putString(context, "daily_state", today);
            for (String k : new String[]{"uploaded_bs", "uploaded_0", "uploaded_10", "uploaded_20", "uploaded_30"}) {
                PreferenceUtils.putInt(context, k, 0);
            }
        }
    }

    /**
     * Each of these getters reads one daily counter, which is 0 if it was never written.
     */
    public static int getBsTotal(Context context) {
        return PreferenceUtils.getInt(context, "uploaded_bs", 0);
    }

    public static int getTotalPriority0(Context context) {
        return PreferenceUtils.getInt(context, "uploaded_0", 0);
    }

    public static int getTotalPriority10(Context context) {
        return PreferenceUtils.getInt(context, "uploaded_10", 0);
    }

    public static int getTotalPriority20(Context context) {
        return PreferenceUtils.getInt(context, "uploaded_20", 0);
    }

    public static int getTotalPriority30(Context context) {
        return PreferenceUtils.getInt(context, "uploaded_30", 0);
    }

    /** The key for stored event content: the app id set on the configure, else the package. */
    public static String getEncryptKey(Context context) {
        String appId = BsAnalyticsConfigure.getInstance(context).getAppId();
        // A null or empty app id falls back to the package name.
        return appId == null || appId.isEmpty() ? context.getPackageName() : appId;
    }

    static int stored(Context context, int priority) {
        // Counts the rows stored for one priority; 0 when its table does not exist.
        return AnalyticsDatabaseManager.getInstance(context).count(AnalyticsDatabaseManager.tableName(priority));
    }
}
