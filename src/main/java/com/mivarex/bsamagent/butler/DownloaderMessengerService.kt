/*
 * Runs a bound Android service that lets other components drive an app-download manager over
 * Messenger IPC. Clients send Messages whose Bundle holds a JSON TaskReq under KEY_EXTRA_DATA.
 * IncomingHandler dispatches on msg.what, parses the request and runs download-manager calls
 * inside launchSilent. Status results, whether queried by a client or pushed by the manager's
 * listener, become AppStatusUpdate JSON. That JSON goes to the service's own messenger as
 * MSG_APP_STATUS_UPDATE, and the handler then relays it to every registered client. onBind must
 * run before any message that touches mDownloadManager, because it sets that field and registers
 * the listener.
 */
package com.mivarex.bsamagent.butler

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class DownloaderMessengerService : Service() {

    /**
     * Assigned only in onBind; being lateinit, any access before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDownloadManager: AgentDownloadManager

    /**
     * Its binder is what onBind returns; the service also sends status updates to itself through
     * it, so the client broadcast always happens inside handleMessage.
     */
    val mMessenger = Messenger(IncomingHandler(this))

    /**
     * Reply messengers of clients; a client that registers twice is added twice, and one
     * unregister removes only one occurrence.
     */
    val mClients = mutableListOf<Messenger>()

    /**
     * When obj is not a Bundle, extraStr stays null and Gson returns null for a null JSON string,
     * so callers get null either way; only JsonSyntaxException is caught.
     */
    private fun retrieveTaskReq(msg: Message): TaskReq? {
        var extraStr: String? = null
        if (msg.obj is Bundle) {
            extraStr = (msg.obj as Bundle).getString(KEY_EXTRA_DATA)
        } else {
            Log.w(TAG, "no valid data within msg")
        }
        return try {
            Gson().fromJson(extraStr, TaskReq::class.java)
        } catch (e: JsonSyntaxException) {
            Log.w(TAG, "no valid params in data")
            null
        }
    }

    private fun handleNewDownloadReq(req: TaskReq) {
        // Icon, name and URL must all be non-empty; packageName is not checked here and is passed
        // through as given.
        if (req.appIcon.isNullOrEmpty() || req.appName.isNullOrEmpty() || req.downURL.isNullOrEmpty()) {
            Log.e(TAG, "should provide full info to create a new download task")
            return
        }
        // create a new download task
        Task(
            req.packageName,
            req.appName,
            req.appIcon,
            req.downURL,
            -1L,
            1,
            req.from,
            req.subfrom,
            req.apkHash,
            req.versionCode,
            req.apkSize
        ).apply {
            // inspectAttribute runs on the freshly built Task before it is handed to
            // autoHandleDownload.
            inspectAttribute()
        }.run {
            mDownloadManager.autoHandleDownload(this)
        }
    }

    /**
     * Maps a download status to a numeric type code (0 to 7), a progress-bar flag and a
     * whole-number percentage; a status not matched by any branch keeps type -1, no progress bar
     * and 0.
     */
    private fun computeAppStatusUpdate(status: APPStatus, packageName: String): AppStatusUpdate{
        // init params
        var type = -1
        var showProgress = false
        var progress = 0L

        when (status) {
            is APPStatus.None -> {
                type = 0
                showProgress = true
                progress = 0
            }
            is APPStatus.Updated -> {
                type = 2
                showProgress = true
                progress = 100
            }
            is APPStatus.NeedUpdate -> {
                type = 1
                showProgress = true
                progress = 100
            }
            is APPStatus.Connecting -> {
                type = 3
                showProgress = false
                progress = 0
            }
            is APPStatus.Downloading -> {
                type = 4
                showProgress = true
                // Integer division truncates, e.g. sofar 30 of total 120 gives 3000 / 120 = 25; a
                // total of 0 or less yields 0 instead of dividing by zero.
                progress = if (status.total > 0) status.sofar * 100 / status.total else 0
            }
            is APPStatus.Waiting -> {
                type = 5
                showProgress = true
                progress = if (status.total > 0) status.sofar * 100 / status.total else 0
            }
            is APPStatus.Installing -> {
                type = 6
                showProgress = false
                progress = 100
            }
            is APPStatus.Paused -> {
                type = 7
                showProgress = true
                progress = if (status.total > 0) status.sofar * 100 / status.total else 0
            }
            else -> {}
        }
        return AppStatusUpdate(
            packageName,
            type,
            showProgress,
            progress
        )
    }

    override fun onBind(intent: Intent?): IBinder {
        Log.i(TAG, "binding")
        // Initializes the manager here rather than in onCreate, so the handler's download branches
        // depend on a client having bound first.
        mDownloadManager = Injection.provideAgentDownloadManager(this.applicationContext)
        // From here on every download-status change is turned into a broadcast to registered
        // clients.
        mDownloadManager.addOnStatusChangedListener(onStatusChangedListener)
        return mMessenger.binder
    }

    companion object {
        const val TAG = "DownloaderMessengerServ"
        const val KEY_EXTRA_DATA = "extra_data"
        const val MSG_SAY_HELLO = 0
        /**
         * Request codes count up from MSG_SAY_HELLO; MSG_APP_STATUS_UPDATE sits at 1000 so the
         * outgoing update code stays apart from them.
         */
        const val MSG_REGISTER_CLIENT = MSG_SAY_HELLO + 1
        const val MSG_UNREGISTER_CLIENT = MSG_SAY_HELLO + 2
        const val MSG_HANDLE_AUTO_CLICK = MSG_SAY_HELLO + 3
        const val MSG_APP_STATUS_QUERY = MSG_SAY_HELLO + 4
        const val MSG_DOWNLOAD_TASK_REMOVE = MSG_SAY_HELLO + 5
        const val MSG_APP_STATUS_UPDATE = 1000

        /**
         * The no-argument Handler uses the Looper of the thread that constructs the service, so
         * messages are handled there one at a time.
         */
        class IncomingHandler(private val downloaderMessengerService: DownloaderMessengerService) :
            Handler() {
            override fun handleMessage(msg: Message) {
                Log.d(TAG, "incoming msg: $msg")
                if (msg == null) {
                    return
                }
                when (msg.what) {
                    MSG_SAY_HELLO -> ToastUtils.showShort("hello world")
                    // register client and say hello back
                    MSG_REGISTER_CLIENT -> {
                        // The client is greeted through the same replyTo it registered, confirming
                        // the channel works.
                        downloaderMessengerService.mClients.add(msg.replyTo)
                        msg.replyTo.send(Message.obtain(null, MSG_SAY_HELLO))
                    }
                    // unregister client
                    MSG_UNREGISTER_CLIENT -> {
                        downloaderMessengerService.mClients.remove(msg.replyTo)
                    }
                    // Reuses an existing task for the package if the manager has one; otherwise,
                    // or when the task query fails, it builds a new task from the request.
                    MSG_HANDLE_AUTO_CLICK -> {
                        downloaderMessengerService.retrieveTaskReq(msg)?.also { req ->
                            launchSilent {
                                val result = downloaderMessengerService.mDownloadManager.queryDownloadTasks()
                                if (result is Result.Success) {
                                    // find returns the first task whose pkgName matches, so any
                                    // further duplicates are ignored.
                                    val task = result.data.find {
                                        it.pkgName == req.packageName
                                    }
                                    if (task != null) {
                                        // let download manager handle auto click
                                        downloaderMessengerService.mDownloadManager.autoHandleDownload(
                                            task
                                        )
                                    } else {
                                        // create a new download task
                                        downloaderMessengerService.handleNewDownloadReq(req)
                                    }
                                } else {
                                    // if any error, just create new download tasks
                                    downloaderMessengerService.handleNewDownloadReq(req)
                                }
                            }
                        }
                    }
                    // The answer is not sent to msg.replyTo but to the service's own messenger, so
                    // every registered client receives it; a failed status query produces no reply
                    // at all.
                    MSG_APP_STATUS_QUERY -> {
                        downloaderMessengerService.retrieveTaskReq(msg)?.also { req ->
                            launchSilent {
                                val result = downloaderMessengerService.mDownloadManager.queryGameStatus(req.packageName)
                                if (result is Result.Success) {
                                    val appStatusUpdate =
                                        downloaderMessengerService.computeAppStatusUpdate(
                                            result.data,
                                            req.packageName
                                        )
                                    val data = Bundle()
                                    data.apply {
                                        putString(KEY_EXTRA_DATA, Gson().toJson(appStatusUpdate))
                                    }
                                    val msgToSend = Message.obtain(null, MSG_APP_STATUS_UPDATE, data)
                                    downloaderMessengerService.mMessenger.send(msgToSend)
                                }
                            }
                        }
                    }
                    // Removes only the first task matching the package; when none matches or the
                    // query fails, nothing happens and nothing is reported back.
                    MSG_DOWNLOAD_TASK_REMOVE -> {
                        downloaderMessengerService.retrieveTaskReq(msg)?.also { req ->
                            launchSilent {
                                val result = downloaderMessengerService.mDownloadManager.queryDownloadTasks()
                                if (result is Result.Success) {
                                    result.data.find {
                                        it.pkgName == req.packageName
                                    }?.let {
                                        downloaderMessengerService.mDownloadManager.removeDownloadTask(it)
                                    }
                                }
                            }
                        }
                    }
                    MSG_APP_STATUS_UPDATE -> {
                        // broadcast the update
                        Log.d(TAG, "client size: ${downloaderMessengerService.mClients.size}")
                        // walk backwards so that removing a dead client keeps the remaining indices valid
                        for (i in downloaderMessengerService.mClients.size - 1 downTo 0) {
                            try {
                                Log.d(TAG, "send msg to client")
                                // msg.obj is the Bundle built by the sender and is passed along
                                // unchanged, so every client gets the same JSON payload.
                                downloaderMessengerService.mClients[i].send(
                                    Message.obtain(
                                        null,
                                        MSG_APP_STATUS_UPDATE,
                                        msg.obj
                                    )
                                )
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                                // A client whose send throws RemoteException is dropped from the
                                // list and will not receive later updates unless it registers
                                // again.
                                downloaderMessengerService.mClients.removeAt(i)
                            }
                        }
                    }
                    else -> super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * download manager status callbacks
     */
    private val onStatusChangedListener = object : OnStatusChangedListener{
        override fun onAppTaskStatusChanged(status: TaskStatus) {
            // no need to process
        }

        // Builds the same Bundle and JSON payload as the status-query path, so clients cannot tell
        // a pushed update from a queried one.
        override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
            val appStatusUpdate = computeAppStatusUpdate(status, pkg)
            Bundle().apply {
                putString(KEY_EXTRA_DATA, Gson().toJson(appStatusUpdate))
            }.run {
                Message.obtain(null, MSG_APP_STATUS_UPDATE, this)
            }.also {
                // Sending to mMessenger rather than to the clients directly hands the broadcast to
                // the handler, which owns iteration over mClients.
                mMessenger.send(it)
            }
        }
    }
}
