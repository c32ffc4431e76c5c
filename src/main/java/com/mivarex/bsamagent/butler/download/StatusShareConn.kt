/*
 * Connects this host app to a shared StatusShareService so that several hosts can see each other's
 * downloading state. It binds to the service in whichever package already runs it, or in its own
 * package if none does. It then registers a binder listener whose events are relayed to a single
 * DownloadingCallback. setDownloading, isDownloadingByOthers and setDownloadFinished call through
 * the binder interface; while it is not connected they do nothing or return false. A remote
 * exception, binder death, disconnection or binding death clears the interface and binds again.
 * Binding starts as soon as get creates the instance.
 */
package com.mivarex.bsamagent.butler.download

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.butler.data.PLTask
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.utils.PLTaskExt
import java.util.concurrent.ConcurrentHashMap

/**
 * desc: 提供下载状态的锁机制, 提供在多主机应用间对下载状态的同步机制
 */
class StatusShareConn private constructor(private val context: Context) {
    companion object {
        const val TAG = "StatusShareConn"

        private const val SERVICE_CLZ = "com.mivarex.bsamagent.butler.download.StatusShareService"

        private var sInstance: StatusShareConn? = null
        /**
         * Only the context from the first call is kept; contexts passed in later calls are
         * ignored.
         */
        fun get(context: Context): StatusShareConn {
            if (sInstance == null) {
                synchronized(this) {
                    if (sInstance == null) {
                        sInstance = StatusShareConn(context)
                    }
                }
            }

            return sInstance!!
        }
    }

    interface DownloadingCallback {
        fun onDownloadingChanged(pkg: String, downloading: Boolean)
        fun onDownloadFinished(downloaderPkg: String, task: Task)
    }

    /**
     * Only one callback is held; each call to setDownloadingCallback replaces the previous one.
     */
    private var downloadingCallback: DownloadingCallback? = null
    /**
     * This stays null until onServiceConnected sets it, and it is reset to null after any failure,
     * so every outgoing call is guarded on it.
     */
    private var downloadShareInterface: IDownloadShareInterface? = null
    /**
     * Holds the last value per package that was delivered or already matched, which setDownloading
     * uses to skip repeated sends.
     */
    private val mDownloadingMap =
        ConcurrentHashMap<String, Boolean>()
    private val downloadingListener = object : IDownloadingListener.Stub() {
        override fun onDownloadingChanged(pkg: String?, downloading: Boolean) {
            if (pkg.isNullOrEmpty()) {
                return
            }

            downloadingCallback?.onDownloadingChanged(pkg, downloading)
        }

        // Events with a null or empty package or a null task are dropped; the parcel is converted
        // to a Task before it is handed on.
        override fun onDownloadFinished(downloaderPkg: String?, task: PLTask?) {
            if (downloaderPkg.isNullOrEmpty() || task == null) {
                return
            }

            val downloadTask = PLTaskExt.parcelable2Task(task)
            downloadingCallback?.onDownloadFinished(downloaderPkg, downloadTask)
        }
    }

    private val mDeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            // A failed unlink is only printed, so the interface is still cleared and the binding
            // restarted.
            try {
                downloadShareInterface?.asBinder()?.unlinkToDeath(this, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            downloadShareInterface = null
            bindShareService()
        }
    }

    private val shareServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected")
            service?.let {
                downloadShareInterface = IDownloadShareInterface.Stub.asInterface(it)
                try {
                    // Registration and linkToDeath share one try block, so if registration throws,
                    // no death recipient is linked.
                    downloadShareInterface?.registerDownloadingListener(
                        downloadingListener,
                        Process.myPid()
                    )
                    downloadShareInterface?.asBinder()?.linkToDeath(mDeathRecipient, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } ?: run {
                Log.i(TAG, "bind failed, service is null")
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i(TAG, "onServiceDisconnected")
            try {
                // The unregister call on a lost connection may throw; this is caught so that the
                // binding restarts regardless.
                downloadShareInterface?.unregisterDownloadingListener(downloadingListener)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            downloadShareInterface = null
            bindShareService()
        }

        // Unlike onServiceDisconnected, this also unbinds the dead binding before rebinding.
        override fun onBindingDied(name: ComponentName?) {
            Log.i(TAG, "onBindingDied")
            try {
                downloadShareInterface?.unregisterDownloadingListener(downloadingListener)
                downloadShareInterface?.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            downloadShareInterface = null
            try {
                // A failing unbind is only printed, so the binding is still restarted.
                context.applicationContext.unbindService(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            bindShareService()
        }
    }

    init {
        bindShareService()
    }

    /**
     * Returns the package of the first running service whose class is SERVICE_CLZ, or an empty
     * string when none is found or the list is unavailable; 10000 is the maximum number of entries
     * requested.
     */
    private fun getRunningServicePkg(): String {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningService = activityManager.getRunningServices(10000)
        if (runningService == null || runningService.size == 0) {
            Log.i(TAG, "unable get running service info")
            return ""
        }

        for (serviceInfo in runningService) {
            val curServiceName = serviceInfo.service

            if (TextUtils.equals(curServiceName.className, SERVICE_CLZ)) {
                return curServiceName.packageName
            }
        }

        return ""
    }

    private fun bindShareService() {
        // Binding to a package that already runs the service lets this host join that instance
        // instead of starting one in its own package.
        var servicePkg = getRunningServicePkg()
        if (TextUtils.isEmpty(servicePkg)) {
            servicePkg = context.packageName
        }
        val shareIntent = Intent()
        shareIntent.component = ComponentName(servicePkg, SERVICE_CLZ)
        context.applicationContext.bindService(
            shareIntent,
            shareServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Example: the map holds pkg to true and setDownloading(pkg, true) sends nothing;
     * setDownloading(pkg, false) while disconnected returns before the map changes, so the next
     * call tries to send again.
     */
    fun setDownloading(pkg: String, downloading: Boolean) {
        try {
            val curDownloading = mDownloadingMap[pkg]
            // Only a first or changed value is sent. The map is updated only once the value is
            // delivered or already matches.
            if (curDownloading == null || curDownloading != downloading) {
                val shareInterface = downloadShareInterface ?: return
                shareInterface.setDownloading(pkg, downloading)
            }
            mDownloadingMap[pkg] = downloading
        } catch (e: Exception) {
            e.printStackTrace()
            downloadShareInterface = null
            bindShareService()
        }
    }

    fun setDownloadingCallback(callback: DownloadingCallback) {
        this.downloadingCallback = callback
    }

    /**
     * Returns false while not connected, and also after a failure, which triggers a rebind.
     */
    fun isDownloadingByOthers(pkg: String): Boolean {
        return try {
            downloadShareInterface?.isDownloadingByOthers(pkg) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            downloadShareInterface = null
            bindShareService()
            false
        }
    }

    fun setDownloadFinished(task: Task) {
        try {
            val parcelTask = PLTaskExt.task2Parcelable(task)
            // The host's own package name is sent as the downloader; while not connected the call
            // does nothing.
            downloadShareInterface?.setDownloadFinished(context.packageName, parcelTask)
        } catch (e: Exception) {
            e.printStackTrace()
            downloadShareInterface = null
            bindShareService()
        }
    }
}
