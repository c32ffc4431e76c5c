/*
 * Sends download-lifecycle and failure reports for app tasks to a backend repository, and keeps an
 * in-memory retry queue for failed app-fail reports. The four lifecycle reporters build a
 * DownloadReportRequest from the Task, the device and the installed versions. They fetch the
 * current access token from the profile and send the request through the agent or arsenal
 * repository, chosen by CommonCarrier. Only reportAppFailAction retries: failures go into
 * appFailReportTask, a Timer runs CountTask every two minutes, and each run re-enters
 * reportAppFailAction for one entry. Within this object, the queue, the timer fields and
 * isTimerRun are only changed while holding the appFailReportTask lock.
 */
package com.mivarex.bsamagent.core.statistics

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AppFailData
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.DownloadReportRequest
import com.mivarex.bsamagent.core.data.UrlFailureRequest
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.event.ActionReportedEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.butler.utils.getVersionCode
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus

object ReportDataUtil {

    private const val BS_APP_ID = 2000005055

    private const val LOG_TAG = "ReportDataHelper"

    /**
     * Status codes below are written to the downloadStatus field; the lifecycle order is start 1,
     * download success 4, install success 5, with pause 2 and delete 3 as side exits.
     */
    private const val DOWNLOAD_STATUS_START_DOWNLOAD = 1

    private const val DOWNLOAD_STATUS_MANUAL_PAUSE = 2

    private const val DOWNLOAD_STATUS_MANUAL_DELETE = 3

    private const val DOWNLOAD_SCENE_AUTO_UPDATE = 7

    private const val DOWNLOAD_STATUS_DOWNLOAD_SUCCESS = 4

    private const val DOWNLOAD_STATUS_INSTALL_SUCCESS = 5

    private const val DOWNLOAD_APP_TYPE_GAME = 0
    private const val DOWNLOAD_APP_TYPE_APP = 1

    /**
     * Scene codes are produced only by getDownloadScene from a task's startupType and sent as
     * downloadScene.
     */
    private const val DOWNLOAD_SCENE_SUBSCRIBE_AUTO = 1
    private const val DOWNLOAD_SCENE_PUSH_FORCE_INSTALL = 2
    private const val DOWNLOAD_SCENE_MANUAL_INSTALL = 3
    private const val DOWNLOAD_SCENE_DETAIL_AUTO_INSTALL = 4
    private const val DOWNLOAD_SCENE_LOTTERY_INSTALL = 5
    private const val DOWNLOAD_SCENE_SUBSCRIBE_ACTIVE_AUTO = 6

    private const val INSTALL_TYPE_NEW_INSTALL = 1
    private const val INSTALL_TYPE_DIFFERENT_VERSION = 2//install安装，覆盖安装
    private const val INSTALL_TYPE_SAME_VERSION = 3//install安装，覆盖安装

    /**
     * 120 000 ms, used by startTimer both as the first delay and as the repeat period of
     * CountTask.
     */
    private const val MSG_TIME_DELAY_MS = 120 * 1000L

    // 这两个变量用来定时重新上报失败的数据
    private var mTimer: Timer? = null
    /**
     * Set together with mTimer in startTimer and nulled together in clearTimer, so a new CountTask
     * is built whenever the timer is restarted.
     */
    private var mTask: ReportDataUtil.CountTask? = null
    /**
     * Retry queue of failed app-fail reports, at most one entry per package; every read and write
     * in this object happens inside synchronized(appFailReportTask), which is also the lock
     * CountTask.run holds.
     */
    val appFailReportTask: ArrayList<AppFailData> = ArrayList()
    /**
     * Guards startTimer against scheduling the task twice; reset only when clearTimer actually
     * cancels the timer.
     */
    private var isTimerRun: Boolean = false

    /**
     * Only applicationType 0 counts as a game; every other value, including unexpected ones, is
     * reported as an app.
     */
    private fun getReportAppType(task: Task): Int {
        return if (task.applicationType == 0) {
            DOWNLOAD_APP_TYPE_GAME
        } else {
            DOWNLOAD_APP_TYPE_APP
        }
    }

    // 任务启动类型转换为上报的下载场景
    private fun getDownloadScene(task: Task): Int {
        return when (task.startupType) {
            1 -> {
                DOWNLOAD_SCENE_MANUAL_INSTALL
            }
            2 -> {
                DOWNLOAD_SCENE_SUBSCRIBE_AUTO
            }
            3 -> {
                DOWNLOAD_SCENE_AUTO_UPDATE
            }
            4 -> {
                DOWNLOAD_SCENE_MANUAL_INSTALL
            }
            5 -> {
                DOWNLOAD_SCENE_SUBSCRIBE_ACTIVE_AUTO
            }
            6 -> {
                DOWNLOAD_SCENE_DETAIL_AUTO_INSTALL
            }
            7 -> {
                DOWNLOAD_SCENE_PUSH_FORCE_INSTALL
            }
            8 -> {
                DOWNLOAD_SCENE_LOTTERY_INSTALL
            }
            else -> {
                -1
            }
        }
    }

    /**
     * Compares the task's target version with the installed one: for example task "105" against
     * installed 105 gives 3 (same version), against 104 gives 2, and a null local version becomes
     * -1 and gives 1 (new install). Any exception, such as a versionCode string that toInt cannot
     * parse, also yields new install.
     */
    private fun getInstallType(context: Context, task: Task): Int {
        return try {
            val downloadedVersion = task.versionCode?.toInt() ?: 0
            val localVersion = getVersionCode(context, task.pkgName) ?: -1
            if (localVersion < 0) {
                INSTALL_TYPE_NEW_INSTALL
            } else {
                if (downloadedVersion == localVersion) INSTALL_TYPE_SAME_VERSION else INSTALL_TYPE_DIFFERENT_VERSION
            }
        } catch (e: Exception) {
            INSTALL_TYPE_NEW_INSTALL
        }
    }

    /**
     * A null or unparsable task versionCode is reported as 0.
     */
    private fun getTaskVersionInt(task: Task): Int {
        return try {
            task.versionCode?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

    /**
     * A null result or an exception from getVersionCode is reported as -1, the same value used for
     * stages a report does not cover.
     */
    private fun getAppVersionInt(context: Context, pkg: String): Int {
        return try {
            getVersionCode(context, pkg) ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * 任务开始下载，状态上报
     * */
    suspend fun reportStartDownload(context: Context, task: Task) {
        // Each lifecycle report passes the same task.createTime to generateTaskAnalyticKey, so
        // every stage of one task starts from the same input for its taskId.
        val deviceId = CoreCenter.getInAppDeviceID(context)
        // The reporting app's own version; null falls back to 0.
        val appVersionCode = getVersionCode(context, context.packageName) ?: 0
        val taskId = generateTaskAnalyticKey(task.createTime.toString())
        // 后六项依次为开始下载、下载完成、安装完成阶段的本地版本和任务版本，未涉及的阶段填-1
        val requestArgs = DownloadReportRequest(
            appUId = deviceId,
            appVersionCode = appVersionCode,
            taskId = taskId,
            downloadAppType = getReportAppType(task),
            downloadAppId = BS_APP_ID,
            downloadPkgName = task.pkgName,
            downloadScene = getDownloadScene(task),
            downloadStatus = DOWNLOAD_STATUS_START_DOWNLOAD,
            installType = getInstallType(context, task),
            getAppVersionInt(context, task.pkgName),
            getTaskVersionInt(task),
            -1,
            -1,
            -1,
            -1
        )
        // 获取当前登陆用户access token
        val cachedAccessToken =
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> null
            }
        // The request goes to the agent game repository unless isToolBoxUse() is true, in which
        // case the arsenal repository receives the same token and arguments.
        val result = if (!CommonCarrier.isToolBoxUse()) {
            Injection.provideAgentGameRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        } else {
            Injection.provideArsenalRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        }
        // Failures here are only logged; unlike reportAppFailAction, lifecycle reports are never
        // queued for retry.
        if (result is Result.Success) {
            Log.i(LOG_TAG, "report start download success[${task.pkgName}]")
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            Log.i(LOG_TAG, "report start download failed[${task.pkgName}]")
        }
    }

    /**
     * 任务下载完成 上报
     */
    suspend fun reportDownloadSuccess(context: Context, task: Task) {
        val deviceId = CoreCenter.getInAppDeviceID(context)
        val appVersionCode = getVersionCode(context, context.packageName) ?: 0
        val taskId = generateTaskAnalyticKey(task.createTime.toString())
        // Download success fills only the second version pair (local version, task version) and
        // leaves the start and install pairs at -1.
        val requestArgs = DownloadReportRequest(
            appUId = deviceId,
            appVersionCode = appVersionCode,
            taskId = taskId,
            downloadAppType = getReportAppType(task),
            downloadAppId = BS_APP_ID,
            downloadPkgName = task.pkgName,
            downloadScene = getDownloadScene(task),
            downloadStatus = DOWNLOAD_STATUS_DOWNLOAD_SUCCESS,
            installType = getInstallType(context, task),
            -1,
            -1,
            getAppVersionInt(context, task.pkgName),
            getTaskVersionInt(task),
            -1,
            -1
        )
        // 获取当前登陆用户access token
        val cachedAccessToken =
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> null
            }
        val result = if (!CommonCarrier.isToolBoxUse()) {
            Injection.provideAgentGameRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        } else {
            Injection.provideArsenalRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        }
        if (result is Result.Success) {
            Log.i(LOG_TAG, "report download success[${task.pkgName}]")
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            Log.i(LOG_TAG, "report download failed[${task.pkgName}]")
        }
    }

    /**
     * 任务下载暂停、移除 上报
     */
    suspend fun reportDownloadPaused(context: Context, task: Task, isRemove: Boolean) {
        // One method serves both user actions: isRemove true reports status 3 (manual delete),
        // false reports status 2 (manual pause).
        val downloadStatus =
            if (isRemove) DOWNLOAD_STATUS_MANUAL_DELETE else DOWNLOAD_STATUS_MANUAL_PAUSE
        val deviceId = CoreCenter.getInAppDeviceID(context)
        val appVersionCode = getVersionCode(context, context.packageName) ?: 0
        val taskId = generateTaskAnalyticKey(task.createTime.toString())
        // Pause and delete send -1 for all six version slots, so no version stage is recorded for
        // them.
        val requestArgs = DownloadReportRequest(
            appUId = deviceId,
            appVersionCode = appVersionCode,
            taskId = taskId,
            downloadAppType = getReportAppType(task),
            downloadAppId = BS_APP_ID,
            downloadPkgName = task.pkgName,
            downloadScene = getDownloadScene(task),
            downloadStatus = downloadStatus,
            installType = getInstallType(context, task),
            -1,
            -1,
            -1,
            -1,
            -1,
            -1
        )
        // 获取当前登陆用户access token
        val cachedAccessToken =
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> null
            }
        val result = if (!CommonCarrier.isToolBoxUse()) {
            Injection.provideAgentGameRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        } else {
            Injection.provideArsenalRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        }
        if (result is Result.Success) {
            if (isRemove) {
                Log.i(LOG_TAG, "report download delete success[${task.pkgName}]")
            } else {
                Log.i(LOG_TAG, "report download paused success[${task.pkgName}]")
            }
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            if (isRemove) {
                Log.i(LOG_TAG, "report download delete failed[${task.pkgName}]")
            } else {
                Log.i(LOG_TAG, "report download paused failed[${task.pkgName}]")
            }
        }
    }

    /**
     * 任务安装完成 上报
     */
    suspend fun reportInstallSuccess(context: Context, task: Task) {
        val deviceId = CoreCenter.getInAppDeviceID(context)
        val appVersionCode = getVersionCode(context, context.packageName) ?: 0
        val taskId = generateTaskAnalyticKey(task.createTime.toString())
        // Install success fills only the third version pair; the local version is read after
        // installation.
        val requestArgs = DownloadReportRequest(
            appUId = deviceId,
            appVersionCode = appVersionCode,
            taskId = taskId,
            downloadAppType = getReportAppType(task),
            downloadAppId = BS_APP_ID,
            downloadPkgName = task.pkgName,
            downloadScene = getDownloadScene(task),
            downloadStatus = DOWNLOAD_STATUS_INSTALL_SUCCESS,
            installType = getInstallType(context, task),
            -1,
            -1,
            -1,
            -1,
            getAppVersionInt(context, task.pkgName),
            getTaskVersionInt(task)
        )
        // 获取当前登陆用户access token
        val cachedAccessToken =
            when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    result.data.accessToken
                }
                else -> null
            }
        val result = if (!CommonCarrier.isToolBoxUse()) {
            Injection.provideAgentGameRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        } else {
            Injection.provideArsenalRepository(context)
                .reportGameDownload(cachedAccessToken.orEmpty(), requestArgs)
        }
        // ActionReportedEvent is posted only after a successful install report, never on failure
        // or for other stages.
        if (result is Result.Success) {
            Log.i(LOG_TAG, "report install success[${task.pkgName}]")
            // 每次上报成功就发送消息
            EventBus.getDefault().post(ActionReportedEvent())
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            Log.i(LOG_TAG, "report install failed[${task.pkgName}]")
        }
    }

    /**
     * 下载地址失效 上报
     */
    suspend fun reportUrlFailure(context: Context, task: Task) {
        // Runs only in the BSAMAgent setup and always uses the agent repository, whatever
        // isToolBoxUse() returns.
        if (!CommonCarrier.isBSAMAgentUse()) {
            return
        }
        Log.i(LOG_TAG, "reportUrlFailure")
        // 获取当前登陆用户access token
        val cachedAccessToken = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
            is Result.Success -> {
                result.data.accessToken
            }
            else -> null
        }
        // Only the package name is sent; task version and createTime are not part of this request.
        val requestArgs = UrlFailureRequest(pkgName = task.pkgName)
        // Report url failure
        val result = Injection.provideAgentGameRepository(context)
            .reportUrlFailure(cachedAccessToken.orEmpty(), requestArgs)
        if (result is Result.Success) {
            Log.i(LOG_TAG, "report UrlFailure success[${task.pkgName}]")
        } else if (result is Result.Error) {
            result.exception.printStackTrace()
            Log.i(LOG_TAG, "report UrlFailure failed[${task.pkgName}]")
        }
    }

    /**
     * 下载应用失败的上报
     */
    suspend fun reportAppFailAction(context: Context, pkgName: String, createTime: Long, taskVersionCode: String?, errorCode: Int) {
        // Like reportUrlFailure, this is skipped unless isBSAMAgentUse() is true; CountTask
        // retries also pass through this check.
        if (!CommonCarrier.isBSAMAgentUse()) {
            return
        }
        Log.i(LOG_TAG, "report app fail action[$pkgName:::$errorCode]")
        // The extension row is looked up by package plus createTime and supplies only versionName;
        // a missing row sends an empty versionName.
        val primaryKey = generateTaskDownloadKey(pkgName, createTime.toString())
        val taskExtension = AppDatabase.getInstance(CoreCenter.context).agentTaskExtensionDao().queryExtension(primaryKey)
        // 获取当前登陆用户access token
        val cachedAccessToken = when (val result = CoreCenter.mediatorRepository.loadProfile()) {
            is Result.Success -> result.data.accessToken
            else -> null
        }
        // A null taskVersionCode stays null and becomes -1 below; an unparsable one becomes -1
        // here, so both cases send -1.
        val versionCode = try {
            taskVersionCode?.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
        // errMsg comes from BSAMAgentEventUtils.getHumanReadableReason; a null reason is sent as
        // an empty string.
        val requestArgs = AppFailRequest(
            pkgName = pkgName,
            versionCode = versionCode ?: -1,
            versionName = taskExtension?.versionName ?: "", errCode = errorCode, errMsg = BSAMAgentEventUtils.getHumanReadableReason(errorCode).orEmpty()
            )
        // report app fail
        val result = Injection.provideAgentGameRepository(context)
            .reportAppFail(cachedAccessToken.orEmpty(), requestArgs)
        if (result is Result.Success) {
            Log.i(LOG_TAG, "report app fail action success[$pkgName]")
            // A success removes every queued entry for this package, whether it came from a first
            // call or a CountTask retry. clearTimer then stops the timer only if the queue has
            // become empty.
            synchronized(appFailReportTask) {
                if (appFailReportTask.size > 0) {
                    // 成功的上报一定要清理本地上报缓存，以免重复上报
                    removeDataByPkgName(pkgName)
                    clearTimer()
                }
            }
        } else if (result is Result.Error) {
            Log.i(LOG_TAG, "report app fail action failed[$pkgName]")
            // Trace of one package: the first failure queues it with retryCount 0, and each failed
            // retry raises the count by one. At 3 removeDataByCount drops it, so a package gets at
            // most three retries after the first failure.
            synchronized(appFailReportTask) {
                initAppFailData(pkgName, createTime, taskVersionCode, errorCode)
                // 上报满3次的任务需要被清除
                removeDataByCount()
                // The timer keeps running while any entry remains and is torn down once the queue
                // is empty; startTimer ignores repeat calls while running.
                if (appFailReportTask.size > 0) {
                    startTimer()
                } else {
                    clearTimer()
                }
            }
            result.exception.printStackTrace()
        }
    }

    /**
     * 上报失败的数据初始化
     */
    private fun initAppFailData(pkgName: String, createTime: Long, versionCode: String?, errorCode: Int) {
        // If the package is already queued, only its retryCount grows; its stored createTime,
        // versionCode, errorCode and lastFailReportTime are left unchanged.
        for (entry in appFailReportTask) {
            if (entry.pkgName == pkgName) {
                // recover pkgname,increase report count only
                entry.retryCount ++
                return
            }
        }
        // new add data to reissue
        val appFailItem = AppFailData(pkgName, createTime, versionCode ,errorCode = errorCode,retryCount = 0, lastFailReportTime =  System.currentTimeMillis())
        appFailReportTask.add(appFailItem)
    }

    private fun startTimer() {
        Log.i(LOG_TAG, "startTimer isTimerRun: $isTimerRun")
        // Returning here keeps one schedule per Timer; a second schedule call would add another
        // periodic run.
        if (isTimerRun) {
            return
        }
        if (mTimer == null) {
            mTimer = Timer()
        }
        if (mTask == null) {
            mTask = CountTask()
        }
        // First run 120 s after the first queued failure, then every 120 s until clearTimer
        // cancels it.
        mTimer?.schedule(mTask!!, MSG_TIME_DELAY_MS, MSG_TIME_DELAY_MS)
        isTimerRun = true
    }

    private fun clearTimer() {
        Log.i(LOG_TAG, "clearTimer size: ${appFailReportTask.size}")
        // Does nothing while entries remain, so calling it after a success or from CountTask stops
        // the timer only when the queue is empty.
        if (appFailReportTask.size > 0) {
            return
        }
        mTimer?.let {
            it.cancel()
            mTimer = null
        }
        mTask?.let {
            it.cancel()
            mTask = null
        }
        isTimerRun = false
    }

    private fun removeDataByPkgName(pkgName: String) {
        Log.i(LOG_TAG, "removeDataByPkgName pkgName: $pkgName")
        // Matches are collected first and removed afterwards, because removing from an ArrayList
        // inside its for-each loop throws ConcurrentModificationException.
        val removeList: ArrayList<AppFailData> = ArrayList()

        for (item in appFailReportTask) {
            if (item.pkgName == pkgName) {
                removeList.add(item)
            }
        }
        appFailReportTask.removeAll(removeList)
    }

    /**
     * Drops entries whose retryCount has reached 3, the same limit CountTask uses to skip entries.
     */
    private fun removeDataByCount() {
        Log.i(LOG_TAG, "removeDataByCount")
        val removeList: ArrayList<AppFailData> = ArrayList()
        for (item in appFailReportTask) {
            if (item.retryCount >= 3) {
                removeList.add(item)
            }
        }
        appFailReportTask.removeAll(removeList)
    }

    /**
     * Runs on the Timer thread and holds the queue lock for the whole pass, so queue changes in
     * reportAppFailAction cannot interleave with a scan.
     */
    class CountTask : TimerTask() {

        override fun run() = synchronized(appFailReportTask) {
            for (data in appFailReportTask) {
                if (data.retryCount < 3) {
                    /**
                     * 只要离上次的上报时间超过一分钟,就再次上报
                     */

                    val currentTime = System.currentTimeMillis()
                    // With a 120 s period this gate only affects recent entries: an entry queued
                    // 90 s after the timer started is 30 s old at the first run and is skipped,
                    // then sent at the next run.
                    if (data.lastFailReportTime > 0 && currentTime - data.lastFailReportTime <= 60 * 1000) {
                        Log.i(LOG_TAG, "fail result has reported in last 1 minute:::${data.pkgName}:::${data.errorCode}")
                        continue
                    } else {
                        // The timestamp is updated before the resend, so the next run skips this
                        // entry for a minute whether the resend succeeds or fails.
                        data.lastFailReportTime = currentTime
                        Log.i(LOG_TAG, "fail result to report:::${data.pkgName}:::${data.errorCode}")
                        // 每次只取出一个上报,下次执行任务时再取下一个
                        launchSilent {
                            // A null stored version is passed as "-1", which parses to -1,
                            // matching how reportAppFailAction treats a missing version.
                            reportAppFailAction(
                                CoreCenter.context,
                                data.pkgName,
                                data.createTime,
                                data.versionCode ?: "-1",
                                data.errorCode
                            )
                        }
                        // Returning after one launch means at most one entry is resent per timer
                        // run; the others wait for later runs.
                        return
                    }
                }
            }
            // 没有需要上报的数据时清理计时器
            clearTimer()
        }
    }
}
