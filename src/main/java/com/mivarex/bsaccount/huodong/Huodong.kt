package com.mivarex.bsaccount.huodong

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.mivarex.bsaccount.data.FetchActivityReq
import com.mivarex.bsaccount.data.FetchActivityResp
import com.mivarex.bsaccount.data.RecentActivityInfo
import com.mivarex.bsaccount.injection.Injection
import io.reactivex.schedulers.Schedulers

/**
 * Promotions: fetches the current activity list from the activity API, keeps the latest list with
 * its unread flag in preferences and shows the superscript (badge) while there are unread
 * activities and the promotion switch is on.
 */
object Huodong {
    private const val TAG = "Huodong"
    private const val SP_NAME = "huodong"
    private const val KEY_RECENT = "recent"
    private const val KEY_HOT_FETCH_TIME = "hot_fetch_time"
    private const val HOT_FETCH_JOB_ID = 0x4844
    private const val HOT_FETCH_INTERVAL = 24 * 60 * 60 * 1000L

    private var appContext: Context? = null
    private var recent: RecentActivityInfo? = null

    fun init(context: Context) {
        appContext = context.applicationContext
        val json = sp(context).getString(KEY_RECENT, null)
        recent = try {
            json?.let { Gson().fromJson(it, RecentActivityInfo::class.java) }
        } catch (e: Exception) {
            null
        }
        scheduleHotFetch(appContext!!)
    }

    /** Schedules HuodongHotFetchService a day after the last hot fetch (at once if none is due). */
    private fun scheduleHotFetch(context: Context) {
        val last = sp(context).getLong(KEY_HOT_FETCH_TIME, 0L)
        val delay = (last + HOT_FETCH_INTERVAL - System.currentTimeMillis()).coerceIn(0L, HOT_FETCH_INTERVAL)
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?)?.schedule(
            JobInfo.Builder(HOT_FETCH_JOB_ID, ComponentName(context, HuodongHotFetchService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setMinimumLatency(delay)
                .build())
    }

    /**
     * Asks the activity API for the list. A list with activities not seen before is unread;
     * the callback gets whether the request succeeded.
     */
    fun fetchActivities(context: Context, callback: (Boolean) -> Unit) {
        val ctx = context.applicationContext
        val versionCode = try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
        } catch (e: Exception) {
            0
        }
        Injection.provideAccountRepository(ctx)
            .fetchActivities(FetchActivityReq(Build.VERSION.INCREMENTAL ?: "", versionCode, null), null, null)
            .subscribeOn(Schedulers.io())
            .subscribe({ resp ->
                val fetched = resp.data
                if (resp.code == 0 && fetched != null) {
                    val oldIds = recent?.fetched?.activityList?.map { it.id }?.toSet() ?: emptySet()
                    val hasNew = fetched.activityList.any { it.id !in oldIds }
                    val info = RecentActivityInfo(fetched, hasNew || (recent?.unread ?: false))
                    save(ctx, info)
                    callback(true)
                } else {
                    callback(false)
                }
            }, {
                Log.w(TAG, "fetchActivities failed: ${it.message}")
                callback(false)
            })
    }

    fun setHotFetchDone(context: Context) {
        sp(context).edit().putLong(KEY_HOT_FETCH_TIME, System.currentTimeMillis()).apply()
    }

    fun setActivitiesRead(context: Context) {
        recent?.let {
            it.unread = false
            save(context.applicationContext, it)
        }
    }

    /** The last fetched list; an empty, read list before the first fetch. */
    fun getRecentActivityInfo(): RecentActivityInfo =
        recent ?: RecentActivityInfo(FetchActivityResp("", 0, ArrayList()), false)

    fun huoDongSwitchChange(context: Context) {
        UpdateBroadcastManager.updateSuperscript(context, UpdateBroadcastManager.TYPE_HUODONG_UPDATE, recent?.unread ?: false)
    }

    private fun save(context: Context, info: RecentActivityInfo) {
        recent = info
        sp(context).edit().putString(KEY_RECENT, Gson().toJson(info)).apply()
        UpdateBroadcastManager.updateSuperscript(context, UpdateBroadcastManager.TYPE_HUODONG_UPDATE, info.unread)
    }

    private fun sp(context: Context) = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
