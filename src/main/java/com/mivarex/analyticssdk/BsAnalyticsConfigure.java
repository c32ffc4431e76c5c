/*
 * Holds the SDK's process-wide settings in a lazily created singleton, and when init runs it
 * starts upload work on one of two paths. Which path runs depends on CommonUtils.isBsDevice and
 * the standAlone flag. On the first path it writes day markers to preferences, registers three
 * broadcast receivers and runs a repeating countdown; each time the countdown finishes,
 * reportCounters restarts it and dispatches a CounterUploadTask for each priority whose stored
 * total is below its cap. On the other path, unless isBsPackage is true for the app, it waits
 * eight seconds, reads per-priority totals from a content provider and dispatches
 * UploadLimitQueryTask jobs under the same caps. Both paths end by registering the activity
 * lifecycle tracker, and recycle removes the registrations.
 */
package com.mivarex.analyticssdk;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.mivarex.analyticssdk.a.CounterUploadTask;
import com.mivarex.analyticssdk.a.UploadLimitQueryTask;
import com.mivarex.analyticssdk.autotrack.ActivityLifecycleTracker;
import com.mivarex.analyticssdk.d.CommonUtils;
import com.mivarex.analyticssdk.d.CountDownTimer2;
import com.mivarex.analyticssdk.d.Logger;
import com.mivarex.analyticssdk.d.PreferenceUtils;
import com.mivarex.analyticssdk.d.TaskDispatcher2;

public class BsAnalyticsConfigure {

    Application application;
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed object.
     */
    private static volatile BsAnalyticsConfigure instance;

    /**
     * The same tracker object is kept for the life of the singleton: init unregisters and then
     * registers it, and recycle unregisters it.
     */
    private ActivityLifecycleTracker lifecycleCallbacks = new ActivityLifecycleTracker();

    /**
     * The flags start with tracking and IMEI use on, page and widget auto-tracking off and the
     * user agreement unset. Only the setters change them, and of these this class itself reads
     * only standAlone.
     */
    private boolean hasUserProtocol = false;
    private boolean trackEnable = true;
    private boolean pageAutoTrackEnable = false;
    private boolean widgetAutoTrackEnable = false;
    private boolean imeiEnable = true;
    private boolean standAlone = false;
    private boolean isOutGoing = false;

    /**
     * The identifiers start as empty strings and are only stored and returned here, with no checks
     * in this class.
     */
    private String uid = "";
    private String appId = "";
    private String bsUid = "";
    private String udId = "";
    private String deviceId = "";
    private String oaId = "";
    private String pushRegId = "";
    private String extraInfo = "";
    private String appChannelId = "";
    private String customConfigUrl = "";
    /**
     * Queried only in the second branch of init, which reads the totals for priority 0, 10 and 20
     * from the columns pref_priority_zero_total, pref_priority_ten_total and
     * pref_priority_twenty_total.
     */
    public static final Uri uploadLimitZeroUri = Uri
            .parse("content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_zero/");
    public static final Uri uploadLimitTenUri = Uri.parse(
            "content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_ten/");
    public static final Uri uploadLimitTwentyUri = Uri.parse(
            "content://com.mivarex.eventUploadNumLimitProvider/upload_num_limit_twenty/");

    /**
     * Created lazily by initCounterTimer, which startCounter and ensureCounterDownAlive call when
     * it is null.
     */
    CountDownTimer2 countDownTimer;
    /**
     * Always the application context, because getInstance passes getApplicationContext(), so the
     * singleton does not keep an Activity alive.
     */
    Context context;
    /**
     * Stays null until init registers the receiver. init registers each receiver only while its
     * field is null, so running init again does not register it twice.
     */
    private WifiConnectionReceiver wifiReceiver;
    private ScreenStateReceiver screenReceiver;
    private EventActionReceiver eventReceiver;

    /**
     * The check outside the lock skips locking once the object exists, and the check inside the
     * lock stops two racing threads from both constructing it. The context argument is used only
     * by the call that creates the instance and is ignored after that.
     */
    public static BsAnalyticsConfigure getInstance(Context context) {
        if (instance == null) {
            synchronized (BsAnalyticsConfigure.class) {
                if (instance == null) {
                    instance = new BsAnalyticsConfigure(context.getApplicationContext());
                }
            }

        }
        return instance;
    }

    private BsAnalyticsConfigure(Context context) {
        this.context = context;
    }

    /**
     * Closes a cursor only if it is non-null, so it can be used when one or more of the three
     * queries returned null.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Assigns a new timer to countDownTimer. Its onFinish calls reportCounters, which calls
     * startCounter, so every finished countdown starts the next one and the cycle keeps repeating.
     */
    private void initCounterTimer() {
        countDownTimer = new CountDownTimer2() {
            @Override
            public final void onTick() {
                Logger.log("onTick", "onTick");
            }

            @Override
            public final void onFinish() {
                Logger.log("onFinish", "onFinish");
                reportCounters();
            }
        };
    }

    /**
     * The countdown is restarted before any check, so the next cycle is scheduled even when
     * uploading is not allowed and the method returns early. refreshDailyState runs first so that
     * the upload check sees the refreshed state.
     */
    private void reportCounters() {
        startCounter();
        CommonUtils.refreshDailyState(context);
        if (!CommonUtils.isUploadAllowed(context)) {
            return;
        }

        // When isBsDevice is true, one task covers all priorities under a combined cap of 50000.
        // Otherwise each priority gets its own task and cap, and the cap grows by 30000 as the
        // priority falls: 30 under 30000, 20 under 60000, 10 under 90000 and 0 under 120000. For
        // example, a priority-20 total of 59999 is dispatched but 60000 is skipped. Each check
        // stands alone, so a priority at its cap does not block the others.
        if (CommonUtils.isBsDevice(context)) {
            if (CommonUtils.getBsTotal(context) < 50000) {
                TaskDispatcher2.dispatch(new CounterUploadTask(context, "counter"), true);
            }
        } else {
            if (CommonUtils.getTotalPriority30(context) < 30000) {
                TaskDispatcher2.dispatch(new CounterUploadTask(context, 30, "counter"));
            }

            if (CommonUtils.getTotalPriority20(context) < 60000) {
                TaskDispatcher2.dispatch(new CounterUploadTask(context, 20, "counter"));
            }

            if (CommonUtils.getTotalPriority10(context) < 90000) {
                TaskDispatcher2.dispatch(new CounterUploadTask(context, 10, "counter"));
            }

            if (CommonUtils.getTotalPriority0(context) < 120000) {
                TaskDispatcher2.dispatch(new CounterUploadTask(context, 0, "counter"));
            }
        }

    }

    /**
     * Creates and starts the timer if none exists. Otherwise it restarts the timer only when the
     * handler has no message with what 1 queued, so calling this method over and over does not
     * reset a countdown that is still pending.
     */
    public void ensureCounterDownAlive() {
        if (countDownTimer == null) {
            initCounterTimer();
            countDownTimer.start();
        } else if (!countDownTimer.handler.hasMessages(1)) {
            countDownTimer.handler.removeMessages(1);
            countDownTimer.start();
        }

    }

    public String getAppChannelId() {
        return appChannelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getBsUid() {
        return bsUid;
    }

    public String getCustomConfigUrl() {
        return customConfigUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public boolean getIsOutGoing() {
        return isOutGoing;
    }

    public String getOaId() {
        return oaId;
    }

    public String getPushRegId() {
        return pushRegId;
    }

    public String getUdId() {
        return udId;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the singleton so calls can be chained. The branch is chosen from isBsDevice and
     * isStandAlone at the moment of the call, so setStandAlone must be called before init to have
     * any effect.
     */
    public BsAnalyticsConfigure init(Application application) {
        Logger.log("BsAnalyticsConfigure", "---init---");
        this.application = application;
        if (CommonUtils.isBsDevice(context) || isStandAlone()) {
            Logger.log("BsAnalyticsConfigure", "---init---notBs");

            // data_change is overwritten with today's date on every init. is_firstday is written
            // only when nothing is stored yet, so it keeps the date of the first init.
            String todayDate = CommonUtils.formatDate(System.currentTimeMillis());
            PreferenceUtils.putString(context, "data_change", todayDate);
            String firstDate = PreferenceUtils.getString(context, "is_firstday", "");
            if (firstDate.isEmpty()) {
                PreferenceUtils.putString(context, "is_firstday", todayDate);
            }
            // 启动定时
            initCounterTimer();
            // Called once right away so counters are reported at startup; through startCounter it
            // also starts the first countdown.
            reportCounters();

            Logger.log("BsAnalyticsConfigure", "registerWifiConnectionReceiver");
            IntentFilter wifiFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            if (wifiReceiver == null) {
                wifiReceiver = new WifiConnectionReceiver();
                context.registerReceiver(wifiReceiver, wifiFilter);
            }

            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction("android.intent.action.SCREEN_OFF");
            screenFilter.addAction("android.intent.action.SCREEN_ON");
            if (screenReceiver == null) {
                screenReceiver = new ScreenStateReceiver(context);
                context.registerReceiver(screenReceiver, screenFilter);
            }

            // eventReceiver gets broadcasts only for these two custom action strings, so a sender
            // must use exactly these names.
            IntentFilter eventFilter = new IntentFilter();
            eventFilter.addAction("action_update_event_config");
            eventFilter.addAction("action_upload_event_data");
            if (eventReceiver == null) {
                eventReceiver = new EventActionReceiver();
                context.registerReceiver(eventReceiver, eventFilter);
            }
        } else {
            // When isBsPackage is true, this branch does nothing beyond the lifecycle registration
            // below.
            if (!CommonUtils.isBsPackage(context, context.getPackageName())) {
                // Query the shared upload limits after a delay and upload per priority below them
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // new Handler() binds to the looper of the thread that called init, so
                        // this runnable runs on that thread 8000 ms later. Any exception,
                        // including one from a query, is printed and the run ends without
                        // dispatching.
                        try {
                            Application app = BsAnalyticsConfigure.this.application;
                            Cursor cursor0 = app.getContentResolver()
                                    .query(uploadLimitZeroUri, null, null, null, null);
                            Cursor cursor10 = app.getContentResolver()
                                    .query(uploadLimitTenUri, null, null, null, null);
                            Cursor cursor20 = app.getContentResolver()
                                    .query(uploadLimitTwentyUri, null, null, null, null);
                            // All three totals are needed. If any query returns null, the cursors
                            // that were returned are closed and nothing is dispatched.
                            if (cursor0 == null || cursor10 == null || cursor20 == null) {
                                closeCursor(cursor0);
                                closeCursor(cursor10);
                                closeCursor(cursor20);
                                return;
                            }
                            // A cursor with no rows leaves its limit at 0, which is below every
                            // cap, so that priority is still dispatched.
                            int zeroPriLimit = 0;
                            int tenPriLimit = 0;
                            int twentyPriLimit = 0;
                            try {
                                if (cursor0.moveToFirst()) {
                                    zeroPriLimit = cursor0.getInt(cursor0.getColumnIndex("pref_priority_zero_total"));
                                }
                                if (cursor10.moveToFirst()) {
                                    tenPriLimit = cursor10.getInt(cursor10.getColumnIndex("pref_priority_ten_total"));
                                }
                                if (cursor20.moveToFirst()) {
                                    twentyPriLimit = cursor20.getInt(cursor20.getColumnIndex("pref_priority_twenty_total"));
                                }
                            } finally {
                                // The cursors are closed here before any dispatch, and also when
                                // reading a column throws.
                                cursor0.close();
                                cursor10.close();
                                cursor20.close();
                            }
                            // isUploadAllowed is checked again before each priority, in the order
                            // 20, 10, 0, and the total that was read is passed to the task. For
                            // example, a priority-10 total of 85000 is below 90000 and is
                            // dispatched.
                            if (CommonUtils.isUploadAllowed(BsAnalyticsConfigure.this.application)) {
                                if (twentyPriLimit < 60000) {
                                    TaskDispatcher2.dispatch(new UploadLimitQueryTask(context, 20, twentyPriLimit));
                                }
                            }
                            if (CommonUtils.isUploadAllowed(BsAnalyticsConfigure.this.application)) {
                                if (tenPriLimit < 90000) {
                                    TaskDispatcher2.dispatch(new UploadLimitQueryTask(context, 10, tenPriLimit));
                                }
                            }
                            if (CommonUtils.isUploadAllowed(BsAnalyticsConfigure.this.application)) {
                                if (zeroPriLimit < 120000) {
                                    TaskDispatcher2.dispatch(new UploadLimitQueryTask(context, 0, zeroPriLimit));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 8000L);
            }
        }
        // Falls back to CommonUtils.getApplication() when init got a null application. The delayed
        // runnable reads this field only when it runs, which is after this fallback.
        if (this.application == null) {
            this.application = CommonUtils.getApplication();
        }
        // Runs on both branches; any earlier registration is removed first, so the tracker is
        // registered once.
        this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        this.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        return instance;
    }

    /**
     * Resolves an Application from the context, or from CommonUtils.getApplication() when the
     * context is null, and then delegates to init(Application). The cast expects
     * getApplicationContext() to return the Application object.
     */
    public void init(Context context) {
        Application app = null;
        if (context == null) {
            app = CommonUtils.getApplication();
        } else {
            app = (Application)context.getApplicationContext();
        }
        init(app);
    }

    public boolean isHasUserProtocal() {
        return hasUserProtocol;
    }

    public boolean isImeiEnable() {
        return imeiEnable;
    }

    public boolean isPageAutoTrackEnable() {
        return pageAutoTrackEnable;
    }

    public boolean isStandAlone() {
        return standAlone;
    }

    public boolean isTrackEnable() {
        return trackEnable;
    }

    public boolean isWidgetAutoTrackEnable() {
        return widgetAutoTrackEnable;
    }

    /**
     * Does nothing if init has not set an application. The receivers registered by init and the
     * lifecycle callbacks are unregistered here.
     */
    public void recycle() {
        if (application != null) {
            if (wifiReceiver != null) {
                application.unregisterReceiver(wifiReceiver);
                // Clearing the field lets a later init register a new receiver, because init
                // registers only while the field is null.
                wifiReceiver = null;
            }
            if (screenReceiver != null) {
                application.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            if (eventReceiver != null) {
                application.unregisterReceiver(eventReceiver);
                eventReceiver = null;
            }
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }

    }

    public BsAnalyticsConfigure setAppChannelId(String appChannelId) {
        this.appChannelId = appChannelId;
        return this;
    }

    public BsAnalyticsConfigure setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public BsAnalyticsConfigure setBsUid(String bsUid) {
        this.bsUid = bsUid;
        return this;
    }

    public BsAnalyticsConfigure setCustomConfigUrl(String customConfigUrl) {
        this.customConfigUrl = customConfigUrl;
        return this;
    }

    public BsAnalyticsConfigure setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public BsAnalyticsConfigure setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Returns instance rather than this. The constructor is private and only getInstance calls it,
     * so the two refer to the same object whenever a setter can be reached.
     */
    public BsAnalyticsConfigure setHasUserProtocal(boolean hasUserAgreement) {
        this.hasUserProtocol = hasUserAgreement;
        Logger.log("BsAnalyticsConfigure", "hasUserProtocal: " + hasUserAgreement);
        return instance;
    }

    public BsAnalyticsConfigure setImeiEnable(boolean enable) {
        this.imeiEnable = enable;
        Logger.log("BsAnalyticsConfigure", "setImeiEnable: " + enable);
        return instance;
    }

    public BsAnalyticsConfigure setIsOutGoing(boolean isOutGoing) {
        this.isOutGoing = isOutGoing;
        return this;
    }

    /**
     * Writes a static field of Logger, so the setting applies to every caller of Logger and not
     * only to this object.
     */
    public BsAnalyticsConfigure setLogEnable(boolean enable) {
        Logger.enabled = enable;
        Logger.log("BsAnalyticsConfigure", "setLogEnable: " + enable);
        return instance;
    }

    public BsAnalyticsConfigure setOaId(String oaId) {
        this.oaId = oaId;
        return this;
    }

    public BsAnalyticsConfigure setPageAutoTrackEnable(boolean enable) {
        this.pageAutoTrackEnable = enable;
        Logger.log("BsAnalyticsConfigure", "setPageAutoTrackEnable: " + enable);
        return instance;
    }

    public BsAnalyticsConfigure setPushRegId(String pushRegId) {
        this.pushRegId = pushRegId;
        return this;
    }

    /**
     * init reads this value when it is called, so changing it after init has run does not switch
     * the branch already taken.
     */
    public BsAnalyticsConfigure setStandAlone(boolean standAlone) {
        this.standAlone = standAlone;
        return this;
    }

    public BsAnalyticsConfigure setTrackEnable(boolean enable) {
        this.trackEnable = enable;
        Logger.log("BsAnalyticsConfigure", "setTrackEnable: " + enable);
        return instance;
    }

    public BsAnalyticsConfigure setUdId(String udId) {
        this.udId = udId;
        return this;
    }

    public BsAnalyticsConfigure setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public BsAnalyticsConfigure setWidgetAutoTrackEnable(boolean enable) {
        this.widgetAutoTrackEnable = enable;
        Logger.log("BsAnalyticsConfigure", "setWidgetAutoTrackEnable: " + enable);
        return instance;
    }

    /**
     * Unlike ensureCounterDownAlive, this starts the timer even when a countdown is already
     * queued. reportCounters relies on that to begin each new cycle.
     */
    public void startCounter() {
        if (countDownTimer == null) {
            initCounterTimer();
        }
        countDownTimer.start();
    }
}
