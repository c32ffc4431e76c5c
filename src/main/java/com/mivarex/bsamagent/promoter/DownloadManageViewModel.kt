/*
 * Backs a download screen with three lists: the active download rows in mShowVectorData, the
 * download history in downloadData/downloadHistory, and recommended games in recommendData.
 * getDownloadData builds the active rows and sets mHasQuery. Until it has run,
 * appTaskStatusChanged ignores task events. The two overridden callbacks change the shown
 * LinkedList in place and repost it. mAddPosition and mDeletePosition tell the view which row
 * changed. Row clicks are passed by position to CoreDownloadManager or OnClickAdapter. History and
 * recommendations load in launchSilent coroutines and are published with postValue.
 */
package com.mivarex.bsamagent.promoter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.CoreDownloadManager
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.generateTaskDownloadKey
import com.mivarex.bsamagent.core.util.ClickTimeCheckUtils
import com.mivarex.bsamagent.core.util.getXTraceId
import com.mivarex.bsamagent.data.DownloadStatusInfo
import com.mivarex.bsamagent.detail.model.ObservableViewModel
import com.mivarex.bsamagent.util.getInstalledPackages
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.mivarex.bsamagent.butler.injection.Injection as ButlerInjection

/**
 * 下载中心viewmodel
 */
class DownloadManageViewModel : ObservableViewModel() {
    companion object {
        const val TAG = "DownloadManageViewModel"
    }

    /**
     * Becomes true only after getDownloadData has posted its first list. Before that,
     * appTaskStatusChanged returns at once.
     */
    private var mHasQuery = false

    /**
     * Backing list for the history. This same instance is passed as listData in every successful
     * downloadHistory state, so later removals also show through states posted earlier.
     */
    private val downloadData = ArrayList<DownloadData>()

    val downloadHistory = MutableLiveData<ListDataUiState<DownloadData>>()

    val recommendData = MutableLiveData<List<Game>>()


    val collapsed = MutableLiveData<Boolean>()
    val collapsedDownLoader = MutableLiveData<Boolean>()

    /**
     * Active task rows, changed in place by the status callbacks and then reposted.
     */
    val mShowVectorData = MutableLiveData<LinkedList<DownloadStatusInfo>>()
    val mDeleteDialogPosition = MutableLiveData<Int>()
    /**
     * Kept instance, used only by delete. Other methods call Injection.provideCoreDownloadManager
     * again at each use.
     */
    private var mCoreDownloadManager: CoreDownloadManager =
            Injection.provideCoreDownloadManager(CoreCenter.context)
    val mAddPosition = MutableLiveData<Int>()
    val mDeletePosition = MutableLiveData<Int>()
    val mUpdateList = MutableLiveData<List<UpgradeApp>>()


    /**
     * Both sections start collapsed.
     */
    fun init() {
        collapsed.postValue(true)
        collapsedDownLoader.postValue(true)
        notifyChange()
    }

    fun setCollapsed(collapsed: Boolean) {
        // The comparison reads .value, which a postValue call only updates once the main thread
        // runs the posted task.
        if (this@DownloadManageViewModel.collapsed.value != collapsed) {
            this@DownloadManageViewModel.collapsed.postValue(collapsed)
            notifyChange()
        }
    }

    fun setCollapsedDownLoader(collapsed: Boolean) {
        if (this@DownloadManageViewModel.collapsedDownLoader.value != collapsed) {
            this@DownloadManageViewModel.collapsedDownLoader.postValue(collapsed)
            notifyChange()
        }
    }


    /**
     * Linear scan that returns the first index whose task pkgName matches. Returns -1 when the
     * list is null or nothing matches.
     */
    private fun getPosition(pkgName: String): Int {
        val statusInfos = mShowVectorData.value
        var position = -1
        statusInfos?.let { infos ->
            for (i in 0 until infos.size) {
                infos[i].let { info ->
                    if (info.task.pkgName == pkgName) {
                        position = i
                        return position
                    }
                }
            }
        }

        return position
    }

    /**
     * First index whose status is not Downloading, or -1 if every row is downloading or the list
     * is null. downloadStatusChanged uses it to keep downloading rows ahead of the rest.
     */
    private fun getFirstPositionForNotDownloading(): Int {
        val statusInfos = mShowVectorData.value
        var position = -1
        statusInfos?.let { infos ->
            for (i in 0 until infos.size) {
                infos[i].let { info ->
                    if (info.getStatus() !is APPStatus.Downloading) {
                        position = i
                        return position
                    }
                }
            }
        }
        return position
    }

    /**
     * Example: rows [A downloading, B waiting, C waiting] and C turns Downloading. position is 2
     * and the first non-downloading index is 1, so C is taken out and reinserted at 1, giving [A,
     * C, B], and the list is reposted. In every other case only the row's status object is updated
     * and the LiveData is not re-emitted.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        val position = getPosition(pkg)
        val firstPositionForNotDownloading = getFirstPositionForNotDownloading()
        // Unknown packages are ignored, even though the first non-downloading index has already
        // been computed.
        if (position < 0) return
        mShowVectorData.value?.let {
            if (it.isNotEmpty()) {
                if (status is APPStatus.Downloading && firstPositionForNotDownloading >= 0 && position > firstPositionForNotDownloading) {
                    val downloadStatusInfo = it[position]
                    it.removeAt(position)
                    downloadStatusInfo.setStatus(status)
                    if (it.size > firstPositionForNotDownloading) {
                        it.add(firstPositionForNotDownloading, downloadStatusInfo)
                    } else {
                        it.add(downloadStatusInfo)
                    }
                    mShowVectorData.postValue(it)
                } else {
                    it[position].setStatus(status)
                }
            }

        }
    }

    /**
     * Only asks the view to show a confirmation dialog for this row. The actual removal is
     * delete(position).
     */
    fun deleteTask(position: Int) {
        mShowVectorData.value?.let {
            if (position < it.size) {
                mDeleteDialogPosition.postValue(position)
            }
        }
    }

    fun buttonClick(position: Int) {
        mShowVectorData.value?.let {
            // Clicks on the same package within 1000 ms of the previous one are dropped.
            if (!ClickTimeCheckUtils.isClickTimeShort(1000L, it[position].task.pkgName)) {
                val task = it[position].task
                task.inspectAttribute()
                Injection.provideCoreDownloadManager(CoreCenter.context)
                        .autoHandleDownload(task)
            }
        }

    }

    /**
     * Opens the detail page for the row's package with the fixed source "/my".
     */
    fun viewDetail(position: Int, subFrom: String) {
        mShowVectorData.value?.let {
            OnClickAdapter.sharedInstance.onToDetail(it[position].task.pkgName, "/my")
        }
    }


    /**
     * Leaves mShowVectorData untouched. The row leaves the list only when appTaskStatusChanged
     * receives a Removed event for its package.
     */
    fun delete(position: Int) {
        mShowVectorData.value?.let {
            if (position < it.size) {
                mCoreDownloadManager.removeDownloadTask(it[position].task)
            }
        }

    }


    /**
     * 获取映射表
     */
    fun getDownloadData() {
        // Runs on the main dispatcher and builds a fresh LinkedList from filteredActiveTaskMap,
        // whose keys are the package names used for queryAppStatus.
        GlobalScope.launch(Dispatchers.Main) {
            val agentDownloadManager = ButlerInjection.provideAgentDownloadManager(CoreCenter.context)
            val downloadTasks = agentDownloadManager.filteredActiveTaskMap
            val vector = LinkedList<DownloadStatusInfo>()
            downloadTasks.forEach {
                val downloadTask = it.value
                val taskStatus = ButlerInjection.provideAgentDownloadManager(CoreCenter.context)
                        .queryAppStatus(it.key)
                // A task with finished greater than zero is skipped unless its status is
                // WaitingInstall, so only finished tasks waiting for install stay listed.
                if (downloadTask.finished > 0L && taskStatus !is APPStatus.WaitingInstall)
                    return@forEach
                vector.add(DownloadStatusInfo(downloadTask, taskStatus))
            }
            mShowVectorData.postValue(vector)
            mHasQuery = true
        }
    }


    /**
     * 获取下载历史记录
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    fun getDownloadHistory() {
        Log.i(TAG, "getDownloadHistory")
        launchSilent {
            val agentDownloadManager = ButlerInjection.provideAgentDownloadManager(CoreCenter.context)
            val result = agentDownloadManager.queryDownloadHistory()
            // The list is cleared first, so a repeated call rebuilds it instead of appending. On
            // failure it stays empty.
            downloadData.clear()
            if (result is Result.Success) {
                val mTaskList = result.data
                for (index in mTaskList.indices) {
                    // For each history task, its extension row is looked up by
                    // generateTaskDownloadKey and its current app status is read from
                    // CoreDownloadManager.
                    val extension = AppDatabase.getInstance(CoreCenter.context)
                            .agentTaskExtensionDao()
                            .queryExtension(generateTaskDownloadKey(mTaskList[index]))
                    val resultDownloadStatus = Injection.provideCoreDownloadManager(CoreCenter.context)
                            .queryAppStatus(mTaskList[index].pkgName)
                    val downloadData = DownloadData(mTaskList[index], resultDownloadStatus)
                    downloadData.extension = extension
                    this@DownloadManageViewModel.downloadData.add(downloadData)
                }
                // isEmpty is taken from the freshly built list, and the list itself is handed over
                // as listData.
                downloadHistory.postValue(downloadData.isEmpty().let {
                    ListDataUiState(
                            isSuccess = true,
                            isEmpty = it,
                            listData = this@DownloadManageViewModel.downloadData
                    )
                })
            } else {
                downloadHistory.postValue(
                        ListDataUiState(
                                isSuccess = false,
                                listData = ArrayList()
                        )
                )
                // Any result that is not Success is cast to Result.Error here.
                val exception = (result as Result.Error).exception
                exception.printStackTrace()
                Log.e(TAG, "e: ${exception.message}")
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun getGameRecommend(limit: Int = 5) {
        Log.i(TAG, "getGameRecommend")
        // Returns without posting when there is no network, so recommendData keeps its previous
        // value.
        if (!NetworkUtils.isConnected()) return
        launchSilent {
            // token stays null when the profile load fails, and the request is still sent without
            // it.
            var token: String? = null
            val userProfileResult = CoreCenter.mediatorRepository.loadProfile()
            if (userProfileResult is Result.Success) {
                token = userProfileResult.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            val packages = getInstalledPackages(CoreCenter.context)
            val request = RecommendRequest(packages)
            // The repository depends on isToolBoxUse. The two calls take limit and token in
            // opposite argument orders.
            val recommend = if (!CommonCarrier.isToolBoxUse()) {
                CoreCenter.agentGameRepository.getGameRecommends(limit, token, request)
            } else {
                CoreCenter.arsenalRepository.getGameRecommends(token, limit, request)
            }
            if (recommend is Result.Success) {
                val xTraceId = recommend.getXTraceId()
                val gameData = recommend.data.games
                for (index in gameData.indices) {
                    // Games whose Status equals 3 get a Subscribe status built from isSubscribe.
                    // Every other game gets its status from CoreDownloadManager.
                    if (gameData[index].Status == 3) {
                        gameData[index].appStatus = APPStatus.Subscribe(
                                gameData[index].pkgName,
                                gameData[index].isSubscribe
                        )
                    } else {
                        gameData[index].apply {
                            appStatus =
                                    Injection.provideCoreDownloadManager(CoreCenter.context).queryAppStatus(
                                            gameData[index].pkgName
                                    )
                        }
                    }
                    // Every game carries the trace id of the response it came in.
                    gameData[index].xTraceId = xTraceId
                }
                recommendData.postValue(gameData)
            }
        }
    }

    /**
     * Removes the row from the local list and from the agent download manager, then reposts the
     * same list instance with isEmpty recomputed.
     */
    fun removeTask(position: Int) {
        Log.i(TAG, "position = $position")
        val task = downloadData[position].task
        downloadData.removeAt(position)
        ButlerInjection.provideAgentDownloadManager(CoreCenter.context)
                .removeDownloadTask(task)
        downloadHistory.postValue(
                ListDataUiState(
                        isSuccess = true,
                        isEmpty = downloadData.isEmpty(),
                        listData = downloadData
                )
        )
    }

    /**
     * Each task is removed through the manager before the local list is cleared. The posted state
     * omits isEmpty, so it takes the ListDataUiState default.
     */
    fun clearAllTask() {
        Log.i(TAG, "clearAllTask")
        for (index in downloadData.indices) {
            ButlerInjection.provideAgentDownloadManager(CoreCenter.context)
                    .removeDownloadTask(downloadData[index].task)
        }
        downloadData.clear()
        downloadHistory.postValue(
                ListDataUiState(
                        isSuccess = true,
                        listData = ArrayList()
                )
        )
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
        // Events that arrive before the first getDownloadData are dropped, not queued.
        if (!mHasQuery) return
        val taskInfos = mShowVectorData.value
        if (taskInfos != null) {
            // An added task becomes a new row in Waiting status. It is skipped if a row with the
            // same pkgName already exists.
            if (status is TaskStatus.Added) {
                val task = status.task
                val downloadStatusInfo = DownloadStatusInfo(task, APPStatus.Waiting(task.pkgName))
                Log.d(TAG, "task changed add  vector size:" + taskInfos.size)
                if (taskInfos.isNotEmpty()) {
                    Log.d(TAG, "vector is not null" + taskInfos.size)
                    var isInTask = false
                    for (tmp in taskInfos) {
                        if (tmp.task.pkgName == task.pkgName) {
                            isInTask = true
                            break
                        }
                    }
                    Log.d(TAG, "is in task:$isInTask")
                    if (!isInTask) {
                        taskInfos.add(downloadStatusInfo)
                        mShowVectorData.postValue(taskInfos)
                        // Example: a list of 2 rows grows to 3 and posts index 2. This position is
                        // not posted when the list was empty before the add.
                        mAddPosition.postValue(taskInfos.size - 1)
                    }
                } else {
                    Log.d(TAG, "vector is null")
                    taskInfos.add(downloadStatusInfo)
                    mShowVectorData.postValue(taskInfos)
                }
                Log.d(TAG, "after add vector size:" + taskInfos.size)

            } else if (status is TaskStatus.Removed) {
                Log.d(TAG, "task changed removed")
                val pkgName = status.task.pkgName
                val position = getPosition(pkgName)
                Log.d(TAG, "position:$position")
                // Removed and Finished both take out the matching row and post its former index
                // for the view.
                if (position != -1) {
                    taskInfos.removeAt(position)
                    mShowVectorData.postValue(taskInfos)
                    mDeletePosition.postValue(position)
                }
            } else if (status is TaskStatus.Finished) {
                Log.d(TAG, "task changed finished")
                val pkgName = status.task.pkgName
                val position = getPosition(pkgName)
                if (position != -1) {
                    taskInfos.removeAt(position)
                    mShowVectorData.postValue(taskInfos)
                    mDeletePosition.postValue(position)
                }
                // A finished task also drops the UpgradeApp with the same package from
                // mUpdateList. The list is cast to MutableList, changed in place and reposted. The
                // null case is handled by isNullOrEmpty rather than a safe call.
                mUpdateList.value.let {
                    if (!it.isNullOrEmpty()) {
                        var position = -1
                        for (index in it.indices) {
                            if (it[index].pkgName == pkgName) {
                                position = index
                                break
                            }
                        }
                        if (position != -1) {
                            (it as MutableList).removeAt(position)
                            mUpdateList.postValue(it)
                        }
                    }
                }

            }
        }
    }
}
