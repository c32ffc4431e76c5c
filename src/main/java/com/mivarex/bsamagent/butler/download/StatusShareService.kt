/*
 * Lets processes signed with the same certificate as this app share which packages they are
 * downloading, through a bound binder interface. Callers report each package's downloading state,
 * which is stored per calling pid, and can ask whether another pid is downloading a package.
 * Listeners are registered with a pid cookie. Status changes and finished downloads are broadcast
 * to every listener whose cookie differs from the caller's pid. The per-pid lists and all
 * broadcasts share one lock. Dead pids are pruned lazily during queries, at most once every 3
 * seconds.
 */
package com.mivarex.bsamagent.butler.download

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.Process
import android.os.RemoteCallbackList
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsamagent.butler.data.PLTask
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.utils.PLTaskExt
import java.util.concurrent.ConcurrentHashMap

class StatusShareService : Service() {

    companion object {
        private const val TAG = "ShareProgressService"
    }

    /**
     * Guards the per-pid lists and serializes every broadcast, because a RemoteCallbackList allows
     * only one beginBroadcast/finishBroadcast round at a time.
     */
    private val lock = Object()
    /**
     * The cookie stored with each listener is the pid the client passes in, not the binder
     * caller's pid. That cookie decides which listeners broadcasts skip and whether a pid still
     * counts as alive.
     */
    private val mDownloadingListenerList = RemoteCallbackList<IDownloadingListener>()
    //downloader pid --> downloading list
    private val mDownloadingPkgList = ConcurrentHashMap<Int, ArrayList<String>>()
    /**
     * Fetched on the first liveness check and reused after that.
     */
    private var am: ActivityManager? = null


    // time of the last dead-process check, checks run at most every 3 seconds
    @Volatile
    private var lastCheckProcessTime: Long = 0L

    // binder handed out to clients
    private val binder: IBinder = object : IDownloadShareInterface.Stub() {
        // A null pkg is ignored. The list update and its broadcast run under one lock, so no other
        // update or broadcast can come between them. Errors are logged and not returned to the
        // caller.
        override fun setDownloading(pkg: String?, downloading: Boolean) {
            if (!checkCallingPermission()) {
                throw IllegalAccessException("illegal access of interface")
            }
            try {
                synchronized(lock) {
                    if (pkg != null) {
                        //update pkg list
                        val pid = Binder.getCallingPid()
                        updateDownloadingPkgList(pid, pkg, downloading)
                        //notify all listeners except listeners registered by caller
                        notifyDownloadingStatusChanged(pid, pkg, downloading)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Prunes dead pids first, then skips the caller's own pid so a process never finds its own
        // downloads. Any error yields false.
        override fun isDownloadingByOthers(pkg: String?): Boolean {
            if (!checkCallingPermission()) {
                throw IllegalAccessException("illegal access of interface")
            }
            try {
                checkAndRemoveDiedProcess()

                val pid = Binder.getCallingPid()
                //check pkg is downloading by other process
                for (item in mDownloadingPkgList) {
                    val itemPid = item.key
                    if (itemPid == pid) {
                        continue
                    }
                    // Copies the list under the lock so a concurrent setDownloading can't change
                    // it during the loop. The map itself is read without the lock, which
                    // ConcurrentHashMap permits.
                    val list = synchronized(lock) { ArrayList(item.value) }
                    for (itemPkg in list) {
                        if (TextUtils.equals(itemPkg, pkg)) {
                            Log.i(TAG, "pkg is downloading by $itemPid")
                            return true
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false

        }

        // The pid becomes the callback cookie. RemoteCallbackList drops the entry by itself when
        // the listener's process dies.
        override fun registerDownloadingListener(listener: IDownloadingListener?, pid: Int) {
            listener?.run { mDownloadingListenerList.register(this, pid) }
        }

        override fun unregisterDownloadingListener(listener: IDownloadingListener?) {
            listener?.run { mDownloadingListenerList.unregister(this) }
        }

        // A null or empty downloaderPkg, or a null task, is skipped silently. The parcel task is
        // converted to Task once here, and notifyDownloadFinished converts it back for each
        // listener.
        override fun setDownloadFinished(downloaderPkg: String?, task: PLTask?) {
            if (!checkCallingPermission()) {
                throw IllegalAccessException("illegal access of interface")
            }
            try {
                synchronized(lock) {
                    if (downloaderPkg.isNullOrEmpty() || task == null) return@synchronized
                    val pid = Binder.getCallingPid()
                    val myTask = PLTaskExt.parcelable2Task(task)
                    //notify all listeners except listeners registered by caller
                    notifyDownloadFinished(pid, downloaderPkg, myTask)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * check if calling process has the permission to set share download status
         * @return true if ok, false not has the permission
         */
        private fun checkCallingPermission(): Boolean {
            // Passes only when the caller's uid has signatures matching this app's own uid. The
            // package name is looked up only for the log.
            val uid = Binder.getCallingUid()
            val pkg = packageManager.getNameForUid(uid)
            Log.i(TAG, "calling pkg $pkg")

            return packageManager.checkSignatures(Process.myUid(), uid) == PackageManager.SIGNATURE_MATCH
        }

    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "service created")

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.i(TAG, "service started[$startId]")
        // START_STICKY asks the system to recreate the service after it is killed. The pid map and
        // the listeners live only in memory, so they start out empty again.
        return START_STICKY
    }

    /**
     * Called only from setDownloading, under the lock. Adding does not check for duplicates, and
     * removing drops one occurrence. So a package reported as downloading twice needs two false
     * reports to clear it. An emptied list stays in the map under its pid.
     */
    private fun updateDownloadingPkgList(pid: Int, pkg: String, downloading: Boolean) {
        var downloadingList = mDownloadingPkgList[pid]
        if (downloadingList == null) {
            downloadingList = ArrayList()
        }
        if (downloading) {
            downloadingList.add(pkg)
        } else {
            downloadingList.remove(pkg)
        }
        mDownloadingPkgList[pid] = downloadingList
    }

    private fun notifyDownloadingStatusChanged(pid: Int, pkg: String, downloading: Boolean) {
        // Each listener call has its own try, so a failing listener does not stop the others.
        // finishBroadcast is reached after the outer catch in every case.
        mDownloadingListenerList.beginBroadcast()
        val count = mDownloadingListenerList.registeredCallbackCount
        var broadcastItem: IDownloadingListener
        var broadCastPid: Any?
        try {
            for (i in 0 until count) {
                broadcastItem = mDownloadingListenerList.getBroadcastItem(i)
                broadCastPid = mDownloadingListenerList.getBroadcastCookie(i)
                //caller shouldn't received changed status
                if (broadCastPid != pid) {
                    try {
                        broadcastItem.onDownloadingChanged(pkg, downloading)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDownloadingListenerList.finishBroadcast()
    }

    private fun notifyDownloadFinished(pid: Int, downloaderPkg: String, task: Task) {
        // Follows the same pattern but has no per-listener try. An exception from one listener
        // ends the loop and skips the rest, but finishBroadcast still runs.
        mDownloadingListenerList.beginBroadcast()
        val count = mDownloadingListenerList.registeredCallbackCount
        var broadcastItem: IDownloadingListener
        var broadCastPid: Any?
        try {
            for (i in 0 until count) {
                broadcastItem = mDownloadingListenerList.getBroadcastItem(i)
                broadCastPid = mDownloadingListenerList.getBroadcastCookie(i)
                //caller shouldn't received changed status
                if (broadCastPid != pid) {
                    broadcastItem.onDownloadFinished(downloaderPkg, PLTaskExt.task2Parcelable(task))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mDownloadingListenerList.finishBroadcast()
    }

    private fun checkAndRemoveDiedProcess() {
        // Scans at most once every 3000 ms. After a scan at 10000, a call at 12500 returns at once
        // (2500 < 3000), and a call at 13000 scans again. Because the time starts at 0, the first
        // call always scans. Entries are removed through the map's iterator, which
        // ConcurrentHashMap allows while others write.
        val now = System.currentTimeMillis()
        if (now - lastCheckProcessTime < 3000) {
            return
        }
        val iterator = mDownloadingPkgList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!isProcessAlive(item.key)) {
                iterator.remove()
            }
        }
        lastCheckProcessTime = now
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    private fun isProcessAlive(pid: Int): Boolean {
        // A pid counts as alive if it is in the running process list or is the cookie of any
        // registered listener. If neither matches, or an exception occurs, the result is false,
        // and the caller then drops that pid's packages.
        try {
            if (am == null) {
                am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            }
            val processList: List<ActivityManager.RunningAppProcessInfo>? =
                am?.runningAppProcesses
            if (processList != null)
                for (info in processList) {
                    if (info.pid == pid) {
                        return true
                    }
                }
            // since Android 5.1 the list holds this app's own processes only: another app's
            // downloader is alive while the listener it registered with its pid is
            synchronized(lock) {
                // Done under the lock so this round cannot overlap a broadcast from the notify
                // methods.
                val count = mDownloadingListenerList.beginBroadcast()
                try {
                    for (i in 0 until count) {
                        if (mDownloadingListenerList.getBroadcastCookie(i) == pid) {
                            return true
                        }
                    }
                } finally {
                    mDownloadingListenerList.finishBroadcast()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "service destroyed")
    }
}
