/*
 * Holds process-wide agent state in a companion object. initCenter stores the application context,
 * checks whether silent install is possible, starts the downloader proxy and job scheduler,
 * registers the package receiver, and hooks both download-status sharing and activity lifecycle
 * tracking. It must run before context, canInstallSilent or checkDeleteTask are read, because the
 * notNull delegates throw when read while unset. When the shared status connection reports a
 * package as downloading, checkDeleteTask drops this agent's own queued or active task for it, and
 * each event is then forwarded to the optional status callback.
 */
package com.mivarex.bsamagent.butler

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.StatusShareCallback
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.download.model.DownloaderConfig
import com.mivarex.bsamagent.butler.download.utils.AgentJobScheduler
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.ActivityLifecycleCallbackAdapter
import com.mivarex.bsamagent.butler.utils.PMUtil
import com.mivarex.common.util.launchSilent
import java.util.concurrent.CyclicBarrier
import kotlin.properties.Delegates

class ButlerCenter {
    companion object {

        const val TAG = "ButlerCenter"

        lateinit var packageReceiver: AgentPackageReceiverImpl

        private var mStatusShareCallback: StatusShareCallback?= null

        var mEnableOtaUpdate = false
        var mEnableSignCheck = false
        var mInGaming = false
        var processMonitor: ProcessMonitor ?= null
        var cyclicBarrier: CyclicBarrier ?= null

        /**
         * Set only by initCenter, so reading it earlier throws IllegalStateException.
         */
        @JvmStatic
        var canInstallSilent: Boolean by Delegates.notNull()

        private var mContext: Context by Delegates.notNull()

        @JvmStatic
        fun initCenter(context: Context, config: DownloaderConfig) {
            // Keeping the application context, not the passed one, stops this long-lived static
            // field from pinning an activity.
            mContext = context.applicationContext
            canInstallSilent = PMUtil.checkCanInstallSilent(mContext)
            Log.i(TAG, "canInstallSilent=$canInstallSilent")

            DownloaderProxy.initialize(context, config)
            AgentJobScheduler.initialize(context)
            packageReceiver = AgentPackageReceiverImpl()
            packageReceiver.register(context)

            // The delete check runs only when a package starts downloading, and it runs before the
            // event is forwarded; stop events are forwarded without it.
            StatusShareConn.get(context).setDownloadingCallback(object : StatusShareConn.DownloadingCallback {
                override fun onDownloadingChanged(pkg: String, downloading: Boolean) {
                    Log.i(TAG, "receive downloading $pkg, $downloading")
                    if (downloading) {
                        checkDeleteTask(pkg)
                    }
                    mStatusShareCallback?.onDownloadingChanged(pkg, downloading)
                }

                override fun onDownloadFinished(downloaderPkg: String, task: Task) {
                    mStatusShareCallback?.onDownloadFinished(downloaderPkg, task)
                }
            })

            setActivityCallback(context)
        }

        fun deInitialize() {
            // The guard makes calling this before initCenter a no-op instead of an
            // UninitializedPropertyAccessException.
            if (::packageReceiver.isInitialized) {
                packageReceiver.unregister(mContext)
            }
        }

        val context: Context
            get() = mContext

        private fun setActivityCallback(context: Context) {
            (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbackAdapter() {

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activityStackList.add(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                    // Started and stopped events pair up, so the count is how many activities are
                    // currently started. During a switch from A to B, B starts before A stops, so
                    // the count briefly reads 2 and never drops to 0.
                    foregroundActivities++
                }

                override fun onActivityStopped(activity: Activity) {
                    foregroundActivities--
                }

                override fun onActivityDestroyed(activity: Activity) {
                    activityStackList.remove(activity)
                }
            })
        }

        private var foregroundActivities = 0

        fun isAppForeground() = foregroundActivities > 0

        /**
         * Changed only by the lifecycle callbacks; the getter hands out this live list itself, so
         * callers see later adds and removes.
         */
        private val activityStackList = ArrayList<Activity>()

        fun getActivityStackList(): ArrayList<Activity> = activityStackList

        internal fun checkDeleteTask(pkg: String) {
            launchSilent {
                val agentDownloadManager = Injection.provideAgentDownloadManager(mContext)
                val status = agentDownloadManager.queryAppStatus(pkg)
                // These five states count as an active task; any other status, such as a finished
                // one, leaves the task in place.
                if (status is APPStatus.Connecting
                        || status is APPStatus.Downloading
                        || status is APPStatus.WaitingWiFi
                        || status is APPStatus.Waiting
                        || status is APPStatus.Paused) {
                    Log.i(TAG, "[$pkg, $status] downloading by others")
                    agentDownloadManager.removeDownloadTask(pkg)
                } else {
                    Log.i(TAG, "$pkg not downloading")
                }
            }
        }

        /**
         * Keeps only one callback, so a second call replaces the first.
         */
        fun setStatusShareCallback(callback: StatusShareCallback) {
            this.mStatusShareCallback = callback
        }
    }
}
