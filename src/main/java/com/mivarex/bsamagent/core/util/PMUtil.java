/*
 * Answers questions about other apps: whether a package is known, whether it ran in the foreground
 * within a time window, how long it was used today or over a range, and when it was last used.
 * Usage totals are read first from a content provider at the two URIs below. If that query throws,
 * they fall back to the UsageStatsManager helpers in this class. Those helpers scan the returned
 * buckets and take the first entry whose package name matches, rather than summing across buckets.
 */
package com.mivarex.bsamagent.core.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.icu.util.Calendar;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PMUtil {
    public static final String APP_USAGE_CONTENT_URL = "content://com.mivarex.AppUsageProvider/appUsage/appUsageTime";
    public static final String APP_USAGE_CONTENT_DETAIL = "content://com.mivarex.AppUsageProvider/appUsage/appUsageTimeDetail";
    /**
     * 24 * 60 * 60 * 1000 * 3 = 259,200,000 ms, which fits in an int; it is widened to long where
     * it is subtracted from the current time.
     */
    public static final int THREE_DAYS_IN_MILLIS = 24 * 60 * 60 * 1000 * 3;
    /**
     * Passed as the selection string of the provider queries, with the package name as the only
     * selection argument.
     */
    private static final String USAGE_DATA_TYPE_DAY = "day";
    private static final String USAGE_DATA_TYPE_WEEK = "week";

    public static final String TAG = "PMUtil";

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // The flag widens the lookup to packages whose data was kept after uninstall; a
            // NameNotFoundException means the name is unknown and yields false.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Check whether the specified APP has been opened within 3 days.
     *
     * @param context     context.
     * @param packageName package.
     * @return true: opened; false: not opened.
     */
    public static boolean checkAppHasOpened(Context context, String packageName) {
        Log.d(TAG, "checkAppHasOpened   packageName:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        // Weekly buckets overlapping the last three days are requested. The last-use check below
        // filters again because a weekly bucket can start well before the window.
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, time - THREE_DAYS_IN_MILLIS, time);
        // Returns on the first matching entry with foreground time and a last use inside the
        // window. Times from several buckets are not summed.
        for (UsageStats s : stats) {
            if (s.getTotalTimeInForeground() > 0 && s.getLastTimeUsed() > time - THREE_DAYS_IN_MILLIS) {
                Log.d(TAG, "checkAppHasOpened   packageName:" + s.getPackageName() + "   TotalTimeInForeground = " + s.getTotalTimeInForeground());
                if (packageName.equals(s.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check whether the specified APP has been opened since the specified time.
     *
     * @param context     context.
     * @param packageName package.
     * @param beginTime   start of the period to check.
     * @return true: opened; false: not opened.
     */
    public static boolean checkAppHasOpened(Context context, String packageName, long beginTime) {
        Log.d(TAG, "checkAppHasOpened   packageName:" + packageName);
        // No use can happen after a beginTime in the future, so the method returns false without
        // querying.
        if (TextUtils.isEmpty(packageName) || beginTime > System.currentTimeMillis()) {
            return false;
        }

        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, beginTime, time);
        for (UsageStats s : stats) {
            long totalTime = s.getTotalTimeInForeground();
            long lastTimeUsed = s.getLastTimeUsed();
            // lastTimeUsed must be strictly after beginTime; a use at exactly beginTime does not
            // count.
            if (totalTime > 0 && lastTimeUsed > beginTime) {
                Log.d(TAG, "checkAppHasOpened   packageName:" + s.getPackageName() + "=[" + totalTime + ", " + lastTimeUsed + "]");
                if (packageName.equals(s.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static long getAppUsageTimeToday(Context context, String packageName) {
        Log.d(TAG, "getAppUsageTimeToday packageName:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar c = Calendar.getInstance();
        // Zeroing hour, minute and second gives local midnight of today, so the daily query covers
        // midnight to now.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        Log.i(TAG, "zero time: " + c.getTimeInMillis() + " current time: " + System.currentTimeMillis());
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, c.getTimeInMillis(), System.currentTimeMillis());
        for (UsageStats s : stats) {
            if (s.getTotalTimeInForeground() > 0) {
                Log.d(TAG, "getAppUsageTimeToday   packageName:" + s.getPackageName() + "   TotalTimeInForeground = " + s.getTotalTimeInForeground());
                if (packageName.equals(s.getPackageName())) {
                    // Only the first matching daily bucket's foreground time is returned. The
                    // result is 0 if the package has no bucket or only buckets with zero
                    // foreground time.
                    return s.getTotalTimeInForeground();
                }
            }
        }
        return 0;
    }

    public static long getAppUsageTimeWeek(Context context, String packageName, Long startTime, Long endTime) {
        Log.d(TAG, "getAppUsageTimeWeek packageName:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }

        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // startTime and endTime are unboxed for this call, so they must be non-null.
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_WEEKLY, startTime, endTime);
        for (UsageStats s : stats) {
            if (s.getTotalTimeInForeground() > 0) {
                Log.d(TAG, "getAppUsageTimeWeek   packageName:" + s.getPackageName() + "   TotalTimeInForeground = " + s.getTotalTimeInForeground());
                if (packageName.equals(s.getPackageName())) {
                    return s.getTotalTimeInForeground();
                }
            }
        }
        return 0;
    }

    /**
     * Reads today's foreground time for one package from column 1 of the provider's first row. A
     * null cursor or an empty result gives 0 with no fallback. Only an exception thrown by the
     * query or the read falls back to getAppUsageTimeToday.
     */
    public static long loadUsageToday(Context context, String packageName) {
        Log.d(TAG, "loadUsageToday packageName:" + packageName);
        Cursor cs = null;
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }

        ContentResolver resolver = context.getContentResolver();
        try {
            String[] selectionArgs = {packageName};
            cs = resolver.query(Uri.parse(APP_USAGE_CONTENT_URL), null,
                    USAGE_DATA_TYPE_DAY, selectionArgs, null);
            if (cs != null && cs.moveToFirst()) {
                long usageTime = cs.getLong(1);
                Log.d(TAG, "usageTime :" + usageTime);
                return usageTime;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return getAppUsageTimeToday(context, packageName);
        } finally {
            // Runs on every path, including the early returns inside try, so an opened cursor is
            // always closed.
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }
    }

    /**
     * Sums detail rows of package name, slice start and slice length (columns 0, 1 and 2),
     * clipping each slice to [startTime, endTime). Rows are not filtered by package in this code;
     * the provider receives the package as the selection argument. Only an exception falls back to
     * getAppUsageTimeWeek.
     */
    public static long loadUsageToWeek(Context context, String packageName, Long startTime, Long endTime) {
        Log.d(TAG, "loadUsageToWeek packageName:" + packageName);
        Cursor cs = null;
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }

        ContentResolver resolver = context.getContentResolver();
        try {
            String[] selectionArgs = {packageName};
            cs = resolver.query(Uri.parse(APP_USAGE_CONTENT_DETAIL), null,
                    USAGE_DATA_TYPE_WEEK, selectionArgs, null);
            if (cs != null && cs.moveToFirst()) {
                long usageTime = 0l;
                do {
                    String pkgName = cs.getString(0);
                    long startSlice = cs.getLong(1);
                    long lengthSlice = cs.getLong(2);
                    // A slice starting inside [startTime, endTime) counts up to endTime.
                    if (startSlice >= startTime && startSlice < endTime) {
                        // For example, with startTime 1000 and endTime 2000, a slice at 1500 of
                        // length 800 adds min(800, 500) = 500. A slice starting at or after
                        // endTime, or ending at or before startTime, adds nothing.
                        usageTime += Math.min(lengthSlice, endTime - startSlice);
                    } else if (startSlice < startTime && startSlice + lengthSlice > startTime) {
                        // Otherwise a slice starting before startTime and ending after it adds only
                        // the part between startTime and endTime. For example, start 400 and length
                        // 900 with startTime 1000 adds 300.
                        usageTime += Math.min(startSlice + lengthSlice, endTime) - startTime;
                    }
                    Log.d(TAG, pkgName + " : " + startSlice + " : " + lengthSlice + " : " + usageTime);
                } while (cs.moveToNext());
                return usageTime;
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // This also catches failures from column reads partway through the rows, so a partial
            // total is discarded and the UsageStatsManager value is returned instead.
            return getAppUsageTimeWeek(context, packageName, startTime, endTime);
        } finally {
            if (cs != null && !cs.isClosed()) {
                cs.close();
            }
        }
    }

    /**
     * 获取APP最后一次打开时间
     */

    public static long getAPPLastStartTime(Context context, String packageName) {
        Log.i(TAG, packageName + "=packageName");
        if (TextUtils.isEmpty(packageName)) {
            return 0;
        }
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // A yearly bucket overlapping today is requested. The value returned is the lastTimeUsed
        // of the first bucket naming the package, or 0 if none does.
        List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, c.getTimeInMillis(), System.currentTimeMillis());
        for (UsageStats s : stats) {
            if (packageName.equals(s.getPackageName())) {
                Log.i(TAG, "getLastTimeUsed =" + s.getLastTimeUsed());
                return s.getLastTimeUsed();
            }

        }
        return 0;
    }

}
