/*
 * Wraps a Context and, when init is called, performs process-wide setup. It publishes the
 * application and context through companion fields, loads a native library, configures logging and
 * the secured preference store, moves a stored token into BsAccount, and registers observers. The
 * companion keeps a list of live activities, which the lifecycle callbacks registered in
 * initActivityListener fill and prune, and which the lookup and finish helpers read. Crash
 * reporting and task dispatch start only after user agreement and a permission check, and are
 * tried again when the device-provisioned setting becomes 1. init must run before any companion
 * lateinit field is read.
 */
package com.mivarex.bsaccount

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.database.ContentObserver
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.data.AccessTokenResp
import com.mivarex.bsaccount.data.source.local.am.BsAccount
import com.mivarex.bsaccount.database.AppDatabase
import com.mivarex.bsaccount.huodong.Huodong
import com.mivarex.bsaccount.quick.TaskDispatcher
import com.mivarex.bsaccount.utils.IdUtils
import com.mivarex.bsaccount.utils.Notifications
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tencent.bugly.crashreport.CrashReport
import devliving.online.securedpreferencestore.DefaultRecoveryHandler
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

class BSAccountApp(val mContext: Context):ContextWrapper(mContext) {

    companion object {
        /**
         * Assigned only in init; reading it or bsaccountApplication earlier throws an
         * uninitialized-property exception.
         */
        @JvmStatic
        lateinit var app:Context
        @JvmStatic
        lateinit var bsaccountApplication: Application
        @JvmStatic
        var isOaIdInit: Boolean = false
        val TAG: String = "BSA"
        const val storeFileName = "securedStore"
        const val keyPrefix = "bsa"
        val seedKey: ByteArray = "<SEED_KEY>".toByteArray()

        const val KEY_DEVICE_ID: String = "bsa_device_id"

        @JvmField
        val activityList: MutableList<Activity> = ArrayList()

        @JvmStatic
        fun getTopActivity(): Activity? {
            return if (activityList.lastOrNull() != null) {
                activityList.last()
            } else {
                null
            }
        }

        @JvmStatic
        fun getTopActivity(clsName: String): Activity? {
            // Returns the earliest-created live instance whose fully qualified class name equals
            // clsName, not the newest, or null.
            return activityList.firstOrNull { it.javaClass.name == clsName }
        }

        @JvmStatic
        fun isActivityRunning(clsName: String): Boolean {
            return activityList.firstOrNull { TextUtils.equals(it.javaClass.name, clsName) } != null
        }

        @JvmStatic
        fun finishActivity(clsName: String): Boolean {
            try {
                var hasFinished = false
                // Finishes every matching instance, not only the first; the list itself changes
                // only through the lifecycle callbacks, not inside this loop.
                activityList.forEach {
                    if (TextUtils.equals(it.javaClass.name, clsName)) {
                        it.finish()
                        // Passing 0, 0 suppresses the transition animation of the closing
                        // activity.
                        it.overridePendingTransition(0, 0)
                        hasFinished = true
                    }
                }
                // False when nothing matched, or when any call threw.
                return hasFinished
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }

        @JvmStatic
        fun finishAllActivities(): Boolean {
            try {
                activityList.forEach {
                    it.finish()
                }
                return true
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }
    }

    fun init() {
        Log.i(TAG, "onCreate")
        // Loaded before any other step, so a missing library makes init fail before any setup
        // runs.
        System.loadLibrary("msaoaidsec")
        // Both companion fields are assigned before initBugly, initUtils and initActivityListener,
        // which read them.
        bsaccountApplication = applicationContext as Application
        app = applicationContext
        initBugly()
        this.initUtils()
        this.initSecuredPrefStore()
        initCamera()
        this.initBsAnalytics()
        registerGuideFinish()
        Huodong.init(applicationContext)
        initTaskDispatch()
        Notifications.createChannels(applicationContext)
        // Registered last, so activities created before this point are never tracked.
        initActivityListener()
    }

    private fun initActivityListener() {
        bsaccountApplication.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityList.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Activity对象添加到成员变量activityList中
                activityList.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                if (!isOaIdInit) {
                    // The call repeats on every resume until other code sets isOaIdInit.
                    IdUtils.getOaid()
                }
            }
        })
    }

    private fun initUtils() {
        Utils.init(bsaccountApplication)
        LogUtils.getConfig()?.setLogSwitch(BuildConfig.DEBUG)
    }

    private fun initCamera() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }

    private fun initSecuredPrefStore() {
        try{
            // On failure the method returns before transferBaseData, because the migration reads
            // and edits this store's shared instance.
            SecuredPreferenceStore.init(applicationContext, storeFileName, keyPrefix, seedKey, DefaultRecoveryHandler())
            Log.i(TAG, "initSecuredPrefStore with no exception")
        }catch (e:Exception){
            e.printStackTrace()
            return
        }

        transferBaseData()
    }

    private fun transferBaseData() {
        Log.i(TAG, "transferBaseData")
        var atr: AccessTokenResp? = null
        try {
            // A missing "atr" entry yields a null string, for which Gson returns null; malformed
            // JSON is caught below, so in both cases atr stays null and nothing is moved.
            atr = Gson().fromJson(
                SecuredPreferenceStore.getSharedInstance().getString("atr", null),
                AccessTokenResp::class.java
            )
        }catch (ex: JsonSyntaxException) {
            ex.printStackTrace()
        }
        try {
            if (atr?.profile == null || TextUtils.isEmpty(atr.profile.uid)) {
                return
            }
            val uid = atr.profile.uid
            // Existing accounts are cleared first, then the token is re-serialised and stored
            // under its uid; "atr" is removed only after both steps report success, so a failed
            // move is tried again on the next init.
            if (BsAccount(bsaccountApplication).getInstance().clearAccount()) {
                Log.i(TAG, "clear account finish")
                if (BsAccount(bsaccountApplication).getInstance().addBsAccount(uid, Gson().toJson(atr))) {
                    Log.i(TAG, "add bs account finish")
                    transferDeviceID()
                    SecuredPreferenceStore.getSharedInstance().Editor().remove("atr").commit()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun transferDeviceID() {
        Log.i(TAG, "transferDeviceID")
        val list = AppDatabase.getInstance(applicationContext).BSAMetaDataDao().getMetaValue(KEY_DEVICE_ID)
        // subscribe returns at once, so the caller removes "atr" before this lookup finishes; both
        // the query and its result handling run on the io scheduler.
        list.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe({
            if(!it.isEmpty()){
                // Only the first row's v is used; an empty result changes nothing.
                BsAccount(applicationContext).getInstance().addDeviceID(it.first().v)
            }
        },{
            it.printStackTrace()
            Log.i(TAG, "init device id error")
        })
    }

    fun initBugly(){
        // Each gate returns early; the provisioning observer calls this method again, so a gate
        // that fails at startup can pass later.
        if(!resources.getBoolean(R.bool.is_support_bugly)){
            return
        }
        if(!com.mivarex.bsaccount.utils.Utils.isUserAgreed()){
            return
        }
        if(!com.mivarex.bsaccount.utils.Utils.isPermissionThat()){
            return
        }
        CrashReport.initCrashReport(app, "<BUGLY_APP_ID>", BuildConfig.DEBUG)
        CrashReport.setIsDevelopmentDevice(app, BuildConfig.DEBUG)
    }

    fun initTaskDispatch(){
        if(!com.mivarex.bsaccount.utils.Utils.isUserAgreed()){
            return
        }
        if(!com.mivarex.bsaccount.utils.Utils.isPermissionThat()){
            return
        }
        TaskDispatcher.instance.startDispatch()
    }

    fun registerGuideFinish(){
        var provisionUri: Uri = Settings.Global.getUriFor(Settings.Global.DEVICE_PROVISIONED)
        // Watches DEVICE_PROVISIONED and its descendant URIs; the Handler uses the looper of the
        // calling thread, and onChange is delivered there.
        contentResolver.registerContentObserver(provisionUri, true,
            object : ContentObserver(Handler()){
                override fun onChange(selfChange: Boolean) {
                // The gated initialisers run again only when the setting reads 1.
                if (Settings.Global.getInt(contentResolver, Settings.Global.DEVICE_PROVISIONED) == 1) {
                    initBsAnalytics()
                    initBugly()
                    initTaskDispatch()
                }
                }
            })
    }

    fun initBsAnalytics() {
    }
}
