package com.mivarex.bsamagent.core.statistics

import com.mivarex.bsamagent.butler.InstallResult
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// "step": 1 = download task built, 2 = download started, 3 = download result, 5 = install result
// "result": 1 = success, 2 = failure
object BSAMAgentEventUtils {

    /**
     * Reports step 3 with result 2. Both sinks get the same filtered map: the shared Vertical id
     * 1770026 and the download-stage Arsenal id 1700032.
     */
    suspend fun analyticsDownloadFail(task: Task, result:FallenResult) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 3
        map["result"] = 2
        map["err_code"] = result.reason
        map["msg"] = getReadableReason(result)
        // Sizes go in as strings here, while the other events store task.apkSize or the
        // downloader's count without conversion.
        map["file_size"] = result.total.toString()
        map["download_size"] = result.sofar.toString()
        map["download_type"] = downloadType
        map["download_result"] = "失败"
        map["download_step"] = "下载结果"
        // Same text as "msg", sent under both keys.
        map["err_msg"] = getReadableReason(result)
        // Must come after the default download_type above so that the toolbox value replaces it.
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsDownloadFail: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        // The cast throws unless filterEffectiveMap returns a HashMap.
        ArsenalAnalytics.onEvent(1700032L, used as HashMap<*, *>)
    }

    /**
     * A finished download counts the whole apk, so download_size is set equal to file_size.
     */
    suspend fun analyticsDownloadSuccess(task: Task) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 3
        map["result"] = 1
        map["file_size"] = task.apkSize
        map["download_size"] = task.apkSize
        map["download_type"] = downloadType
        map["download_result"] = "成功"
        map["download_step"] = "下载结果"
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsDownloadSuccess: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700032L, used as HashMap<*, *>)
    }

    /**
     * Install events use Arsenal id 1700033 in place of the download id 1700032. The Vertical id
     * stays 1770026.
     */
    suspend fun analyticsInstallFail(task: Task, result: InstallResult) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 5
        map["result"] = 2
        map["err_code"] = result.status
        // A null status message becomes an empty string, here and in err_msg.
        map["msg"] = result.statusMsg?:""
        map["file_size"] = task.apkSize
        map["download_type"] = downloadType
        map["install_result"] = "失败"
        map["install_step"] = "安装结果"
        map["err_msg"] = result.statusMsg?:""
        // component1() keeps only the first value that getDownloadedSize returns.
        map["download_size"] = DownloaderProxy.get().getDownloadedSize(AgentTask(task)).component1()
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsInstallFail: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700033L, used as HashMap<*, *>)
    }

    suspend fun analyticsInstallSuccess(task: Task) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 5
        map["result"] = 1
        map["file_size"] = task.apkSize
        map["download_size"] = task.apkSize
        map["download_type"] = downloadType
        map["install_result"] = "成功"
        map["install_step"] = "安装结果"
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsInstallSuccess: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700033L, used as HashMap<*, *>)
    }

    /**
     * Step 1, sent once the download task is built. The reported size comes from the downloader,
     * not from the task.
     */
    suspend fun analyticsOnBuildDownloadSuccess(task: Task) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 1
        map["result"] = 1
        map["file_size"] = task.apkSize
        map["download_type"] = downloadType
        map["download_result"] = "成功"
        map["download_step"] = "创建下载任务"
        map["download_size"] = DownloaderProxy.get().getDownloadedSize(AgentTask(task)).component1()
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsOnBuildDownloadSuccess: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700032L, used as HashMap<*, *>)
    }

    suspend fun analyticsStartDownload(task: Task) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 2
        map["result"] = 1
        map["file_size"] = task.apkSize
        map["download_type"] = downloadType
        map["download_result"] = "成功"
        map["download_step"] = "启动下载"
        map["download_size"] = DownloaderProxy.get().getDownloadedSize(AgentTask(task)).component1()
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsStartDownload: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700032L, used as HashMap<*, *>)
    }
}
