/*
 * Wraps the agent download manager as a process-wide singleton. It relays the agent's download and
 * task status callbacks to its own listeners, and keeps a per-package upgrade map that is mirrored
 * in the agent's new-version set. Status events arrive through its OnStatusChangedListener
 * methods. Entries are pruned from the map and the set when an app finishes updating, and then
 * every registered listener is called under lockObject. resetUpdateApps replaces the map wholesale
 * and announces it through EventBus. Downloads and subscriptions first check the network and
 * login, run in launchSilent coroutines, and report build failures to analytics with numeric
 * codes.
 */
package com.mivarex.bsamagent.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log

import com.mivarex.bsamagent.butler.AgentDownloadManager
import com.mivarex.bsamagent.butler.OnStatusChangedListener
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.events.SubscribeChangeEvent
import com.mivarex.bsamagent.butler.injection.Injection
import com.mivarex.bsamagent.butler.utils.getVersionCode
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.common.util.launchSilent as butlerLaunchSilent
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameInfo
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.event.GameUpdateEvent
import com.mivarex.bsamagent.core.event.SelfUpdateEvent
import com.mivarex.bsamagent.core.event.UpdateIgnoreEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.generateTaskDownloadKey
import com.mivarex.bsamagent.core.statistics.getReadableTaskBuildFailedMsg
import com.mivarex.bsamagent.core.statistics.maybeInsertTaskExtension
import com.mivarex.bsamagent.core.util.CalendarReminderUtils
import com.mivarex.bsamagent.core.util.SubscribeHelper
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

/**
 * Implements OnStatusChangedListener so that initManager can register this object with the agent
 * manager and receive its callbacks.
 */
class CoreDownloadManager private constructor(private val mContext: Context, private val mAppExecutors: AppExecutors) : OnStatusChangedListener {
    companion object {
        const val TAG = "CoreDownloadManager"

        @Volatile
        private var instance: CoreDownloadManager? = null

        fun getInstance(context: Context, appExecutors: AppExecutors): CoreDownloadManager {
            return instance ?: synchronized(this) {
                instance ?: CoreDownloadManager(context, appExecutors).also {
                    // initManager runs before the instance is published, so no thread can see an
                    // instance whose mAgentDownloadManager is still unset.
                    it.initManager()
                    instance = it
                }
            }
        }
    }

    /**
     * Assigned only in initManager, which getInstance always calls, so methods never reach it
     * uninitialised.
     */
    private lateinit var mAgentDownloadManager: AgentDownloadManager

    /**
     * In-memory copy of the "show_update_tip" preference. showUpgradeTip writes it, and it starts
     * false in each process.
     */
    private var mShowUpdateTip:Boolean = false

    private fun initManager() {
        mAgentDownloadManager = Injection.provideAgentDownloadManager(mContext)
        mAgentDownloadManager.addOnStatusChangedListener(this)
    }

    /**
     * Guards the listener list and mUpdateApps inside the status callbacks, the listener add and
     * remove methods, and resetUpdateApps.
     */
    private val lockObject = Any()
    private val mOnStatusChangedListeners = ArrayList<OnStatusChangedListener>()

    /**
     * Main-thread handler, so task status relays and subscribe-state pushes reach their targets on
     * the UI thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Upgrade candidates keyed by package name. Every removal here is paired with
     * removeNewVersionApp, so the agent's set stays in step.
     */
    private val mUpdateApps = HashMap<String, UpgradeApp>()

    fun addOnStatusChangedListener(inf: OnStatusChangedListener) {
        synchronized(lockObject) {
            mOnStatusChangedListeners.add(inf)
        }
    }

    fun removeStatusChangedListener(inf: OnStatusChangedListener) {
        synchronized(lockObject) {
            mOnStatusChangedListeners.remove(inf)
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike onAppTaskStatusChanged. An Updated status
     * whose status field is 0 drops the package from both the map and the agent set before
     * listeners run, so a listener calling needUpgrade(pkg) gets false.
     */
    override fun onAppDownloadStatusChanged(pkg: String, status: APPStatus) {
        synchronized(lockObject) {
            if (status is APPStatus.Updated && status.status == 0) {
                if (mUpdateApps[pkg] != null) {
                    mUpdateApps.remove(pkg)
                }
                mAgentDownloadManager.removeNewVersionApp(pkg)
            }
            // Listeners are called while lockObject is held. Because the lock is reentrant, a
            // listener that adds or removes listeners from inside this loop would change the list
            // mid-iteration, and ArrayList's iterator would throw ConcurrentModificationException.
            for (inf in mOnStatusChangedListeners) {
                inf.onAppDownloadStatusChanged(pkg, status)
            }
        }
    }

    /**
     * Each task event is re-posted to the main looper, so listeners run on the UI thread in
     * posting order. A Finished task also clears its upgrade entry and records its finished flag
     * in the database.
     */
    override fun onAppTaskStatusChanged(status: TaskStatus) {
        mHandler.post {
            synchronized(lockObject) {
                if (status is TaskStatus.Finished) {
                    if (mUpdateApps[status.task.pkgName] != null) {
                        mUpdateApps.remove(status.task.pkgName)
                    }
                    mAgentDownloadManager.removeNewVersionApp(status.task.pkgName)
                    updateTaskExtension(status.task)
                }
                for (inf in mOnStatusChangedListeners) {
                    inf.onAppTaskStatusChanged(status)
                }
            }
        }
    }

    /**
     * Updates the agent task extension row found by generateTaskDownloadKey(task), storing
     * task.finished. It is launched as a coroutine, so the status callback does not wait for the
     * write.
     */
    private fun updateTaskExtension(task: Task) {
        launchSilent {
            AppDatabase.getInstance(mContext).agentTaskExtensionDao()
                .updateTaskFinished(generateTaskDownloadKey(task), task.finished)
        }
    }

    /**
     * Runs the agent query on the executors' IO context and returns its Result unchanged.
     */
    suspend fun queryGameStatus(pkg: String): Result<APPStatus> {
        return withContext(mAppExecutors.ioContext) {
            mAgentDownloadManager.queryGameStatus(pkg)
        }
    }

    /**
     * Any non-Success result becomes APPStatus.None(pkg), so a failed query looks the same as
     * having no recorded state.
     */
    suspend fun queryAppStatus(pkg: String): APPStatus {
        val result = queryGameStatus(pkg)
        return if (result is Result.Success) result.data else APPStatus.None(pkg)
    }

    /**
     * Fetches the agent manager from Injection again rather than using the stored field, and
     * passes the caller's context through.
     */
    fun cancelAllDownloadTask(context: Context) {
        Injection.provideAgentDownloadManager(mContext).cancelAllDownloadTask(context)
    }

    /**
     * With no network, it shows a toast, reports code 1000 and stops. Otherwise the internal-test
     * check runs (skipped for H5), and submitTask follows in every case.
     */
    fun autoHandleDownload(task: Task, entity: Any? = null, params: AnalyticsExposureClickEntity? = null, isH5: Boolean = false) {
        Log.i(TAG, "autoHandleDownload: $task")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(mContext.getString(R.string.network_error_tips))
            launchSilent {
                BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                    task, 1000, getReadableTaskBuildFailedMsg(1000),
                    entity, params
                )
            }
            return
        }
        //检查是否有应用内测权限
        if (!isH5)
            // Starting the dialog does not stop the download: submitTask below is still called.
            showTestGameDialog(entity, task, params)

        submitTask(task, entity, params)
    }

    /**
     * If the status is Updated, the task goes straight to the agent with no URL check and no
     * extension row. Otherwise an empty downURL is reported as code 1002 and nothing is submitted.
     * In the remaining case the extension row is inserted before the agent is asked to handle the
     * download.
     */
    private fun submitTask(task: Task, entity: Any? = null, params: AnalyticsExposureClickEntity? = null) {
        launchSilent {
            val appStatus = queryAppStatus(task.pkgName)
            when {
                appStatus is APPStatus.Updated -> {
                    Injection.provideAgentDownloadManager(mContext).autoHandleDownload(task)
                }
                task.downURL.isEmpty() -> {
                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                        task, 1002, getReadableTaskBuildFailedMsg(1002),
                        entity, params
                    )
                }
                else -> {
                    maybeInsertTaskExtension(mContext, task, entity, params)
                    Injection.provideAgentDownloadManager(mContext).autoHandleDownload(task)
                }
            }
        }
    }

    // 内测弹窗提示
    private fun showTestGameDialog(item: Any?, task: Task, params: AnalyticsExposureClickEntity?) {
        // Items of any other type, or null, keep these defaults, so isTest stays 0 and no dialog
        // appears. DownloadData supplies only a status, so it never triggers the dialog either.
        var appStatus: APPStatus? = null
        var isTest = 0
        var isSubscribed = false
        when (item) {
            is Banner -> {
                appStatus = item.appInfo?.appStatus
                isTest = item.appInfo?.releaseType ?: 0
                isSubscribed = item.appInfo?.isSubscribe ?: false
            }
            is DownloadData -> {
                appStatus = item.appStatus
            }
            is Game -> {
                appStatus = item.appStatus
                isTest = item.releaseType
                isSubscribed = item.isSubscribe
            }
            is Promotion -> {
                appStatus = item.appStatus
                isTest = item.releaseType
                isSubscribed = item.isSubscribe
            }
            is MySubscribe -> {
                appStatus = item.getAppStatus()
                isTest = item.releaseType
                isSubscribed = item.isSubscribe()
            }
            is GameDetailData -> {
                appStatus = item.appStatus
                isTest = item.gameDetails?.releaseType ?: 0
                isSubscribed = item.gameDetails?.isSubscribe() ?: false
            }
        }

        // The dialog also requires the first component of this pair to be 0L.
        val downloadedSize = DownloaderProxy.get().getDownloadedSize(AgentTask(task))
        var uninstalled = false
        // uninstalled becomes true in two cases: an Updated status with a non-zero status field
        // and the package not installed, or a None status with the package neither installed nor
        // subscribed. Any other status leaves it false.
        if (appStatus is APPStatus.Updated) {
            val updateStatus = appStatus.status != 0
            if (updateStatus && !isAppInstalled(appStatus.pkgName)) {
                uninstalled = true
            }
        } else if (appStatus is APPStatus.None) {
            // A null pkgName is checked as an empty package name.
            if (!isAppInstalled(appStatus.pkgName ?: "") && !isSubscribed) {
                uninstalled = true
            }
        }

        // Worked case: a Game with releaseType 1, status None, not installed, not subscribed and a
        // first size of 0L opens the dialog. The same game with a first size above 0L does not.
        if (isTest == 1 && downloadedSize.first == 0L && uninstalled) {
            val intent = Intent()
            // The activity is addressed by class name inside this app's own package.
            // FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an Activity.
            intent.component = ComponentName(
                CoreCenter.getContext().packageName,
                "com.mivarex.bsamagent.TestGameDialogActivity"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("pkgName", task.pkgName)
            // The source item and analytics params are left in static fields for the dialog
            // activity to read. They stay there until the next dialog overwrites them.
            InternalTestConstants.reportData = item
            InternalTestConstants.reportParams = params
            CoreCenter.getContext().startActivity(intent)
        }
    }

    /**
     * Unlike submitTask, the empty-URL check comes first, an Updated status does nothing at all,
     * and the agent download starts before the extension row is inserted.
     */
    fun startDownload(task: Task, entity: Any? = null, params: AnalyticsExposureClickEntity? = null) {
        Log.i(TAG, "startDownload: $task")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(mContext.getString(R.string.network_error_tips))
            launchSilent {
                BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                    task, 1000, getReadableTaskBuildFailedMsg(1000),
                    entity, params
                )
            }
            return
        }
        launchSilent {
            val appStatus = queryAppStatus(task.pkgName)
            when {
                task.downURL.isEmpty() -> {
                    BSAMAgentEventUtils.maybeAnalyticsOnBuildDownloadFail(
                        task, 1002, getReadableTaskBuildFailedMsg(1002),
                        entity, params
                    )
                }
                appStatus !is APPStatus.Updated -> {
                    Injection.provideAgentDownloadManager(mContext).startDownload(task)
                    maybeInsertTaskExtension(mContext, task, entity, params)
                }
            }
        }
    }

    fun removeDownloadTask(task: Task) {
        Injection.provideAgentDownloadManager(mContext).removeDownloadTask(task)
    }

    /**
     * If the profile fails to load, this opens the login flow and abandons the request, so the
     * user has to trigger the cancel again. On success, it posts SubscribeChangeEvent(false), runs
     * the callback, and then pushes an unsubscribed status into the agent manager on the main
     * thread.
     */
    fun cancelSubscribe(pkg: String, resultCallback: () -> Unit) {
        Log.i(TAG, "cancelSubscribe")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val resultToken = CoreCenter.mediatorRepository.loadProfile()
                var accessToken: String? = null
                when (resultToken) {
                    is Result.Success -> {
                        accessToken = resultToken.data.accessToken
                    }
                    is Result.Error -> {
                        MediatorLogin.get().login(mContext, "subscribe")
                        return@launchSilent
                    }
                }

                // The repository is chosen by CommonCarrier.isToolBoxUse(). The two calls take the
                // package and the token in opposite order, and a null token is sent as an empty
                // string.
                val result = if (!CommonCarrier.isToolBoxUse())
                    CoreCenter.agentGameRepository.cancelSubscribe(pkg, accessToken.orEmpty())
                else
                    CoreCenter.arsenalRepository.cancelSubscribe(accessToken.orEmpty(), pkg)
                when (result) {
                    is Result.Success -> {
                        EventBus.getDefault().post(SubscribeChangeEvent(false))
                        resultCallback()
                        mHandler.post {
                            mAgentDownloadManager.onAppDownloadStatusChanged(
                                pkg,
                                APPStatus.Subscribe(pkg, false)
                            )
                        }
                    }
                    is Result.Error -> {
                        result.exception.printStackTrace()
                        ToastUtils.showShort(mContext.getString(R.string.cancel_subscribe_fail))
                    }
                }
            }
        } else {
            ToastUtils.showShort(mContext.getString(R.string.network_error_tips))
        }
    }

    /**
     * Mirrors cancelSubscribe with the subscribe calls. The login callback shows a toast only when
     * pageUrl is "/game_space_recommended_games" and the login flag it receives is true.
     */
    fun startSubscribe(context: Context, pkg: String, autoSubscribe: Boolean = false, pageUrl: String? = null, token: IBinder? = null, resultCallback: () -> Unit) {
        Log.i(TAG, "startSubscribe")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val resultToken = CoreCenter.mediatorRepository.loadProfile()
                var accessToken: String? = null
                when (resultToken) {
                    is Result.Success -> {
                        accessToken = resultToken.data.accessToken
                    }
                    is Result.Error -> {
                        MediatorLogin.get().login(mContext, "subscribe", false, token) {
                            if (pageUrl == "/game_space_recommended_games" && it) {
                                ToastUtils.showShort("登录成功")
                            }
                        }
                        return@launchSilent
                    }
                }

                val result = if (!CommonCarrier.isToolBoxUse())
                    CoreCenter.agentGameRepository.getAppointment(pkg, accessToken.orEmpty())
                else
                    CoreCenter.arsenalRepository.subscribeGame(accessToken.orEmpty(), pkg)
                when (result) {
                    is Result.Success -> {
                        EventBus.getDefault().post(SubscribeChangeEvent(true))
                        resultCallback()
                        mHandler.post {
                            mAgentDownloadManager.onAppDownloadStatusChanged(
                                pkg,
                                APPStatus.Subscribe(pkg, true)
                            )
                        }

                        // A missing preference counts as true. False shows the success dialog;
                        // true shows a toast and adds a calendar reminder unless the subscription
                        // was automatic.
                        val isAutoInstall = SPUtils.getInstance().getBoolean("sp_auto_install_on", true)
                        if (!isAutoInstall) {
                            SubscribeHelper.showSubscribeSuccessDialog(context)
                        } else {
                            ToastUtils.showShort(R.string.subscribe_success_tip)
                            // 发布上线订阅自动添加日历提醒
                            if (!autoSubscribe) {
                                CalendarReminderUtils.subscribeCalendar(context, pageUrl, token)
                            }
                        }
                    }
                    is Result.Error -> {
                        result.exception.printStackTrace()
                        ToastUtils.showShort(mContext.getString(R.string.subscribe_fail))
                    }
                }
            }
        } else {
            ToastUtils.showShort(mContext.getString(R.string.network_error_tips))
        }
    }

    /**
     * True when the map holds any package other than this app. For example, {self} gives false,
     * {a} gives true and {self, a} gives true. Keys are unique, so two or more entries always
     * include a non-self package.
     */
    private fun notSelfUpgrade():Boolean {
        return (mUpdateApps.size == 1 && mUpdateApps[CoreCenter.getContext().packageName] == null)
                        || mUpdateApps.size >= 2
    }

    /**
     * Locks lockObject, as the status callbacks do. The map and the agent's new-version set are
     * both replaced before any event is posted, so subscribers reading getUpdateApps see the new
     * contents.
     */
    @JvmOverloads
    fun resetUpdateApps(apps: HashMap<String, UpgradeApp>, byManual:Boolean = false) {
        synchronized(lockObject) {
            mUpdateApps.clear()
            mUpdateApps.putAll(apps)
            resetAgentNewVersionApp(apps)
            // Manual resets still replace the map and the agent set; only the events are skipped.
            // Returning here also releases the lock.
            if (byManual) {
                // 手动触发时，不发送更新事件
                return
            }
            if (mUpdateApps.isNotEmpty()) {
                // 存在非自身应用的更新时发送GameUpdateEvent
                if (notSelfUpgrade()) {
                    EventBus.getDefault().post(GameUpdateEvent(true, mUpdateApps))
                }
                // 自身有更新
                if (isSelfUpdate()) {
                    // The sticky SelfUpdateEvent(true) is posted only if no sticky event exists or
                    // the last one was false. Repeated resets that keep a self update therefore do
                    // not post it again, while late subscribers still receive it.
                    val oldSelfUpdateEvent = EventBus.getDefault().getStickyEvent(SelfUpdateEvent::class.java)
                    if (oldSelfUpdateEvent == null || !oldSelfUpdateEvent.isSelfUpdate) {
                        EventBus.getDefault().postSticky(SelfUpdateEvent(true, mUpdateApps))
                    }
                } else {
                    EventBus.getDefault().postSticky(SelfUpdateEvent(false, null))
                }
            } else {
                // An empty map posts only GameUpdateEvent(false). Any sticky SelfUpdateEvent
                // already posted stays in place.
                EventBus.getDefault().post(GameUpdateEvent(false, null))
            }
        }
    }

    /**
     * The agent set is cleared and then refilled with exactly the keys of the new map.
     */
    private fun resetAgentNewVersionApp(apps: HashMap<String, UpgradeApp>) {
        val pkgSet = apps.keys
        mAgentDownloadManager.resetNewVersionApp()
        mAgentDownloadManager.addNewVersionApp(pkgSet)
    }

    /**
     * True only if the map has this app's package with a versionCode above the installed one. For
     * example, installed 120 against an entry of 121 gives true, and 120 against 120 gives false.
     * If getVersionCode returns null, every entry compares false.
     */
    private fun isSelfUpdate(): Boolean {
        val upDateSelfApps = LinkedHashMap<String, UpgradeApp>()
        mUpdateApps.entries.forEach {
            val compareResult = getVersionCode(
                mContext,
                CoreCenter.getContext().packageName
            )?.let { versionCode ->
                it.key == CoreCenter.getContext().packageName && it.value.versionCode > versionCode
            } ?: false
            if (compareResult)
                upDateSelfApps[it.key] = it.value
        }
        return upDateSelfApps.isNotEmpty()
    }

    /**
     * Returns the live map, not a copy. Edits made through it bypass lockObject and do not update
     * the agent's new-version set.
     */
    val updateApps: HashMap<String, UpgradeApp>
        get() = mUpdateApps

    /**
     * Has a side effect: it removes this app's own entry from both the map and the agent set, then
     * returns the live map. For example, {self, a} leaves the map as {a}.
     */
    fun getExcludeSelfUpdateApps(): HashMap<String, UpgradeApp> {
        val selfUpdateApps = LinkedHashMap<String, UpgradeApp>()
        mUpdateApps.entries.forEach {
            if (it.key == CoreCenter.getContext().packageName) {
                selfUpdateApps[it.key] = it.value
            }
        }
        if (selfUpdateApps.isNotEmpty()) {
            // 移除自身升级提示
            mUpdateApps.remove(CoreCenter.getContext().packageName)
            mAgentDownloadManager.removeNewVersionApp(CoreCenter.getContext().packageName)
        }
        return mUpdateApps
    }

    /**
     * Returns null only when the map is empty. A map holding only this app's entry gives an empty
     * list, not null.
     */
    fun getUpdateAppsFilterSelf(): List<UpgradeApp>? {
        if (mUpdateApps.isEmpty()) return null
        val filterMap = mutableListOf<UpgradeApp>()
        mUpdateApps.entries.forEach {
            if (it.key != CoreCenter.getContext().packageName) {
                filterMap.add(it.value)
            }
        }
        return filterMap
    }


    /**
     * 判断当前应用是否有版本更新，有则返回true，无则返回false
     */
    fun needUpgrade(pkg: String):Boolean {
        return mUpdateApps.containsKey(pkg)
    }
    /**
     * 忽略本次升级
     */
    fun ignoreAppUpgrade(context: Context, pkg: String) {
        // Does nothing if the package has no upgrade entry. Otherwise the entry is removed
        // immediately, and UpdateIgnoreEvent is posted only after the ignore state 1 has been
        // written to the database.
        if (mUpdateApps[pkg] != null) {
            mUpdateApps.remove(pkg)
            mAgentDownloadManager.removeNewVersionApp(pkg)
            butlerLaunchSilent {
                val database = AppDatabase.getInstance(context)
                database.updateIgnoreState(pkg, 1)
                EventBus.getDefault().post(UpdateIgnoreEvent(pkg))
            }
        }
    }

    /**
     * 移除应用的更新状态
     */
    fun removeAppUpgrade(pkg: String) {
        // Unlike ignoreAppUpgrade, this writes no ignore state and posts no event.
        if (mUpdateApps[pkg] != null) {
            mUpdateApps.remove(pkg)
            mAgentDownloadManager.removeNewVersionApp(pkg)
        }
    }

    /**
     * 根据gameId获取游戏信息，组装Task，并完善task信息(task包含路径信息)
     */
    suspend fun getTaskByGameId(gameId: Long, taskId: Int, requireWiFi: Int, from: String?,
                                subFrom: String?): Task? {
        // Stays null when getGameInfoById returns null, which happens with no network or when the
        // fetch fails. The copy returned by inspectAttribute replaces the built task.
        var task: Task? = null
        val gameInfo = getGameInfoById(gameId)
        gameInfo?.run {
            task = Task(
                pkgName, appName, appIcon,
                downloadUrl, taskId.toLong(),
                requireWiFi, from, subFrom, apkHash,
                versionCode.toString(), size
            )
            task = task!!.inspectAttribute()
        }
        return task
    }

    suspend fun getGameInfoById(gameId: Long): GameInfo? {
        return withContext(mAppExecutors.ioContext) {
            // With no network, it shows a toast and returns null before any request is made.
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showShort(mContext.getString(R.string.network_error_tips))
                return@withContext null
            }
            var accessToken: String? = null
            val result = CoreCenter.mediatorRepository.loadProfile()
            // A failed profile load is ignored, and the game info request is sent with an empty
            // token.
            when (result) {
                is Result.Success -> {
                    accessToken = result.data.accessToken
                }
                is Result.Error -> {
                }
            }
            val gameInfo = CoreCenter.agentGameRepository.getGameInfoById(gameId, null, accessToken.orEmpty())
            when (gameInfo) {
                is Result.Success -> {
                    gameInfo.data
                }
                is Result.Error -> {
                    Log.i(TAG, "get game info by id error")
                    gameInfo.exception.printStackTrace()
                    null
                }
            }
        }
    }

    fun showUpgradeTip(show: Boolean) {
        // Whatever the previous value, mShowUpdateTip equals show after this check.
        if (mShowUpdateTip xor show) {
            mShowUpdateTip = show
        }
        // commit() writes the preference synchronously on every call, even when the flag did not
        // change.
        mContext.getSharedPreferences("app_update", Context.MODE_PRIVATE)
            .edit().putBoolean("show_update_tip", mShowUpdateTip).commit()
        launchSilent {
            // AppManagerService is told that the upgrade is no longer showing only when the flag
            // is false; passing true makes no such call.
            if (!mShowUpdateTip) {
                AppManagerService.updateUpgradeShowing(mContext, false)
            }
        }
    }
}
