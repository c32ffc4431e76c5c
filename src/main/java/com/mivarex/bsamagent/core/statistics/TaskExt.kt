/*
 * Records where each download task came from and what it was for, and later turns that record into
 * a flat analytics map. A task is identified by a download key built from its package name and
 * creation time. maybeInsertTaskExtension fills a TaskExtension from the task, optional page
 * parameters and an optional source entity, stores it once per key on the IO dispatcher, then
 * sends the build-download-success event. getExtensionMap reads the row back by the same key.
 * Startup types are translated into report install types and labels, and the install action comes
 * from comparing versions with the installed package.
 */
package com.mivarex.bsamagent.core.statistics

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CampaignDetailData
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.OmissionTask
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.SubscribeOnlineGame
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.database.AppDatabase
import com.mivarex.bsamagent.core.util.getVersionCode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val TAG = "TaskExt"

const val AD_AUTO_INSTALL_TYPE = "ad_auto_install_type"
const val DEEP_LINK_AUTO_INSTALL_TYPE = "deep_link_auto_install_type"

/**
 * Report install types returned by getReportStartupType for the task's startupType; that function
 * returns 0 for any startup type it does not map.
 */
const val TYPE_MANUAL_INSTALL = 1
const val TYPE_SILENT_INSTALL = 2
const val TYPE_DEEP_LINK_AUTO_INSTALL = 3
const val TYPE_SUBSCRIBE_AUTO = 4
const val TYPE_POLLING_AUTO = 5
const val TYPE_SUBSCRIBE_MANUAL = 6
const val TYPE_AD_INSTALL_AUTO = 7

//各个参数含义：1 安装 2 更新 3 强制更新 4 预约 5 取消预约 6 重复安装
const val VALUE_ACTION_INSTALL = 1
const val VALUE_ACTION_UPDATE = 2
const val VALUE_ACTION_FORCE_UPDATE = 3
const val VALUE_ACTION_SUBSCRIBE = 4
const val VALUE_ACTION_CANCEL_SUBSCRIBE = 5
const val VALUE_ACTION_OVERRIDE = 6

/**
 * maybeInsertTaskExtension stores the extension row under this key and getExtensionMap looks it up
 * by the same key, so both must compute it the same way.
 */
fun generateTaskDownloadKey(task: Task): String {
    return generateTaskDownloadKey(task.pkgName, task.createTime.toString())
}

/**
 * Joins package and creation time with an underscore, e.g. package "com.example.game" and
 * createTime "1700" give "com.example.game_1700". Two tasks for the same package differ only by
 * creation time.
 */
fun generateTaskDownloadKey(pkgName: String, createTime: String): String {
    return "${pkgName}_$createTime"
}

/**
 * Analytics task id is the in-app device id followed by the creation time, so unlike the download
 * key it leaves out the package name. Passing task.createTime.toString() to the String overload
 * gives the same result.
 */
fun generateTaskAnalyticKey(task: Task): String {
    return "${CoreCenter.getInAppDeviceID(CoreCenter.context)}_${task.createTime}"
}

fun generateTaskAnalyticKey(createTime: String): String {
    return "${CoreCenter.getInAppDeviceID(CoreCenter.context)}_$createTime"
}

/**
 * 将任务的启动类型映射为上报的安装类型（TYPE_*），未知类型为 0
 */
fun getReportStartupType(task: Task) = when (task.startupType) {
    // Startup types 1, 4 and 8 all report as manual install; e.g. startupType 8 yields 1. Types 6,
    // 9 and 10 have no branch and report 0.
    1, 4, 8 -> {
        TYPE_MANUAL_INSTALL
    }
    2 -> {
        TYPE_SUBSCRIBE_AUTO
    }
    3, 11 -> {
        TYPE_SILENT_INSTALL
    }
    5 -> {
        TYPE_POLLING_AUTO
    }
    7 -> {
        TYPE_SUBSCRIBE_MANUAL
    }
    12 -> {
        TYPE_DEEP_LINK_AUTO_INSTALL
    }
    13 -> {
        TYPE_AD_INSTALL_AUTO
    }
    else -> {
        0
    }
}

/**
 * Readable label for the task's startup type. The grouping differs from getReportStartupType: 9
 * and 10 get a label here but report 0 there, while 2 and 5 fall to the else label here, e.g.
 * startupType 2 gives "未定义类型-2".
 */
fun getArsenalDownloadType(task: Task): String {
    return when (task.startupType) {
        1 -> "手动下载（首次下载）"
        3, 11 -> "静默更新"
        4 -> "手动更新"
        7, 9, 10 -> "push自动下载"
        8 -> "手动下载（首次下载）"
        12, 13 -> "广告自动下载"
        else -> {
            "未定义类型-${task.startupType}"
        }
    }
}

/**
 * Chooses the reported action by comparing the task's version code with the installed version of
 * the same package. Example: not installed (null version, mapped to -1) gives install; task 120
 * with local 120 gives override; task 121 or 119 with local 120 gives update. A null task version
 * counts as 0.
 */
private fun getInstallAction(context: Context, task: Task, pageUrl: String? = ""): Int {
    // This page path yields the force-update action before any version is looked at.
    if(pageUrl=="/force_self_update_dialog"){
        return VALUE_ACTION_FORCE_UPDATE
    }
    return try {
        val taskVersion = task.versionCode?.toInt() ?: 0
        val localVersion = context.getVersionCode(task.pkgName) ?: -1
        Log.i(TAG, "taskVersion = $taskVersion localVersion = $localVersion")
        when {
            localVersion < 0 -> VALUE_ACTION_INSTALL
            taskVersion == localVersion -> {//如果versionCode相同，表示重复安装
                VALUE_ACTION_OVERRIDE
            }
            else -> VALUE_ACTION_UPDATE
        }
    } catch (e: Exception) {
        // If converting the task version or reading the local version throws, the action falls
        // back to install.
        Log.i(TAG,"getInstallAction: cast to int error")
        VALUE_ACTION_INSTALL
    }
}

/**
 * Writes the extension row at most once per download key: if a row already exists, nothing is
 * written and no event is sent. Fields are filled in layers whose order matters: task data, then
 * page parameters, then entity data, then the parent-module override, each layer overwriting what
 * earlier ones set.
 */
suspend fun maybeInsertTaskExtension(context: Context,
                                     task: Task,
                                     entity: Any?,
                                     params: AnalyticsExposureClickEntity?) {
    // The database lookup and insert run on the IO dispatcher; the caller suspends until both
    // finish.
    withContext(Dispatchers.IO) {
        val taskDownloadKey = generateTaskDownloadKey(task)
        val item = AppDatabase.getInstance(context).agentTaskExtensionDao().queryExtension(taskDownloadKey)
        if (item == null) {
            val taskExtension = TaskExtension(
                taskKey = taskDownloadKey,
                taskAnalyticKey = generateTaskAnalyticKey(task),
                pkgName = task.pkgName,
                appName = task.appName,
                appIcon = task.appIcon,
                versionCode = task.versionCode.toString(),
                downURL = task.downURL,
                reportStartupType = getReportStartupType(task),
                downloaderPkg = context.packageName,
                finished = task.finished,
                startupType = task.startupType
            )
            // Without page parameters the action is computed with no page url, so force update
            // cannot be chosen on this path.
            if (params == null) {
                taskExtension.installAction = getInstallAction(context, task)
            }
            //消息id
            taskExtension.msgId = AgentEnv.msg_id
            if (params != null) {
                taskExtension.pageUrl = params.pageUrl
                taskExtension.subFrom = params.subFrom
                taskExtension.pagePosition = params.pagePosition
                taskExtension.collectionId = params.collectionId
                taskExtension.tabName = params.tabName
                // Each page url below copies only the parameter fields of that page; for pages not
                // listed those fields keep the TaskExtension defaults.
                if(params.pageUrl == "/classify_list"){
                    taskExtension.modelId = params.modelId
                    taskExtension.modelType = params.modelType
                    taskExtension.listId = params.listId
                    taskExtension.tagsName = params.tagName
                    taskExtension.listPageName = params.listPgeName
                    taskExtension.listFloorPageType = params.listFloorPageType
                }
                if (params.pageUrl == "/rank") {
                    taskExtension.modelId = params.modelId
                    taskExtension.modelType = params.modelType
                    taskExtension.modelContentId = params.modelContentId
                    taskExtension.modelContentName = params.modelContentName
                    // A non-positive jump content id is stored as an empty string, e.g. 0 gives ""
                    // and 57 gives "57".
                    taskExtension.jumpNewContentId = if (params.jumpContentId <= 0) "" else params.jumpContentId.toString()
                    taskExtension.jumpContentType = params.jumpContentType
                }
                if (params.pageUrl == "/article_detail") {
                    taskExtension.articleId = params.articleId
                }
                if (params.pageUrl == "/post_detail") {
                    taskExtension.postId = params.postId
                    taskExtension.modelId = params.modelId
                }
                if (params.pageUrl == "/game_list") {
                    taskExtension.modelId = params.modelId
                    taskExtension.modelType = params.modelType
                    taskExtension.listId = params.listId
                    taskExtension.listPageName = params.listPgeName
                    taskExtension.listFloorPageType = params.listFloorPageType
                    taskExtension.modelContentId = params.modelContentId
                    taskExtension.modelContentName = params.modelContentName
                }
                if(params.pageUrl == "/search"){
                    taskExtension.searchKeyWords = params.searchKeywords
                    taskExtension.recommendGame = params.recommendGame
                    taskExtension.searchListPos = params.searchPos
                }
                // Game detail pages carry the same search fields as the search page; for "/search"
                // this repeats the assignments of the block above with the same values.
                if(params.pageUrl == "/search" || params.pageUrl == "/game_detail" || params.pageUrl == "/game_detail_with_h5"){
                    taskExtension.searchId = params.searchId
                    taskExtension.searchEntry = params.searchEntry
                    taskExtension.searchListPos = params.searchPos
                    taskExtension.searchKeyWords = params.searchKeywords
                    taskExtension.recommendGame = params.recommendGame
                    taskExtension.modelName = params.modelName
                }

                // Ad fields are chosen by subFrom, not pageUrl, so they are added on top of
                // whichever page block matched above.
                if(params.subFrom == "/floatball_ad" || params.subFrom == "/popup_ad"){
                    taskExtension.adId = params.adId
                    taskExtension.adContentType = params.adContentType
                    taskExtension.adNewContentId = params.adContentId
                }

                // For game detail pages this runs after the search block and adds the model, jump,
                // list and banner fields plus the immersion flag.
                if(params.pageUrl == "/game_detail" || params.pageUrl == "/game_detail_with_h5"){
                    taskExtension.modelId = params.modelId
                    taskExtension.modelType = params.modelType
                    taskExtension.modelContentId = params.modelContentId
                    taskExtension.modelContentName = params.modelContentName
                    taskExtension.jumpNewContentId = if (params.jumpContentId <= 0) "" else params.jumpContentId.toString()
                    taskExtension.jumpContentType = params.jumpContentType
                    taskExtension.listId = params.listId
                    taskExtension.bannerType = params.bannerType
                    taskExtension.isImmersionOn = params.isImmersionOn
                }

                // Computed again with the page url so that "/force_self_update_dialog" can produce
                // the force-update action.
                taskExtension.installAction = getInstallAction(context, task, params.pageUrl)

                taskExtension.scenarioType = params.scenarioType
                taskExtension.lastScenarioType = params.lastScenarioType
                taskExtension.subScenarioType = params.subScenarioType
                taskExtension.collectionName = params.collectionName
                taskExtension.hostDetailPackageName = params.hostDetailPackageName
                taskExtension.resourceId = params.resourceId
                taskExtension.isBetaTest = params.isBetaTest
                taskExtension.posIndex = params.posIndex
            }
            // Entity fields are applied after the page parameters, so e.g. a Banner replaces the
            // modelId, modelType, modelName and listId taken from params. An entity matching none
            // of the branches changes nothing.
            if (entity != null) {
                when (entity) {
                    is Banner -> {
                        taskExtension.appId = entity.appInfo?.id ?: -1
                        taskExtension.versionName = entity.appInfo?.versionName ?: ""
                        taskExtension.devAppId = entity.appInfo?.devAppId ?: ""
                        taskExtension.modelId = entity.superModelId
                        taskExtension.modelType = entity.superType
                        taskExtension.modelName = entity.superName
                        // The list id is kept only for super types 7 to 14; e.g. superType 9
                        // stores superResourceId, while superType 3 stores -1.
                        taskExtension.listId = when (entity.superType) {
                            7, 8, 9, 10, 11, 12, 13, 14 -> {
                                entity.superResourceId
                            }
                            else -> {
                                -1
                            }
                        }
                        // For these super types the banner id is parsed as the content id; a
                        // non-numeric id such as "abc" gives -1, as does any other super type.
                        taskExtension.modelContentId = when (entity.superType) {
                            1, 2, 3, 4, 6,
                            19, 20, 21, 22, 23, 24 -> {
                                try {
                                    entity.id.toInt()
                                }catch (e: NumberFormatException){
                                    -1
                                }
                            }
                            else ->
                                -1
                        }
                        taskExtension.modelContentName = entity.name
                        taskExtension.jumpContentType = entity.jumpType
                        taskExtension.jumpNewContentId = entity.feedId.toString()
                        if (entity.superType == 2) {
                            taskExtension.bannerType = entity.superRule
                        }
                        // Recommendation-source fields are stored only when superDataSource is 2;
                        // otherwise they keep their defaults.
                        if (entity.superDataSource == 2) {
                            taskExtension.reportId = entity.reportId
                            taskExtension.dataSource = entity.superDataSource
                            taskExtension.sence = entity.superSence
                            // 305 only when the page is "/collection"; with null params the safe
                            // call compares null, so the value is 0.
                            taskExtension.sourceSence = if(params?.pageUrl == "/collection" ) 305 else 0
                            //305用户收藏栏
                        }
                        taskExtension.xTraceId = entity.xTraceId ?: ""
                    }
                    is UpgradeApp -> {
                        taskExtension.appId = entity.id
                        taskExtension.versionName = entity.versionName
                        //需要判空
                        entity.devAppId?.let {
                            taskExtension.devAppId = it
                        }
                    }
                    is DownloadData -> {
                        taskExtension.appId = entity.extension?.appId ?: -1
                        taskExtension.versionName = entity.extension?.versionName ?: ""
                        taskExtension.devAppId = entity.extension?.devAppId ?: ""
                        taskExtension.applicationType = entity.extension?.applicationType ?: 0
                        taskExtension.isBetaTest = entity.extension?.isBetaTest ?: false
                    }
                    is Game -> {
                        taskExtension.appId = entity.ID
                        taskExtension.versionName = entity.versionName
                        taskExtension.devAppId = entity.devAppId ?: ""
                        taskExtension.xTraceId = entity.xTraceId ?: ""
                    }
                    is Promotion -> {
                        // On the tool box page the app id is fixed at -1001 instead of the
                        // promotion's app id.
                        if(params?.pageUrl == "/tool_box") {
                            taskExtension.appId = -1001
                        }else{
                            taskExtension.appId = entity.appId
                        }
                        taskExtension.versionName = entity.versionName ?: ""
                        taskExtension.devAppId = entity.devAppId ?: ""
                        // Keeps a model id already set from params unless it is -1, in which case
                        // the promotion's own model id is used.
                        taskExtension.modelId = if (taskExtension.modelId != -1) taskExtension.modelId else entity.modelId
                    }
                    is MySubscribe -> {
                        taskExtension.appId = entity.appID
                        taskExtension.versionName = entity.versionName
                        taskExtension.devAppId = entity.devAppId
                    }
                    is GameDetailData -> {
                        entity.gameDetails?.apply {
                            taskExtension.isImmersionOn = isImmersionOn
                            taskExtension.appId = id
                            taskExtension.devAppId = devAppId ?: ""
                            taskExtension.versionName = versionName ?: ""
                            taskExtension.xTraceId = xTraceId ?: ""
                        }
                    }
                    is OmissionTask -> {
                        taskExtension.appId = entity.ID
                        taskExtension.devAppId = entity.devAppId ?: ""
                        taskExtension.versionName = entity.versionName
                    }
                    is CampaignDetailData -> {
                        entity.campaignDetail?.apply {
                            taskExtension.appId = appID
                            taskExtension.devAppId = devAppId ?: ""
                            taskExtension.versionName = versionName ?: ""
                        }
                    }
                    is PostDetails -> {
                        // Only the first game of a post is used, and only when the list is
                        // non-null and non-empty; otherwise no app fields are set.
                        entity.gameInfo?.takeIf {
                            it.isNotEmpty()
                        }?.apply {
                            this[0].apply {
                                taskExtension.appId = ID
                                taskExtension.devAppId = devAppId ?: ""
                                taskExtension.versionName = versionName ?: ""
                                taskExtension.xTraceId = xTraceId ?: ""
                            }
                        }
                    }
                    is WebInstallData -> {
                        taskExtension.appId = entity.gameId
                        taskExtension.devAppId = entity.devAppId ?: ""
                        taskExtension.versionName = entity.versionName ?: ""
                        taskExtension.h5ActivityType = entity.h5ActivityType ?: 0
                        taskExtension.h5ActivityId = entity.h5ActivityId ?: ""
                    }
                    is SubscribeOnlineGame -> {
                        taskExtension.devAppId = entity.devAppId
                    }
                    is MutableLiveData<*> -> {
                        // The LiveData's current value is read once; only a GameDetailData value
                        // is handled, filled the same way as the GameDetailData branch, and any
                        // other value is ignored.
                        if (entity.value is GameDetailData) {
                            (entity.value as GameDetailData).gameDetails?.apply {
                                taskExtension.isImmersionOn = isImmersionOn
                                taskExtension.appId = id
                                taskExtension.devAppId = devAppId ?: ""
                                taskExtension.versionName = versionName ?: ""
                                taskExtension.xTraceId = xTraceId ?: ""
                            }
                        }
                    }
                }
            }
            if(params != null) {
                // The override runs last, so it wins over model fields from both params and
                // entity: model type becomes 32, and id and name come from the parent module.
                if (params.parentModuleFlag) {
                    taskExtension.modelName = params.parentModuleName
                    taskExtension.modelType = 32
                    taskExtension.modelId = params.parentModuleId
                }
            }
            // If the insert throws, the error is logged and the function returns without sending
            // the success event.
            try {
                Log.i(TAG, "insert task extension $taskExtension")
                AppDatabase.getInstance(context).agentTaskExtensionDao().insert(taskExtension)
            } catch (e: Exception) {
                Log.e(TAG, "insert into task extension dao fail.", e)
                return@withContext
            }
            // The event follows only a successful first insert for this key.
            BSAMAgentEventUtils.analyticsOnBuildDownloadSuccess(task)
        }
    }
}

/**
 * Reads the extension row on the calling thread, unlike maybeInsertTaskExtension, which switches
 * to IO. A LinkedHashMap keeps report keys in insertion order; keys put twice, such as
 * "collection_id", "list_id" and "app_name", keep their first position but take the later value.
 */
fun getExtensionMap(task: Task): MutableMap<String, Any?> {
    val downloadKey = generateTaskDownloadKey(task)
    val extension = AppDatabase.getInstance(CoreCenter.context).agentTaskExtensionDao().queryExtension(downloadKey)
    val map: MutableMap<String, Any?> = LinkedHashMap()
    if (extension != null) {
        //根页面
        map["page_url"] = extension.pageUrl
        map["subfrom"] = extension.subFrom
        map["page_position"] = extension.pagePosition
        map["collection_id"] = extension.collectionId
        //任务id
        map["task_id"] = extension.taskAnalyticKey
        //包名
        map["package"] = extension.pkgName
        //app_id
        map["appid"] = extension.appId
        //dev_app_id
        map["dev_appid"] = extension.devAppId
        map["app_name"] = extension.appName
        //启动来源
        map["type"] = extension.reportStartupType
        //行为
        map["action"] = extension.installAction
        //安装app版本号
        map["version_code"] = extension.versionCode
        //安装app的版本名称
        map["version_name"] = extension.versionName
        //模块id
        map["model_id"] = extension.modelId
        //列表id
        map["list_id"] = extension.listId
        //点击模块的内容名称
        map["model_content_name"] = extension.modelContentName
        //点击模块的内容id
        map["model_content_id"] = extension.modelContentId
        //点击的内容跳转类型
        map["jump_content_type"] = extension.jumpContentType
        //点击内容跳转的id
        map["jump_content_id"] = extension.jumpNewContentId
        //模块类型
        map["model_type"] = extension.modelType
        //Banner 类型
        map["banner_type"] = extension.bannerType
        //是否沉浸式
        if(extension.pageUrl == "/game_detail" || extension.pageUrl == "/game_detail_with_h5") {
            // is_immersion_on is included only for the two game detail pages.
            map["is_immersion_on"] = extension.isImmersionOn
        }
        //列表名称
        map["list_page_name"] = extension.listPageName
        //列表楼层页面类型
        map["list_floor_page_type"] = extension.listFloorPageType
        //搜索词
        map["search_keywords"] = extension.searchKeyWords
        //是否为系统推荐词（系统推荐词/用户输入）
        if(extension.pageUrl == "/game_detail" || extension.pageUrl == "/game_detail_with_h5" || extension.pageUrl == "/search" ) {
            // These three keys exist only for game detail and search pages; for other pages they
            // are absent instead of holding defaults.
            map["recommend_game"] = extension.recommendGame
            map["search_list_pos"] = extension.searchListPos
            map["model_name"] = extension.modelName
        }
        //帖子id
        map["post_id"] = extension.postId
        //文章id
        map["article_id"] = extension.articleId
        //h5_activity_type
        map["h5_activity_type"] = extension.h5ActivityType
        //h5_activity_id
        map["h5_activity_id"] = extension.h5ActivityId
        //标签名称
        map["tags_name"] = extension.tagsName

        //广告id
        map["ad_id"] = extension.adId
        //广告内容类型
        map["ad_content_type"] = extension.adContentType
        //广告跳转id
        map["ad_content_id"] = extension.adNewContentId
        //搜索id
        map["search_id"] = extension.searchId
        //搜索入口
        map["search_entry"] = extension.searchEntry
        //push消息id
        map["from_msg_id"] = extension.msgId
        //势能场景
        map["scenario_type"] = extension.scenarioType
        //上个势能场景
        map["last_scenario_type"] = extension.lastScenarioType
        //子场景
        map["sub_scenario_type"] = extension.subScenarioType
        //push消息id
        map["push_msg_id"] = extension.msgId
        //合集id
        map["collection_id"] = extension.collectionId
        //合集名称
        map["collection_name"] = extension.collectionName

        // The module_*, jump_type and content_id keys repeat model fields under second names, just
        // as from_msg_id and push_msg_id both carry msgId.
        map["module_type"] = extension.modelType
        //模块名称
        map["module_name"] = extension.modelName
        //模块id
        map["module_id"] = extension.modelId
        //跳转类型
        map["jump_type"] = extension.jumpContentType
        //内容id
        map["content_id"] = extension.modelContentId
        //列表id
        map["list_id"] = extension.listId

        map["host_detail_package_name"] = extension.hostDetailPackageName
        // TextUtils.equals treats two nulls as equal, so when both package names are null
        // package_name is left out.
        if (!TextUtils.equals(extension.hostDetailPackageName, extension.pkgName)) {
            //宿主详情页包名与应用包名不同时上报应用包名
            map["package_name"] = extension.pkgName
        }
        //应用名称
        map["app_name"] = extension.appName
        //应用版本号
        map["app_version_code"] = extension.versionCode
        //应用版本名称
        map["app_version_name"] = extension.versionName
        //是否为公测
        map["is_beta_test"] = extension.isBetaTest
        // This map always reports is_subscribe as false.
        map["is_subscribe"] = false
        //请求id
        map["req_id"] = extension.xTraceId
        map["pos_index"] = extension.posIndex
    }

    // Empty when no extension row exists for the task's download key.
    return map
}
