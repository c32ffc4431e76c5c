/*
 * Turns download, install, page, search, post and ad activity into key-value maps and hands most
 * of them to VerticalAnalytics, and some also to ArsenalAnalytics. Many reporters fill local
 * defaults (empty string, 0 or -1), copy values from an AnalyticsExposureClickEntity and a data
 * entity, then pass the map through filterEffectiveMap so those defaults are dropped before
 * sending. getMapByEntityAndParams is the shared builder for task and game events: task fields
 * first, page-specific params next, entity fields last, so the entity wins for keys both set. The
 * download and install lifecycle reporters are suspend functions that build on Dispatchers.IO from
 * getExtensionMap and tag each map with a step and result; the other reporters run on the caller's
 * thread or through launchSilent.
 */
package com.mivarex.bsamagent.core.statistics

import com.blankj.utilcode.util.SPUtils
import com.mivarex.bsamagent.butler.InstallResult
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CampaignDetailData
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.OmissionTask
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.TaskExtension
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.launchSilent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Equals the jumpType value 15 that the AdInfo branches of reportPostContentExposure and
 * reportPostContentClick test with a literal, so changing this constant alone does not change
 * those branches.
 */
private const val JUMP_TYPE_POST_FLOOR_PAGE = 15
/**
 * 错误码 1000、无网络
 * 错误码 1001、无存储权限
 * 错误码 1002、非法（错误）的下载链接
 * 错误码 1003、更新/安装时检测到被其他安装渠道创建的任务
 * 错误码 1004、游戏中场景导致创建任务失败
 * 错误码 1005、低电量导致创建任务失败
 * 错误码 1006、低存储空间导致创建任务失败
 */
public const val CREATE_TASK_ERROR_NO_NETWORK = 1000
public const val CREATE_TASK_ERROR_NO_STORAGE_PERMISSION = 1001
public const val CREATE_TASK_ERROR_INVALID_URL = 1002
public const val CREATE_TASK_ERROR_INSTALL_BY_OTHERS = 1003
public const val CREATE_TASK_ERROR_IN_GAMING = 1004
public const val CREATE_TASK_ERROR_LOW_BATTERY = 1005
public const val CREATE_TASK_ERROR_LOW_STORAGE = 1006

/**
 * Maps a create-task error code to a fixed English key. Any code outside 1000..1006 falls into the
 * else branch and keeps the raw number in the text, e.g. 1007 gives
 * "unknown_task_build_failed_reason-1007" and 1005 gives "task_build_failed_low_battery".
 */
fun getReadableTaskBuildFailedMsg(reason: Int): String {
    return when (reason) {
        CREATE_TASK_ERROR_NO_NETWORK -> "task_build_failed_no_network"
        CREATE_TASK_ERROR_NO_STORAGE_PERMISSION -> "task_build_failed_no_storage_permission"
        CREATE_TASK_ERROR_INVALID_URL -> "task_build_failed_invalid_download_url"
        CREATE_TASK_ERROR_INSTALL_BY_OTHERS -> "task_build_failed_install_by_others"
        CREATE_TASK_ERROR_IN_GAMING -> "task_build_failed_in_gaming_scene"
        CREATE_TASK_ERROR_LOW_BATTERY -> "task_build_failed_low_battery"
        CREATE_TASK_ERROR_LOW_STORAGE -> "task_build_failed_low_storage"
        else -> "unknown_task_build_failed_reason-$reason"
    }
}

// "step": 1 = download task built, 2 = download started, 3 = download result, 5 = install result
// "result": 1 = success, 2 = failure
object BSAMAgentEventUtils {


    /**
     * Used as the tag for printMap in most reporters; the lifecycle reporters at the end pass the
     * same name as a literal.
     */
    private const val TAG = "BSAMAgentEventUtils"

    /**
     * Computed on every read from the current downloader brand: SYSTEM gives 2, OKDOWNLOAD gives
     * 1, and any other brand gives 0. In filtered maps a 0 is dropped, so only the two known
     * brands appear as download_type there; analyticsAbnormalDownload adds it unfiltered, so a 0
     * is sent as is.
     */
    internal val downloadType: Int
        get() = when (DownloaderProxy.get().brand) {
            DownloaderBrand.SYSTEM -> 2
            DownloaderBrand.OKDOWNLOAD -> 1
            else -> 0
        }

    /**
     * let [VerticalAnalytics.onEvent] report only effective params
     */
    fun filterEffectiveMap(map: Map<String, Any?>): HashMap<String, Any?> =
        LinkedHashMap<String, Any?>().also { hashMap ->
            map.forEach {
                // A String entry survives only when it is non-empty, an Int or Long only when it
                // is neither 0 nor -1, and any other value only when it is non-null, so Boolean
                // false and 0.0 are kept. Example: {a="", b=0, c=-1L, d=false, e=5} becomes
                // {d=false, e=5}. The result is a LinkedHashMap, so the surviving keys keep the
                // input order.
                if (
                    when (it.value) {
                        is String -> ("" != it.value)
                        is Int -> (it.value as? Int != 0) && (it.value as? Int != -1)
                        is Long -> (it.value as? Long != 0L) && (it.value as? Long != -1L)
                        else -> {
                            it.value != null
                        }
                    }
                ) {
                    hashMap[it.key] = it.value
                }
            }
        }

    /**
     * @param entity the certain game entity info
     * @param params the point bit params info
     * @param task the download task
     */
    internal fun getMapByEntityAndParams(
        entity: Any?, params: AnalyticsExposureClickEntity?, task: Task? = null,
    ): MutableMap<String, Any?> {
        // Starts from the fields of params as converted by ArsenalEventUtils.entity2map, or from
        // an empty map when params is null. The explicit keys written at the end overwrite any
        // entity2map entry with the same name.
        val resultMap: MutableMap<String, Any?> =
            params?.let { ArsenalEventUtils.entity2map(it) } ?: LinkedHashMap()

        // Every default is an empty string, -1 or false, so a field that no task, params or entity
        // fills is removed by filterEffectiveMap at the end, apart from a false Boolean.
        var via_client = ""
        var taskId = ""
        var pkgName = ""
        var appName = ""
        var appType = ""
        var versionCode = ""
        var appFrom = -1
        var from = ""
        var appSize = ""
        var apkSize = ""

        // Task fields are read first; a GameDetailData entity can later replace pkgName and
        // appName. Without a task, task_id, package, version_code, type and file_size stay at
        // their defaults and are dropped.
        task?.run {
            taskId = generateTaskAnalyticKey(task)
            pkgName = task.pkgName
            appName = task.appName
            appType = task.appIcon
            // version_code is stored as a String, so a code of 0 becomes "0" and is kept by the
            // filter, unlike the Int fields.
            versionCode = task.versionCode.toString()
            via_client = task.downURL
            appFrom = getReportStartupType(task)
            from = CoreCenter.getContext().packageName
            appSize = task.finished.toString()
            apkSize = task.apkSize
        }

        // param
        var pageUrl = ""
        var subFrom = ""
        var pagePosition = ""
        var collectionId = -1
        var modelId = -1
        var modelType = -1
        var listId = -1
        var tagName = ""
        var listPgeName = ""
        var listFloorPageType = -1
        var modelContentName = ""
        var modelContentId = -1
        var jumpContentType = -1
        var jumpContentId = ""
        var articleId = -1
        var postId = -1
        var searchKeywords = ""
        var searchId = ""
        var recommendGame = false
        var searchPos = -1
        var searchEntry = -1
        var bannerType = -1
        var isImmersionOn = false
        var adId = -1
        var adContentType = ""
        var adContentId = ""

        // Params are copied page by page: pageUrl, subFrom, pagePosition and collectionId are
        // taken for every page, while the other fields are taken only when pageUrl names a page
        // that uses them, and otherwise stay at their defaults.
        params?.run {
            pageUrl = params.pageUrl
            subFrom = params.subFrom
            pagePosition = params.pagePosition
            collectionId = params.collectionId

            // classify_list
            if (params.pageUrl == "/classify_list") {
                modelId = params.modelId
                modelType = params.modelType
                listId = params.listId
                tagName = params.tagName
                listPgeName = params.listPgeName
                listFloorPageType = params.listFloorPageType
            }

            // rank
            if (params.pageUrl == "/rank") {
                modelId = params.modelId
                modelType = params.modelType
                modelContentId = params.modelContentId
                modelContentName = params.modelContentName
                // On /rank a positive jump id becomes text; 0 or a negative id becomes an empty
                // string and is dropped.
                jumpContentId = if (params.jumpContentId > 0) "${params.jumpContentId}" else ""
                jumpContentType = params.jumpContentType
            }

            // Article and post ids are taken only on their own detail pages, so on other pages
            // they stay -1 and are dropped.
            if (params.pageUrl == "/article_detail") articleId = params.articleId
            if (params.pageUrl == "/post_detail") postId = params.postId

            // game_list
            if (params.pageUrl == "/game_list") {
                modelId = params.modelId
                modelType = params.modelType
                listId = params.listId
                listPgeName = params.listPgeName
                listFloorPageType = params.listFloorPageType
            }

            // search
            if (params.pageUrl == "/search") {
                searchKeywords = params.searchKeywords
                recommendGame = params.recommendGame
                searchPos = params.searchPos
                searchId = params.searchId
                searchEntry = params.searchEntry
            }
            // game_detail
            if (params.pageUrl == "/search" || params.pageUrl == "/game_detail" || params.pageUrl == "/game_detail_with_h5") {
                searchId = params.searchId
                searchEntry = params.searchEntry
                searchKeywords = params.searchKeywords
                searchPos = params.searchPos
                recommendGame = params.recommendGame
            }
            if (params.pageUrl == "/game_detail" || params.pageUrl == "/game_detail_with_h5") {
                modelId = params.modelId
                modelType = params.modelType
                modelContentName = params.modelContentName
                modelContentId = params.modelContentId
                listId = params.listId
                bannerType = params.bannerType
                // A jump id of 0 becomes an empty string and is dropped; any other value is sent
                // as text.
                jumpContentId =
                    if (params.jumpContentId == 0) "" else params.jumpContentId.toString()
                jumpContentType = params.jumpContentType
                isImmersionOn = params.isImmersionOn
            }

            // ad
            if (params.subFrom == "/floatball_ad" || params.subFrom == "/popup_ad") {
                adId = params.adId  //广告id
                adContentType = params.adContentType //点击类型
                adContentId = params.adContentId //点击id
            }
        }

        // entity
        var versionName = ""
        var appId = -1
        var devAppId = ""
        var h5ActivityType = -1
        var h5ActivityId = ""

        // Entity fields are applied after params, so for a Banner the model, list, content and
        // jump fields replace what params set. Only the first matching type applies; an entity of
        // any other type, or null, leaves appId at -1 and devAppId and versionName empty.
        if (entity is Banner) {
            appId = entity.appInfo?.id ?: -1
            versionName = entity.appInfo?.versionName ?: ""
            devAppId = entity.appInfo?.devAppId ?: ""
            modelId = entity.superModelId
            modelType = entity.superType
            // listId comes from superResourceId only for superType 7 through 14; any other type
            // resets it to -1 and overrides a list id taken from params.
            when (entity.superType) {
                in listOf(7, 8, 9, 10, 11, 12, 13, 14) -> {
                    listId = entity.superResourceId
                }
                else -> {
                    listId = -1
                }
            }
            // For superType 1-4, 6 and 19-24 the banner id is parsed as an Int, e.g. "123" gives
            // 123, while a non-numeric id such as "abc" throws NumberFormatException and becomes
            // -1, which the filter then drops. Every other type resets modelContentId to -1.
            when (entity.superType) {
                1, 2, 3, 4, 6, in 19..24 -> {
                    modelContentId = try {
                        entity.id.toInt()
                    } catch (e: NumberFormatException) {
                        -1
                    }
                }
                else -> {
                    modelContentId = -1
                }
            }
            modelContentName = entity.name
            jumpContentType = entity.jumpType
            // feedId is always turned into non-empty text, so jump_content_id is sent for any
            // banner, even when feedId is 0.
            jumpContentId = entity.feedId.toString()
            // bannerType is replaced only for superType 2; otherwise it keeps the value from
            // game-detail params, or -1.
            if (entity.superType == 2) {
                bannerType = entity.superRule
            }
            // 推广内容
            if (entity.superDataSource == 2) {
                val reportId = entity.reportId
                val source = entity.superDataSource
                val sence = entity.superSence
                if (params?.pageUrl == "/collection") {
                }
            }
        } else if (entity is UpgradeApp) {
            appId = entity.id
            versionName = entity.versionName
            devAppId = entity.devAppId ?: ""
        } else if (entity is DownloadData) {
            appId = entity.extension?.appId ?: -1
            versionName = entity.extension?.versionName ?: ""
            devAppId = entity.extension?.devAppId ?: ""
        } else if (entity is Game) {
            appId = entity.ID
            versionName = entity.versionName
            devAppId = entity.devAppId ?: ""
        } else if (entity is Promotion) {
            // On /tool_box the appId is the fixed value -1001, which is neither 0 nor -1 and so
            // survives the filter.
            appId = if (params?.pageUrl ==  "/tool_box") -1001 else entity.appId
            versionName = entity.versionName ?: ""
            devAppId = entity.devAppId ?: ""
            // The promotion's modelId replaces modelId only when params already set one; with no
            // params, or on a page that sets none, it stays -1 and is dropped.
            if (modelId != -1) {
                modelId = entity.modelId
            }
        } else if (entity is MySubscribe) {
            appId = entity.appID
            versionName = entity.versionName
            devAppId = entity.devAppId
        } else if (entity is GameDetailData) {
            // A null gameDetails leaves every field at its earlier value; otherwise pkgName and
            // appName from the detail replace those from the task.
            entity.gameDetails?.let {
                isImmersionOn = it.isImmersionOn
                appId = it.id
                devAppId = it.devAppId ?: ""
                pkgName = it.pkgName
                appName = it.appName
            }
        } else if (entity is OmissionTask) {
            appId = entity.ID
            devAppId = entity.devAppId ?: ""
        } else if (entity is CampaignDetailData) {
            appId = entity.campaignDetail?.appID ?: -1
            devAppId = entity.campaignDetail?.devAppId ?: ""
        } else if (entity is PostDetails) {
            // appId and devAppId come from the first game in gameInfo; a null or empty list gives
            // -1 and "".
            appId = entity.gameInfo?.takeIf { it.isNotEmpty() }?.run { this[0].ID } ?: -1
            devAppId = entity.gameInfo?.takeIf { it.isNotEmpty() }?.run { this[0].devAppId ?: "" } ?: ""
        } else if (entity is WebInstallData) {
            appId = entity.gameId
            devAppId = entity.devAppId ?: ""
            // A null h5ActivityType becomes 0, which filterEffectiveMap removes just like the -1
            // default.
            h5ActivityType = entity.h5ActivityType ?: 0
            h5ActivityId = entity.h5ActivityId ?: ""
        }

        resultMap["page_url"] = pageUrl
        resultMap["subfrom"] = subFrom
        resultMap["page_position"] = pagePosition
        resultMap["collection_id"] = collectionId
        resultMap["task_id"] = taskId //任务id
        resultMap["package"] = pkgName //包名
        resultMap["appid"] = appId //软件id
        resultMap["dev_appid"] = devAppId
        resultMap["app_name"] = appName //软件名称
        resultMap["type"] = appFrom
        resultMap["version_code"] = versionCode //版本号
        resultMap["version_name"] = versionName //版本名称
        resultMap["model_id"] = modelId
        resultMap["list_id"] = listId
        resultMap["model_content_name"] = modelContentName
        resultMap["model_content_id"] = modelContentId
        resultMap["jump_content_type"] = jumpContentType
        resultMap["jump_content_id"] = jumpContentId
        resultMap["model_type"] = modelType
        resultMap["banner_type"] = bannerType
        // is_immersion_on is written only on game detail pages; as a Boolean, false is kept by the
        // filter and sent there.
        if (pageUrl == "/game_detail" || pageUrl == "/game_detail_with_h5") {
            resultMap["is_immersion_on"] = isImmersionOn
        }
        resultMap["list_page_name"] = listPgeName
        resultMap["list_floor_page_type"] = listFloorPageType
        resultMap["search_keywords"] = searchKeywords
        // On these three pages recommend_game is always sent, even when false, while the Int and
        // String search fields still drop out at -1 or empty; search_keywords is written for every
        // page.
        if (pageUrl == "/game_detail" || pageUrl == "/game_detail_with_h5" || pageUrl == "/search") {
            resultMap["recommend_game"] = recommendGame
            resultMap["search_list_pos"] = searchPos
            resultMap["search_id"] = searchId
            resultMap["search_entry"] = searchEntry
        }
        resultMap["post_id"] = postId
        resultMap["article_id"] = articleId
        resultMap["tags_name"] = tagName
        resultMap["ad_id"] = adId
        resultMap["ad_content_type"] = adContentType
        resultMap["ad_content_id"] = adContentId
        // file_size comes from the task's apkSize, so without a task it stays empty and is
        // dropped.
        resultMap["file_size"] = apkSize //文件大小
        resultMap["h5_activity_type"] = h5ActivityType
        resultMap["h5_activity_id"] = h5ActivityId
        // Returns the filtered copy, so callers get keys only for values that differ from the
        // defaults.
        return filterEffectiveMap(resultMap)
    }

    /**
     * record app enter event
     */
    fun recordAppEnter(from: String, msgId: String = "") {
        // The fully qualified name calls the package-level recordAppEnter; an unqualified call
        // here would resolve to this member and call itself.
        launchSilent {
            com.mivarex.bsamagent.core.statistics.recordAppEnter(from, msgId)
        }
    }

    /**
     * 上报tab曝光
     */
    fun recordTabExposure(
        pageUrl: String,
        tabName: String,
    ) {
        // This map is not filtered, so an empty pageUrl or tabName is still sent.
        val map = mutableMapOf<String, Any?>(
            "page_url" to pageUrl,
            "tab_name" to tabName,
        )
        printMap(TAG, "recordTabExposure map = $map")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770001L,
            params = map,
        )
    }

    /**
     * 上报page页面exposure
     */
    fun recordPageExposure(
        params: AnalyticsExposureClickEntity? = null,
        packageName: String = "",
        gameName: String = ""
    ) {
        // Nothing is reported when params is null.
        params?.run {
            val map = ArsenalEventUtils.entity2map(params)
            map["page_url"] = params.pageUrl
            // from is AgentEnv.routeSource, read when the event is built.
            map["from"] = AgentEnv.routeSource
            map["subfrom"] = params.subFrom
            if (params.pageUrl == "/forum_main") {
                map["package"] = packageName
                map["app_name"] = gameName
            }
            if (params.pageUrl == "/collection") {
                map["collection_id"] = params.collectionId
                map["collection_name"] = params.tabName
            }
            // Module fields are added only when subFrom is /collection or /home; a modelContentId
            // of 0 or below becomes an empty string and is dropped.
            if (params.subFrom == "/collection" || params.subFrom == "/home") {
                map["model_id"] = params.modelId
                map["list_id"] = params.listId
                map["post_list_id"] = params.postListId
                map["model_content_name"] = params.modelContentName
                map["model_content_id"] = if (params.modelContentId > 0) "${params.modelContentId}" else ""
                map["model_type"] = params.modelType
                map["jump_content_type"] = params.jumpContentType
                map["jump_content_id"] = params.jumpContentId
            }
            // The filtered map goes to both VerticalAnalytics and ArsenalAnalytics, while printMap
            // receives the unfiltered one.
            val modifyMap = filterEffectiveMap(map)
            printMap(TAG, "recordPageExposure map = $map")
            VerticalAnalytics.onEvent(
                eventId = 1770002L,
                params = modifyMap,
            )
            ArsenalAnalytics.onEvent(1700026L, modifyMap)
        }
    }

    /**
     * 上报首页曝光或点击
     */
    fun recordHomePageExposureOrClick(
        pkgName: String,
        modelName: String,
        modelType: Int,
        jumpType: Int,
        params: AnalyticsExposureClickEntity
    ) {
        // action is fixed at 2; after filtering, an empty tab_name or a model_type of 0 or -1 is
        // left out.
        val map = mutableMapOf<String, Any?>(
            "package" to pkgName,
            "page_url" to params.pageUrl,
            "tab_name" to params.tabName,
            "model_name" to modelName,
            "model_type" to modelType,
            "content_type" to jumpType,
            "action" to  2
        )
        if (params.pageUrl == "/collection") {
            map["collection_id"] = params.collectionId
            // With parentModuleFlag set, collection_name comes from collectionName; otherwise the
            // tab name stands in for it.
            if (params.parentModuleFlag) {
                map["collection_name"] = params.collectionName
            } else {
                map["collection_name"] = params.tabName
            }
        }
        // modify
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "recordHomePageExposureOrClick map = $modifyMap")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770004L,
            params = modifyMap,
        )
    }

    fun recordGameSpaceClickPoint(pkg: String, type: Int) {
        // page_url and app_store_type are fixed; the map is not filtered, so a type of 0 is sent.
        val map = mutableMapOf<String, Any?>(
            "page_url" to "/game_space_recommended_games",
            "app_store_type" to "bsamagent",
            "package" to pkg,
            "action" to  2,
            "type" to type,
        )
        printMap(TAG, "recordGameSpaceClickPoint map = $map")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770020L,
            params = map,
        )
    }

    /**
     * record download start
     */
    fun reportDownloadStartEvent(task: Task) {
        // The report body is the Task extension reportDownloadStartEventBody, run inside
        // launchSilent.
        launchSilent {
            task.reportDownloadStartEventBody()
        }
    }

    /**
     * 任务下载结果上报
     */
    fun reportDownloadResultEvent(
        task: Task,
        preventReport: Boolean = false,
        result: Int,
        msg: String? = null,
    ) {
        // preventReport, result and msg are passed unchanged to the Task extension
        // reportDownloadResultEvent inside launchSilent.
        launchSilent {
            task.reportDownloadResultEvent(preventReport, result, msg)
        }
    }


    suspend fun maybeAnalyticsOnBuildDownloadFail(
        task: Task? = null, errorCode: Int, message: String = "",
        entity: Any? = null,
        params: AnalyticsExposureClickEntity? = null,
    ) {
        // Builds the shared map on Dispatchers.IO from the optional task, entity and params, and
        // passes it with errorCode and message to printMap.
        withContext(Dispatchers.IO) {
            val map = getMapByEntityAndParams(entity, params, task)
            printMap(TAG, "maybeAnalyticsOnBuildDownloadFail errorCode = $errorCode, message = $message, map = $map")
        }
    }



    /**
     * Prefers the FallenResult's own errorMsg when it is non-empty; otherwise the reason code is
     * looked up, e.g. reason 7 with an empty errorMsg gives "insufficient storage space".
     */
    private fun getReadableReason(result: FallenResult): String? {
        return if (result.errorMsg.isNotEmpty()) result.errorMsg else getReadableReason(result.reason)
    }

    /**
     * Three negative codes get their own texts; every other code goes to the Int lookup below,
     * which returns "" for codes it does not list, such as 13.
     */
    fun getHumanReadableReason(reason: Int): String? {
        return when (reason) {
            -105 -> "接口版本号与apk版本号不一致"
            -104 -> "apk解析失败"
            -101 -> "apk包名与下载链接包名不一致"
            else -> getReadableReason(reason)
        }
    }


    suspend fun analyticsStartInstall(task: Task) {
        withContext(Dispatchers.IO) {
            // Uses only the task, so the map holds task fields, and params and entity keys stay at
            // their defaults and are dropped.
            val map = getMapByEntityAndParams(null, null, task)
            printMap(TAG, "analyticsStartInstall map = $map")
        }
    }



    suspend fun reportGameSubscribeEvent(item: Any?, params: AnalyticsExposureClickEntity?, isCancel: Boolean = false) {
        withContext(Dispatchers.IO) {
            // toMutableMap makes a new map, so adding is_reservation does not touch the map
            // returned by getMapByEntityAndParams; is_reservation is true unless isCancel is set
            // and, as a Boolean, is kept even when false.
            val map = getMapByEntityAndParams(item, params).toMutableMap()
            map["is_reservation"] = !isCancel
            printMap(TAG, "reportGameSubscribeEvent map = $map")
        }
    }

    /**
     * 搜索事件
     */
    fun reportSearchActionEvent(params: AnalyticsExposureClickEntity) {
        // This map is not filtered, so an empty search id or keyword, or a search_entry of -1, is
        // still sent.
        val map = mutableMapOf<String, Any?>()
        map["search_id"] = params.searchId
        map["search_entry"] = params.searchEntry
        map["search_keywords"] = params.searchKeywords
        printMap(TAG, "reportSearchActionEvent map = $map")
        // 事件上报
        VerticalAnalytics.onEvent(
            1770028L,
            map
        )
    }

    fun reportSearchDownloadEvent(taskCreateTime: String, params: AnalyticsExposureClickEntity) {
        val map = mutableMapOf<String, Any?>()
        // The task id is derived from the task's creation time through the String overload of
        // generateTaskAnalyticKey.
        map["task_id"] = generateTaskAnalyticKey(taskCreateTime)
        map["search_id"] = params.searchId
        map["search_entry"] = params.searchEntry
        map["search_keywords"] = params.searchKeywords
        map["page_position"] = params.pagePosition
        map["search_list_pos"] = params.searchPos
        map["recommend_game"] = params.recommendGame
        // Filtering drops an empty search id, a -1 position or entry and an empty page position,
        // while recommend_game is kept even when false.
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "reportSearchDownloadEvent map = $modifyMap")
        // 事件上报
        VerticalAnalytics.onEvent(
            1770029L,
            modifyMap
        )
    }

    fun analyticsAbnormalDownload(
        task: Task, extension: TaskExtension?, msg: String,
        checkStop: String? = null, scheduleJob: String? = null,
        startMsg: String? = null,
    ) {
        // Without an extension the map holds only download_type, mobile_download, msg and those of
        // the three optional texts that are non-null.
        val map = mutableMapOf<String, Any?>()
        // 当传入参数存在TaskExtension时，进行赋值
        extension?.run {
            map["task_id"] = extension.taskAnalyticKey
            map["package"] = extension.pkgName
            map["appid"] = extension.appId
            map["app_name"] = extension.appName
            map["type"] = extension.reportStartupType
            map["action"] = extension.installAction
            map["version_code"] = extension.versionCode
            map["version_name"] = extension.versionName
            map["subfrom"] = extension.subFrom
            map["page_url"] = extension.pageUrl
        }
        map["download_type"] =  downloadType
        // mobile_download is the SPUtils Boolean under "sp_data_on", false when it was never
        // stored.
        map["mobile_download"] = SPUtils.getInstance().getBoolean("sp_data_on", false)
        map["msg"] = msg
        // Each optional text is added only when non-null; an empty string is still added because
        // this map is not filtered.
        checkStop?.run { map["check_stop"] = checkStop }
        scheduleJob?.run { map["schedule_job"] = scheduleJob }
        startMsg?.run { map["start_msg"] = startMsg }
        printMap(TAG, "analyticsAbnormalDownload: map = $map")
        // Sent unfiltered, so empty strings, zeros and a download_type of 0 reach the event.
        VerticalAnalytics.onEvent(1770024L, map)
    }

    /**
     * 订阅游戏-上报安装渠道
     */
    fun reportSubscribeGameInstallerInfo(
        msgId: String,
        pkgName: String,
        appName: String,
        versionCode: Int,
        versionName: String,
        installerPkg: String,
        installerName: String,
        type: Int,
    ) {
        // This map is not filtered, and versionCode is sent as text, so a code of 0 is sent as
        // "0".
        val map = mutableMapOf<String, Any?>()
        map["msg_id"] = msgId
        map["package"] = pkgName
        map["app_name"] = appName
        map["version_code"] = versionCode.toString()
        map["version_name"] = versionName
        map["installer_package"] = installerPkg
        map["installer_name"] = installerName
        map["type"] = type
        printMap(TAG, "reportSubscribeGameInstallerInfo map = $map")
        VerticalAnalytics.onEvent(
            1770030L, map
        )
    }

    /**
     * @param fixedModelName 需求特殊上报固定的模块名称
     * 上报每个模块曝光与点击事件
     */
    fun reportPointShowAndClick(
        id: Int,
        pkgName: String,
        action: Int,
        fixedModelName: String,
        pageUrl: String,
        //  search_id, 搜索会话id
        searchId: String? = "",
        //  search_list_pos, 搜索结果pos
        searchListPos: Int = -1,
    ) {
        val map = mutableMapOf<String, Any?>()
        // id 为0时上报为空
        map["content_id"] = if (id == 0) "" else id.toString()
        map["page_url"] = pageUrl
        map["action"] = action
        map["package"] = pkgName
        map["fixed_model_name"] = fixedModelName  // string
        map["search_id"] = searchId ?: ""         // string
        map["search_list_pos"] = searchListPos    // int
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "reportPointShowAndClick map = $modifyMap")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770004L,
            params = modifyMap,
        )
    }

    /**
     * 上报每个page_url 停留时长 pageUrl: 页面url, subFrom 路由入参
     */
    fun reportPageResidenceTime(
        post_list_id: Int = 0,
        post_id: Int = 0,
        pkgName: String = "",
        tab_name: String = "",
        residenceTime: Long,
        subFrom: String,
        pageUrl: String,
        pageName: String = "",
        pageType: String = "",
        keyId: String = "",
        webUrl: String = "",
    ) {
        // The 0 and empty-string defaults of the optional arguments are dropped by the filter
        // later.
        val map = HashMap<String, Any?>()
        map["post_list_id"] = post_list_id
        map["post_id"] = post_id
        map["package"] = pkgName
        map["tab_name"] = tab_name
        map["page_url"] = pageUrl
        map["subfrom"] = subFrom
        // residenceTime is integer-divided by 1000 and also kept in full under page_dwell_time:
        // 2500 gives residenceTime 2 and page_dwell_time 2500, while any value under 1000 gives 0,
        // so only page_dwell_time survives the filter.
        map["residenceTime"] = residenceTime / 1000
        map["page_name"] = pageName
        map["page_type"] = pageType
        map["key_id"] = keyId
        map["web_url"] = webUrl
        map["page_dwell_time"] = residenceTime
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "reportPageResidenceTime map = $modifyMap")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770033L,
            params = modifyMap,
        )
        // The same filtered map is sent to both VerticalAnalytics and ArsenalAnalytics.
        ArsenalAnalytics.onEvent(1700030L, modifyMap)
    }

    /**
     * 上报各个位置帖子曝光
     */
    fun reportPostContentExposure(params: AnalyticsExposureClickEntity? = null, entity: Any? = null,) {
        // Unlike reportPostContentClick, the exposure map starts empty apart from from, so no
        // other params fields are added through entity2map.
        val map = mutableMapOf<String, Any?>()
        // All defaults are 0 or empty strings, so any field that neither params nor the entity
        // fills is dropped by the filter.
        var postId = 0         //帖子id
        var postListId = 0     //帖子列表id
        var postName = ""      //帖子名称
        var pkgName = ""       //游戏包名
        var appName = ""       //游戏名称
        var pageUrl = ""       //路由来源
        var tabName = ""       //tab名称
        var collectionId = 0   //集合id
        var modelId = 0        //模块id
        var modelType = 0      //模块类型
        var modelContentId = ""  //交互id（运营位跳转id）
        var subFrom = ""
        var postSource = ""    //帖子来源
        var postType = ""      //帖子类型
        map["from"] = AgentEnv.routeSource
        params?.run {
            pageUrl = params.pageUrl
            tabName = params.tabName
            collectionId = params.collectionId
            subFrom = params.subFrom
            postListId = params.postListId
        }
        // A non-null entity first sets postSource to "none" and postType to "graphic_post", both
        // non-empty and therefore reported unless a branch changes them; with a null entity both
        // stay empty and are dropped.
        entity?.run {
            postSource = "none"
            postType = "graphic_post"
            when (this) {
                is Banner -> {
                    modelType = this.superType
                    modelId = this.superModelId
                    // Banner types 30 and 33 take the post id and title from postInfo, falling
                    // back to 0 and "" when it is null; every other type uses feedId and
                    // description.
                    postId = when (modelType) {
                        30, 33 -> {
                            this.postInfo?.postId ?: 0
                        }
                        else -> this.feedId
                    }
                    postName = when (modelType) {
                        30, 33 -> {
                            this.postInfo?.postTitle ?: ""
                        }
                        else -> this.description
                    }
                    // For types 1-4, 6 and 19-24 the banner id is reported as the content id; for
                    // other types it is the post id as text, or empty when the post id is 0.
                    modelContentId = when (modelType) {
                        1, 2, 3, 4, 6 -> {
                            this.id
                        }
                        in 19..24 -> {
                            this.id
                        }
                        else -> {
                            if (postId == 0) "" else postId.toString()
                        }
                    }
                    // The banner's superResourceId replaces the post list id taken from params.
                    postListId = this.superResourceId
                    postType = getPostType(this.postInfo?.forumType)
                    postSource = getPostSource(this.postInfo?.forumFrom)
                }
                is PostWithUserWithGame -> {
                    postId = this.id
                    postName = this.title
                    // Package and app name come from the first entry of gameInfo; a null or empty
                    // list gives empty strings.
                    pkgName = if (this.gameInfo.isNullOrEmpty()) ""
                    else (this.gameInfo?.get(0) as GameLitter).pkgName
                    appName = if (this.gameInfo.isNullOrEmpty()) ""
                    else (this.gameInfo?.get(0) as GameLitter).appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                is PostFloorMultipleData -> {
                    postId = this.postId
                    postName = this.postTitle ?: ""
                    pkgName = if (this.gameInfo == null) ""
                    else this.gameInfo!!.pkgName
                    appName = if (this.gameInfo == null) ""
                    else this.gameInfo!!.appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                is AdInfo -> {
                    // jump type 15: report jumpTypeID as post list id
                    postListId =
                        if (this.jumpType == 15) {
                            this.jumpTypeID
                        } else {
                            postListId
                        }
                    // With jump type 15 the post id is 0, which the filter drops, so only
                    // post_list_id identifies the target; otherwise the ad's own id is sent and
                    // the post list id keeps the value from params.
                    postId =
                        if (this.jumpType == 15) {
                            0
                        } else {
                            this.id
                        }
                    postName = this.title
                    pkgName = ""
                    appName = ""
                    postType = "graphic_post"
                }
                is GameContenData -> {
                    postId = this.id
                    postName = this.title
                    pkgName = ""
                    appName = ""
                    postType = "graphic_post"
                }
                is PostDetails -> {
                    postId = this.id
                    postName = this.title
                    pkgName = if (this.gameInfo.isNullOrEmpty()) ""
                    else this.gameInfo!![0].pkgName
                    appName = if (this.gameInfo.isNullOrEmpty()) ""
                    else this.gameInfo!![0].appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                else -> {
                    // An entity of an unlisted type clears both presets, so post_source and
                    // post_type are dropped for it.
                    postSource = ""
                    postType = ""
                }
            }
        }
        map["page_url"] = pageUrl
        map["tab_name"] = tabName
        map["collection_id"] = collectionId
        map["subfrom"] = subFrom
        map["model_type"] = modelType
        map["model_id"] = modelId
        map["model_content_id"] = modelContentId
        map["post_list_id"] = postListId
        map["post_source"] = postSource
        map["post_type"] = postType
        map["post_id"] = postId
        map["post_name"] = postName
        map["package"] = pkgName
        map["app_name"] = appName
        // The exposure event is sent only to VerticalAnalytics, after filtering.
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "reportPostContentExposure map = $modifyMap")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770031L,
            params = modifyMap,
        )
    }

    /**
     * Only code 1 maps to a video post; any other value, including null, counts as a graphic post.
     */
    private fun getPostType(typeCode: Int?) =
        if (typeCode == 1) {
            "video_post"
        } else {
            "graphic_post"
        }

    /**
     * Codes 1 to 4 name a source; anything else, including null, gives "none", which is non-empty
     * and so survives the filter.
     */
    private fun getPostSource(sourceCode: Int?) =
        when (sourceCode) {
            1 -> "post_source_user"
            2 -> "post_source_back_office"
            3 -> "post_source_developer_office"
            4 -> "post_source_bs_moment"
            else -> "none"
        }

    /**
     * 上报各个位置帖子点击
     */
    fun reportPostContentClick(params: AnalyticsExposureClickEntity? = null, entity: Any? = null,
                               postJumpPage: String = "", postClickType: String = "post_content",) {
        // The click map starts from params converted by entity2map, and the explicit keys written
        // below overwrite any entry with the same name.
        val map = params?.let { ArsenalEventUtils.entity2map(it) } ?: HashMap()

        var postId = 0         //帖子id
        var postListId = 0     //帖子列表id
        var collectionId = 0   //集合id
        var tabName = ""       //tab名称
        var pageUrl = ""       //路由来源
        var modelType = 0      //模块类型
        var modelId = 0        //模块id
        var modelContentId = ""  //交互id（运营位跳转id）
        var subFrom = ""
        var postSource = ""    //帖子来源
        var postType = ""      //帖子类型
        var postName = ""      //帖子名称
        var pkgName = ""       //游戏包名
        var appName = ""       //游戏名称
        map["from"] = AgentEnv.routeSource
        params?.run {
            pageUrl = params.pageUrl
            tabName = params.tabName
            collectionId = params.collectionId
            subFrom = params.subFrom
            postListId = params.postListId
        }

        // These entity branches are the same as in reportPostContentExposure, so exposure and
        // click events report the same post fields for the same entity.
        entity?.run {
            postSource = "none"
            postType = "graphic_post"
            when (this) {
                is Banner -> {
                    modelType = this.superType
                    modelId = this.superModelId
                    postId = when (modelType) {
                        30, 33 -> {
                            this.postInfo?.postId ?: 0
                        }
                        else -> this.feedId
                    }
                    postName = when (modelType) {
                        30, 33 -> {
                            this.postInfo?.postTitle ?: ""
                        }
                        else -> this.description
                    }
                    modelContentId = when (modelType) {
                        1, 2, 3, 4, 6 -> {
                            this.id
                        }
                        in 19..24 -> {
                            this.id
                        }
                        else -> {
                            if (postId == 0) "" else postId.toString()
                        }
                    }
                    postListId = this.superResourceId
                    postType = getPostType(this.postInfo?.forumType)
                    postSource = getPostSource(this.postInfo?.forumFrom)
                }
                is PostWithUserWithGame -> {
                    postId = this.id
                    postName = this.title
                    pkgName = if (this.gameInfo.isNullOrEmpty()) ""
                    else (this.gameInfo?.get(0) as GameLitter).pkgName
                    appName = if (this.gameInfo.isNullOrEmpty()) ""
                    else (this.gameInfo?.get(0) as GameLitter).appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                is PostFloorMultipleData -> {
                    postId = this.postId
                    postName = this.postTitle ?: ""
                    pkgName = if (this.gameInfo == null) ""
                    else this.gameInfo!!.pkgName
                    appName = if (this.gameInfo == null) ""
                    else this.gameInfo!!.appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                is AdInfo -> {
                    // jump type 15: report jumpTypeID as post list id
                    postListId =
                        if (this.jumpType == 15) {
                            this.jumpTypeID
                        } else {
                            postListId
                        }
                    postId =
                        if (this.jumpType == 15) {
                            0
                        } else {
                            this.id
                        }
                    postName = this.title
                    pkgName = ""
                    appName = ""
                    postType = "graphic_post"
                }
                is GameContenData -> {
                    postId = this.id
                    postName = this.title
                    pkgName = ""
                    appName = ""
                    postType = "graphic_post"
                }
                is PostDetails -> {
                    postId = this.id
                    postName = this.title
                    pkgName = if (this.gameInfo.isNullOrEmpty()) ""
                    else this.gameInfo!![0].pkgName
                    appName = if (this.gameInfo.isNullOrEmpty()) ""
                    else this.gameInfo!![0].appName
                    postType = getPostType(this.forumType)
                    postSource = getPostSource(this.forumFrom)
                }
                else -> {
                    postSource = ""
                    postType = ""
                }
            }
        }
        map["page_url"] = pageUrl
        map["tab_name"] = tabName
        map["collection_id"] = collectionId
        map["subfrom"] = subFrom
        map["model_type"] = modelType
        map["model_id"] = modelId
        map["model_content_id"] = modelContentId
        map["post_list_id"] = postListId
        map["post_source"] = postSource
        map["post_type"] = postType
        map["post_id"] = postId
        map["post_name"] = postName
        map["package"] = pkgName
        map["app_name"] = appName
        // post_jump_page defaults to "" and is then dropped; post_click_type defaults to
        // "post_content", so it is always sent.
        map["post_jump_page"] = postJumpPage //帖子页面目标id
        map["post_click_type"] = postClickType //帖子点击类型
        val modifyMap = filterEffectiveMap(map)
        printMap(TAG, "reportPostContentClick map = $modifyMap")
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770032L,
            params = modifyMap,
        )
        // Unlike the exposure event, clicks also go to ArsenalAnalytics with the same filtered
        // map.
        ArsenalAnalytics.onEvent(1700028L, modifyMap)
    }

    /**
     * 上报广告行为
     */
    fun reportAdAction(data: AdInfo?, adType: String, action: Int, msg: String = "") {
        val map = mutableMapOf<String, Any?>()
        // adType is reported as page_url; with a null data only page_url, msg and action are set.
        map["page_url"] = adType
        data?.run {
            map["content_type"] = data.jumpType
            // A jumpTypeID of 0 or below becomes an empty string and is dropped.
            map["content_id"] = if (data.jumpTypeID > 0) "${data.jumpTypeID}" else ""
            map["ad_id"] = data.id
        }
        map["msg"] = msg
        map["action"] = action
        // Filtering drops an empty msg and an action of 0 or -1.
        val modifyMap = filterEffectiveMap(map)
        // send event
        VerticalAnalytics.onEvent(
            eventId = 1770019L,
            params = modifyMap,
        )
    }

    /**
     * get readable error reason based on [errorCode]
     */
    private fun getReadableReason(errorCode: Int): String {
        // Lists codes 1 to 12, 14 and 99; any other code, such as 13, gives an empty string.
        return when (errorCode) {
            1 -> "download success"
            2 -> "manual delete"
            3 -> "after install, verify package error, unexpected package name"
            4 -> "file verification error"
            5 -> "manual pause"
            6 -> "wifi disconnect"
            7 -> "insufficient storage space"
            8 -> "socket timeout"
            9 -> "before install, verify package error, unexpected package name"
            10 -> "network exception"
            11 -> "app offline"
            12 -> "install by others"
            14 -> "url failure"
            99 -> "others"
            else -> ""
        }
    }

    // no-op
    internal fun printMap(tag: String, msg: String) {}


    /**
     * Download-result failure, step 3 result 2. Sizes come from the FallenResult as strings, so
     * "0" survives the filter; msg and err_msg both hold the same readable reason.
     */
    suspend fun analyticsDownloadFail(task: Task, result:FallenResult) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 3
        map["result"] = 2
        map["err_code"] = result.reason
        map["msg"] = getReadableReason(result)
        map["file_size"] = result.total.toString()
        map["download_size"] = result.sofar.toString()
        map["download_type"] = downloadType
        map["download_result"] = "失败"
        map["download_step"] = "下载结果"
        map["err_msg"] = getReadableReason(result)
        // In toolbox use download_type comes from getArsenalDownloadType(task) instead of the
        // downloader brand.
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsDownloadFail: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        // Download steps use this Arsenal event id, while the two install reporters use 1700033L.
        ArsenalAnalytics.onEvent(1700032L, used)
    }

    /**
     * Download-result success, step 3 result 1; file_size and download_size are both the task's
     * apkSize.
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
        ArsenalAnalytics.onEvent(1700032L, used)
    }

    /**
     * Install failure, step 5 result 2. err_code is the install status, and a null statusMsg
     * becomes "" for msg and err_msg, so both are then dropped.
     */
    suspend fun analyticsInstallFail(task: Task, result: InstallResult) = withContext(Dispatchers.IO) {
        val map = getExtensionMap(task)
        map["step"] = 5
        map["result"] = 2
        map["err_code"] = result.status
        map["msg"] = result.statusMsg?:""
        map["file_size"] = task.apkSize
        map["download_type"] = downloadType
        map["install_result"] = "失败"
        map["install_step"] = "安装结果"
        map["err_msg"] = result.statusMsg?:""
        // download_size is the first component of what the downloader proxy returns for an
        // AgentTask wrapping this task.
        map["download_size"] = DownloaderProxy.get().getDownloadedSize(AgentTask(task)).component1()
        if(CommonCarrier.isToolBoxUse()){
            map["download_type"] = getArsenalDownloadType(task)
        }
        val used = filterEffectiveMap(map)
        printMap("BSAMAgentEventUtils","analyticsInstallFail: map = $used")
        VerticalAnalytics.onEvent(1770026L, used)
        ArsenalAnalytics.onEvent(1700033L, used)
    }

    /**
     * Install success, step 5 result 1; both sizes are the task's apkSize, as in
     * analyticsDownloadSuccess.
     */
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
        ArsenalAnalytics.onEvent(1700033L, used)
    }

    /**
     * Task-build success, step 1 result 1; download_size is the size already downloaded for this
     * task, read from the downloader proxy.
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
        ArsenalAnalytics.onEvent(1700032L, used)
    }

    /**
     * Download start, step 2 result 1; built like analyticsOnBuildDownloadSuccess, apart from the
     * step and the download_step text.
     */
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
        ArsenalAnalytics.onEvent(1700032L, used)
    }
}
