/*
 * Singleton entry point that turns app-reported events into stored rows. Every onEvent overload
 * fills in defaults and ends in the four-argument form. That form checks the tracking and consent
 * settings from BsAnalyticsConfigure and builds one ContentValues row: event id and alias,
 * timestamps, app version, channel, network type, carrier, screen size, locale, first-day flag and
 * session id. It then either encrypts the content and writes the row into a table of the local
 * SQLite database from AnalyticsDatabaseManager, or passes the plain row to the events content
 * provider. The ignored-activity list and the page-name map are static, so every caller shares
 * them, and BsAutoTrackHelper reads both through the getters to filter and label widget events.
 */
package com.mivarex.analyticssdk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mivarex.analyticssdk.b.AnalyticsDatabaseManager;
import com.mivarex.analyticssdk.b.EventConfigManager;
import com.mivarex.analyticssdk.c.EventConfig;
import com.mivarex.analyticssdk.d.ChannelUtils;
import com.mivarex.analyticssdk.d.CommonUtils;
import com.mivarex.analyticssdk.d.EncryptUtils2;
import com.mivarex.analyticssdk.d.Logger;
import com.mivarex.analyticssdk.d.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 此数据收集sdk的入口
 */
public class BsEventAgent {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile BsEventAgent instance;
    private Context context;


    /**
     * Only getInstance calls this, always with an application context, so the singleton never
     * holds an Activity.
     */
    private BsEventAgent(Context context) {

        this.context = context;

    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the
     * synchronized re-check stops two threads from each building an instance. Only the first
     * caller's context is used; contexts passed on later calls are ignored.
     */
    public static BsEventAgent getInstance(Context context) {
        if (instance == null) {

            synchronized (BsEventAgent.class) {

                if (instance == null) {
                    // The application context outlives any Activity, so storing it cannot keep a
                    // finished Activity in memory.
                    instance = new BsEventAgent(context.getApplicationContext());
                }

            }

        }
        return instance;
    }

    /**
     * 清除所有跟踪事件数据
     */
    public void clearTrackData() {
        // Deletes only the provider rows whose package column equals this app's package name, so
        // other apps' rows in the same provider stay.
        if (context != null) {
            if (CommonUtils.isEventProviderAvailable(context)) {
                String appPackageName = context.getApplicationContext().getPackageName();
                Logger.log("EventDataUtils", "clearTrackData: " + appPackageName);
                context.getContentResolver().delete(EventsContract.CONTENT_URI, "package = ?", new String[]{appPackageName});
            } else {
                Logger.log("EventDataUtils", "clear local database");
            }
        }
    }

    /**
     * 返回不需要跟踪的Activity列表
     */
    public List<String> getIgnoreActivies() {
        // Returns the static list itself rather than a copy, so a caller that edits it changes
        // what shouldSkipTrack filters.
        return ignoredActivities;
    }

    /**
     * Holds Activity canonical class names; shouldSkipTrack compares the host Activity's canonical
     * name against these entries.
     */
    private static List<String> ignoredActivities = new ArrayList<>();

    /**
     * 返回经过setPageName设置后的Activity页面名的映射关系表
     */
    public HashMap<String, String> getPagesNames() {
        // Returns the live static map, keyed by Activity canonical class name, that the auto-track
        // hooks read for element_pagename.
        return pageNames;
    }

    /**
     * Filled only by setPageName, where the first name registered for a class is kept.
     */
    private static HashMap<String, String> pageNames = new HashMap<>();

    /**
     * 在AutoTrack模式下，这个函数可以使不需要跟踪的Activity界面上的所有控件自动取消跟踪
     * 比如：ignoreActivities(Arrays.asList("com.test.MainActivity"));
     */
    public void ignoreActivities(List<String> activities) {
        // A null or empty list leaves the current list unchanged. A non-empty list replaces it
        // entirely rather than merging: calling with [A] and then with [B] leaves only B ignored.
        if (activities != null && activities.size() != 0) {
            for (String activity : activities) {
                Logger.log("BsEventAgent", "ignoreActivities: " + activity);
            }
            ignoredActivities.clear();
            ignoredActivities.addAll(activities);
        }
    }


    /**
     * 记录事件数据
     *
     * @param eventId 事件ID
     */
    public void onEvent(long eventId) {
        // An empty content string, and through the next overload a start time of -1, so the event
        // is stored as a point in time.
        onEvent(eventId, "");
    }

    /**
     * 跟踪事件数据,在AutoTrack模式下开发者手动调用此函数跟踪控件
     * 可以添加其他一些辅助信息
     * 比如在跟踪一个按钮时，我们想知道他在屏幕上的坐标数据
     *
     * @param eventId 事件编号
     * @param eventContent 事件参数
     */
    public void onEvent(long eventId, String eventContent) {
        // -1L is the sentinel for no start time. The four-argument form then records start_ts as
        // now and end_ts as 0.
        onEvent(eventId, eventContent, -1L);
    }

    public void onEvent(long eventId, String eventContent, long startTime) {
        // With no alias given, events_alias is stored as an empty string.
        onEvent(eventId, "", eventContent, startTime);
    }


    /**
     * 跟踪事件数据,在AutoTrack模式下开发者手动调用此函数跟踪控件
     * 可以添加其他一些辅助信息
     * 比如在跟踪一个按钮时，我们想知道他在屏幕上的坐标数据
     *
     * @param eventId 事件编号
     * @param eventAlias 事件别名
     * @param eventContent 事件参数
     */
    public void onEvent(long eventId, String eventAlias, String eventContent) {
        onEvent(eventId, eventAlias, eventContent, -1L);
    }


    /**
     * Core recorder that every overload reaches. It returns silently without a context or while
     * tracking is disabled, and otherwise builds one row and stores it by one of two paths chosen
     * further down.
     */
    public void onEvent(long eventId, String eventAlias, String eventContent, long startTime) {
        if (context == null) {
            return;
        }

        // Read once here and used only in the consent check below.
        boolean hasAgreePrivacy = BsAnalyticsConfigure.getInstance(context).isHasUserProtocal();

        // When the configure switch is off, nothing is built or stored and only "track is
        // disabled" is logged.
        if (BsAnalyticsConfigure.getInstance(context).isTrackEnable()) {

            // upload_log_pref 默认为关闭
            if (!CommonUtils.isOutGoing(context) && !hasAgreePrivacy
                    && Settings.Secure.getInt(context.getContentResolver(), "upload_log_pref", 0) != 1) {
                // The config provider is queried for rows whose event_id equals this event's id.
                Uri uri = Uri.parse("content://com.mivarex.eventConfigProvider/event_configs/");
                //先查询是否需要跟踪此事件
                Cursor cursor = context.getContentResolver().query(uri, null, "event_id=?", new String[]{String.valueOf(eventId)}, null);
                boolean shouldBeIgnored = false;
                // Only the first matching row is read, through its ignore column. The cursor is
                // closed on both branches so neither path leaks it.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToNext();
                    shouldBeIgnored = cursor.getInt(cursor.getColumnIndex("ignore")) == 1;
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }

                } else {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                //需要忽略此事件
                if (!shouldBeIgnored) {
                    Logger.log("EventDataUtils", "do not track anything");
                    return;
                }
            }


            // Fields are collected into one ContentValues row. The local-database path copies it
            // and the provider path inserts it directly.
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("events_alias", eventAlias != null ? eventAlias : "");

            //事件所属应用的包名
            values.put("package", context.getPackageName());

            // Example: with startTime -1, start_ts is now and end_ts is 0. With startTime 1000 and
            // a clock of 4000, start_ts is 1000 and end_ts is 4000, so the span is end_ts minus
            // start_ts, 3000 ms.
            if (startTime == -1L) {
                //开始时间戳
                values.put("start_ts", System.currentTimeMillis());
                //事件持续时间
                values.put("end_ts", 0);
            } else {
                values.put("start_ts", startTime);
                values.put("end_ts", System.currentTimeMillis());
            }


            //应用版本名
            values.put("app_version_name", CommonUtils.getVersionName(context));
            //应用版本号
            values.put("app_version_code", CommonUtils.getVersionCode(context));
            //应用所属的渠道
            values.put("app_channel", ChannelUtils.getChannel(context));

            //设备网络类型
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Stays NONE when there is no ConnectivityManager or no active network.
            String networkType = "NONE";
            if (connectivityManager != null) {
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        networkType = "MOBILE";
                    } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        networkType = "WIFI";
                    } else if (activeNetInfo.getType() != -1) {
                        // -1 表示没有网络连接
                        networkType = "UNKNOWN";
                    }
                }
            }
            values.put("network_type", networkType);

            //设备网络运营商
            String opeType = "其它";
            // Carrier detection runs only while the SIM is ready. Operator codes missing from the
            // lists below, or a SIM that isn't ready, keep the default label set just above.
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            Logger.log("CommonUtils", "getSimState:" + telManager.getSimState() + "  simOperator:" + operator);
            if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
                if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                    opeType = "中国联通";
                } else if ("46000".equals(operator)
                        || "46002".equals(operator)
                        || "46004".equals(operator)
                        || "46007".equals(operator)) {
                    opeType = "中国移动";
                } else if ("46003".equals(operator)
                        || "46005".equals(operator)
                        || "46011".equals(operator)) {
                    opeType = "中国电信";
                } else if ("46020".equals(operator)) {
                    opeType = "中国铁通";
                }
                Logger.log("CommonUtils", "opeType:" + opeType);
            }
            values.put("network_carrier", opeType);

            //设备分辨率
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealMetrics gives the full display size including system bars. For example, a
            // 1080 by 2340 screen is stored as "1080x2340".
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            values.put("device_resolution", dm.widthPixels + "x" + dm.heightPixels);

            //设备基础语言
            values.put("device_language", Locale.getDefault().getLanguage());

            //设备地域
            values.put("device_region", Locale.getDefault().getCountry());


            //是否新装

            String currentDate = CommonUtils.formatDate(System.currentTimeMillis());
            // is_firstday is 1 only when the saved preference equals today's date as formatted by
            // CommonUtils, and 0 otherwise. This method reads that preference but never writes it.
            String savedDate = PreferenceUtils.getString(context, "is_firstday", "");
            values.put("is_firstday", currentDate.equals(savedDate) ? 1 : 0);

            //sessionId
            values.put("session_id", PreferenceUtils.getString(context, "session_id", CommonUtils.generateSessionId()));


            // The local-database path runs when the app is out-going or in stand-alone mode.
            // Otherwise the row goes to the content provider.
            if (CommonUtils.isOutGoing(context) || BsAnalyticsConfigure.getInstance(context).isStandAlone()) {
                //加密用户生成的事件内容
                try {
                    // Any exception from encryption stores empty content instead of losing the
                    // whole event. That includes a null eventContent, whose getBytes throws.
                    values.put("content", EncryptUtils2.encrypt(eventContent.getBytes(), CommonUtils.getEncryptKey(context)));
                } catch (Exception e) {
                    values.put("content", "");
                }
                // standalone版直接保存数据到本地数据库
                AnalyticsDatabaseManager databaseManager = AnalyticsDatabaseManager.getInstance(context);
                // Copied into a new ContentValues so the insert works on its own set, separate
                // from values.
                ContentValues eventValues = new ContentValues(values);
                SQLiteDatabase database = databaseManager.getDatabase();
                // All table creation and inserts below happen in a single transaction, committed
                // by setTransactionSuccessful.
                database.beginTransaction();
                // The config version is read through AnalyticsDatabaseManager's appContext, not
                // this agent's context.
                String configVersion = PreferenceUtils.getString(AnalyticsDatabaseManager.appContext, "config_version", "");
                long savedEventId = eventValues.getAsLong("event_id");
                Logger.log("AnalyticsSdkDatabaseManager", "CONFIG_VERSION = " + configVersion);
                Logger.log("AnalyticsSdkDatabaseManager", "THREAD = " + Thread.currentThread().getName());
                String tableName = "";
                // Routing by config needs a saved config version and a nonzero event id. Otherwise
                // the row goes to table_priority_10, or to table_out_going when out-going.
                // Auto-tracked widget events use id 0 and so always take that default route.
                if (!TextUtils.isEmpty(configVersion) && savedEventId != 0L) {
                    EventConfig eventConfig = EventConfigManager.getInstance(AnalyticsDatabaseManager.appContext)
                            .getEventConfig(savedEventId);
                    // An event id absent from the config is logged and not inserted, though the
                    // empty transaction is still committed.
                    if (eventConfig == null) {
                        Logger.log("AnalyticsSdkDatabaseManager", "eventId " + savedEventId + " not in config, discard.");
                    } else if (!CommonUtils.isOutGoing(AnalyticsDatabaseManager.appContext)) {
                        // 按事件优先级存入对应的表
                        int priority = eventConfig.priority;
                        // Only priorities 0, 10, 20 and 30 have tables. Any other value leaves
                        // tableName empty, so the guard below skips the insert.
                        if (priority == 0) {
                            databaseManager.ensureTable(0, database);
                            tableName = "table_priority_0";
                        } else if (priority == 10) {
                            databaseManager.ensureTable(10, database);
                            tableName = "table_priority_10";
                        } else if (priority == 20) {
                            databaseManager.ensureTable(20, database);
                            tableName = "table_priority_20";
                        } else if (priority == 30) {
                            databaseManager.ensureTable(30, database);
                            tableName = "table_priority_30";
                        }
                        if (!TextUtils.isEmpty(tableName)) {
                            database.insert(tableName, null, eventValues);
                        }
                    } else {
                        // Out-going apps with a configured event insert into table_out_going
                        // whatever the event's priority.
                        databaseManager.ensureTable(0, database);
                        database.insert("table_out_going", null, eventValues);
                    }
                } else {
                    // Default route for events without config routing: table 10 is ensured, then
                    // the target is chosen by out-going state.
                    databaseManager.ensureTable(10, database);
                    if (!CommonUtils.isOutGoing(AnalyticsDatabaseManager.appContext)) {
                        tableName = "table_priority_10";
                    } else {
                        tableName = "table_out_going";
                    }
                    database.insert(tableName, null, eventValues);
                }
                // Marks the transaction successful, so endTransaction commits instead of rolling
                // back.
                database.setTransactionSuccessful();
                database.endTransaction();

            } else {
                // On the provider path a null content becomes an empty string and is stored
                // unencrypted.
                if (eventContent == null)
                    eventContent = "";
                try {
                    // The provider receives the full row, and the package column lets
                    // clearTrackData delete this app's rows later.
                    values.put("content", eventContent);
                } catch (Exception e) {
                    values.put("content", "");
                }
                //最后插入一条事件数据到数据库
                context.getContentResolver().insert(EventsContract.CONTENT_URI, values);
            }

            Logger.log("EventDataUtils", "onEvent[eventId:" + eventId + "]");
        } else {
            Logger.log("EventDataUtils", "track is disabled");
        }
    }

    /**
     * 设置一个页面名称，页面名称是指Activity页面在分析数据平台展示的名称
     * 这个函数需要在Activity的onCreate函数中调用
     *
     * @param activity Activity
     * @param pageName 页面名称
     */
    public void setPageName(Activity activity, String pageName) {
        // Both a non-null Activity and a non-empty name are required. If a class already has a
        // name, later calls only log and keep the first name.
        if (activity != null && !TextUtils.isEmpty(pageName)) {
            if (!pageNames.containsKey(activity.getClass().getCanonicalName())) {
                pageNames.put(activity.getClass().getCanonicalName(), pageName);
            }
            Logger.log("BsEventAgent", "setPageName: " + activity.getClass().getCanonicalName() + " as " + pageName);
        }
    }



    public void uploadImmediately(Context context) {
        Logger.log("BsEventAgent", "uploadImmediately");
    }

}
