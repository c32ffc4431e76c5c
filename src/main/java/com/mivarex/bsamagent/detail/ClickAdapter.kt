/*
 * Routes click events from list and detail screens to navigation, download or subscription
 * handling, and click analytics. downloadGameWithContext reduces several item types to one set of
 * local fields, drops quick repeat clicks on the same package, then either changes the
 * subscription or builds a Task for the core download manager and records a click label. The only
 * mutable state is the last accepted click time and package, kept per instance. The companion's
 * sharedInstance lets every caller that uses it share that debounce state. Most navigation methods
 * set clickContent on the analytics entity first, then report the click, then start the target
 * page, so the report carries the label.
 */
package com.mivarex.bsamagent.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.ClipboardManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.PostVideoListData
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.BulletinDeepLink
import com.mivarex.bsamagent.core.data.CampaignDetailData
import com.mivarex.bsamagent.core.data.ForumPostFeed
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorMultipleData
import com.mivarex.bsamagent.core.data.PostWithUserWithGame
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.data.WebInstallData
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.BaseProfileActivity
import com.mivarex.bsamagent.detail.box.BoxAgentHandler
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.bugly.Bugly

/**
 * Stateless apart from the two debounce fields, so any number of instances can exist, but only
 * clicks through the same instance are debounced against each other.
 */
class ClickAdapter {

    /**
     * Time in ms of the last download click that passed the debounce; starting at 0 lets the first
     * click through, since current time minus 0 is far above 1000.
     */
    private var mLastOperateTime = 0L
    /**
     * Package of the last accepted download click; a repeat click is only dropped when it matches
     * this package.
     */
    private var mLastTaskPkgName = ""

    fun goGallery(view: View, url: String, urlList: ArrayList<String>) {
        CommonStartActivity.startGalleryPage(urlList, url)
    }

    /**
     * Opens the game detail page for the promotion's package and forwards the model type, model
     * name and subFrom unchanged.
     */
    fun goGameDetail(view: View, promotion: Promotion, modelType: Int, modelName:String, subFrom: String) {
        CommonStartActivity.startGameDetail(promotion.pkgName, subFrom = subFrom, modelType = modelType, modelName = modelName)
    }

    @JvmOverloads
    fun downloadGame(
        view: View,
        item: Any,
        params: AnalyticsExposureClickEntity?,
        isH5: Boolean = false
    ) {
        downloadGameWithContext(view.context, item, params, isH5)
    }

    /**
     * Steps: copy fields from the item by type, debounce, then either toggle the subscription or
     * start the download flow, then set and record the click label.
     */
    fun downloadGameWithContext(
        context: Context,
        item: Any,
        params: AnalyticsExposureClickEntity?,
        isH5: Boolean = false
    ) {
        Log.i(TAG, "downloadGame: $params $item")
        // An item of a type not matched below keeps every default, so it reaches the download flow
        // with an empty package and a null status.
        var status: APPStatus? = null
        var pkg: String = ""
        var name: String = ""
        var subTitle: String = ""
        var iconUrl: String = ""
        var link: String = ""
        var hash: String? = ""
        var versionCode = ""
        var size = ""
        // Stays -1 unless the item sets it; only the value 3 forces the subscription branch.
        var gameStatus = -1
        var releaseType = 0
        var isSubscribe = false
        // Only CampaignDetailData sets this; the value 1 changes what happens on the article
        // detail page.
        var downlaodSource = -1

        // Taken from params.subFrom and passed into the Task; stays empty when params is null.
        var sub_from = ""
        if (params != null) {
            val pagePosition = params.pageUrl
            sub_from = params.subFrom
        }

        when (item) {
            is CampaignDetailData -> {
                status = item.appStatus
                // If campaignDetail is null the status is still set but every other field keeps
                // its default.
                item.campaignDetail?.run {
                    pkg = pkgName
                    name = appName
                    iconUrl = appIcon
                    link = downloadURL
                    hash = apkHash
                    versionCode = this.versionCode.toString()
                    size = this.size
                    gameStatus = this.Status
                    isSubscribe = this.IsSubscribe
                    downlaodSource = this.downlaodSource
                    releaseType = this.releaseType
                }
            }
            is GameDetailData -> {
                status = item.appStatus
                item.gameDetails?.run {
                    pkg = pkgName
                    name = appName
                    iconUrl = appIcon
                    subTitle = brief ?: ""
                    link = downloadUrl ?: ""
                    hash = apkHash
                    versionCode = this.versionCode.toString()
                    size = this.size ?: ""
                    gameStatus = this.status
                    isSubscribe = this.isSubscribe()
                    releaseType = this.releaseType

                }
            }
            is Promotion -> {
                val promotion = (item as Promotion)
                status = promotion.appStatus
                promotion.run {
                    pkg = pkgName
                    name = appName
                    iconUrl = appIcon
                    subTitle = brief ?: ""
                    link = downloadUrl ?: ""
                    hash = apkHash
                    versionCode = this.versionCode.toString()
                    size = this.size
                    gameStatus = this.Status
                    releaseType = this.releaseType
                    isSubscribe = this.isSubscribe
                }
            }
            is PostDetails -> {
                // A post without game info returns here, before the debounce, so no state changes
                // and nothing is reported; only the first game entry is used.
                if (item.gameInfo.isNullOrEmpty()) {
                    return
                }
                item.gameInfo!![0].run {
                    status = appStatus
                    pkg = pkgName
                    name = appName
                    iconUrl = appIcon
                    subTitle = title
                    link = downloadURL
                    hash = apkHash
                    versionCode = this.versionCode.toString()
                    size = this.size
                    gameStatus = this.Status
                    isSubscribe = this.isSubscribe
                    releaseType =  this.releaseType
                }

                // Reported before the debounce check, so a repeat click that is then dropped is
                // still reported.
                BSAMAgentEventUtils.reportPostContentClick(
                    params,
                    item,
                    params?.pageUrl ?: "",
                    "post_button"
                )
            }
            is Banner -> {
                // Every field is read through a safe call, so a banner without appInfo gets an
                // empty package, gameStatus -1 and releaseType 0.
                status = item.appInfo?.appStatus
                pkg = item.appInfo?.pkgname ?: ""
                name = item.appInfo?.appName ?: ""
                iconUrl = item.appInfo?.appIcon ?: ""
                subTitle = item.appInfo?.title ?: ""
                link = item.appInfo?.downloadURL ?: ""
                hash = item.appInfo?.apkHash
                // The string template gives the text "null" when appInfo is null, not an empty
                // string.
                versionCode = "${item.appInfo?.versionCode}"
                size = item.appInfo?.size ?: ""
                gameStatus = item.appInfo?.status ?: -1
                isSubscribe = item.appInfo?.isSubscribe ?: false
                releaseType = item.appInfo?.releaseType ?: 0
                // Only banners whose jumpType is 17 or 11 report a post content click.
                if (item.jumpType == 17 || item.jumpType == 11) {
                    BSAMAgentEventUtils.reportPostContentClick(
                        params,
                        item,
                        params?.pageUrl?:"",
                        "post_button"
                    )
                }
            }
            is WebInstallData -> {
                // gameStatus, releaseType and downlaodSource are not set here, so with their
                // defaults this item never takes the subscription branch.
                status = item.getAppStatus()
                item.run {
                    pkg = pkgName
                    name = appName
                    iconUrl = appIcon
                    link = downloadUrl
                    hash = apkHash
                    size = this.size
                    versionCode = this.versionCode.toString()
                    isSubscribe = this.isSubscribe
                }

            }
        }
        // Example: an accepted click on package p at 5000 ms; a click on p at 5600 is dropped (600
        // < 1000), while a click on another package at 5600 passes and replaces p. Dropped clicks
        // do not update the time, so they never extend the window.
        val curTime = System.currentTimeMillis()
        if (curTime - mLastOperateTime < 1000 && pkg == mLastTaskPkgName) {
            Log.i(TAG, "operate too frequently, ignore")
            return
        }
        mLastOperateTime = curTime
        mLastTaskPkgName = pkg

        Log.i(TAG, "downloadGame: status = $gameStatus")

        // The subscription path is taken when gameStatus is 3, or when releaseType is 1, the item
        // is not subscribed and the status is Subscribe with isSubscribe false.
        if (gameStatus == 3 || (releaseType == 1 && !isSubscribe && status is APPStatus.Subscribe && (status as APPStatus.Subscribe).isSubscribe == false)) {
            // 处理预约游戏的逻辑
            changeSubscribe(context, pkg, isSubscribe, item, params)
        } else {
            // The Task uses the fields gathered above plus the fixed values -1L and 1; the task
            // kept is the one returned by inspectAttribute.
            val task = Task(pkg, name, iconUrl, link, -1L, 1, AgentEnv.routeSource, sub_from, hash, versionCode, size, subTitle = subTitle).inspectAttribute()
            val needUpgrade = Injection.provideCoreDownloadManager(CoreCenter.context).needUpgrade(pkg)
            val isNeedUpdate = status is APPStatus.NeedUpdate
            // startupType becomes 4 when either the item's status is NeedUpdate or the download
            // manager reports an upgrade for the package; otherwise it is 1.
            if(isNeedUpdate || needUpgrade) {
                task.startupType = 4
            } else {
                task.startupType = 1
            }

            // On the article detail page an item with downlaodSource 1 starts no download: an
            // installed app is launched, otherwise the external detail page is opened. The tool
            // box page runs BoxAgentHandler before the same download call used by every other
            // page.
            if (params?.pageUrl == "/article_detail") {
                if (downlaodSource == 1) {
                    if (pkg.isAppInstalled()) {
                        AppUtils.launchApp(pkg)
                    } else {
                        openGameDetailPageInMiGameCenter(Bugly.applicationContext, pkg)
                    }
                } else {
                    Injection.provideCoreDownloadManager(CoreCenter.context)
                        .autoHandleDownload(task, item, params, isH5)
                }
            } else if (params?.pageUrl == "/tool_box") {
                BoxAgentHandler.checkGameDownload(CoreCenter.context, pkg, name, iconUrl, status)
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .autoHandleDownload(task, item, params, isH5)
            } else {
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .autoHandleDownload(task, item, params, isH5)
            }

            // The label comes from the status read at the start of the method, so it shows the
            // state before this click, for example Paused gives "继续". With null params the safe
            // calls set nothing.
            if (status is APPStatus.None) {
                params?.clickContent = "安装"
            } else if (status is APPStatus.Paused) {
                params?.clickContent = "继续"
            } else if (status is APPStatus.Connecting || status is APPStatus.Downloading ||
                status is APPStatus.WaitingWiFi || status is APPStatus.Waiting
            ) {
                params?.clickContent = "暂停"
            } else if (status is APPStatus.Updated) {
                // Updated with inner status 0 gives "启动"; any other value gives "重试".
                if ((status as APPStatus.Updated).status == 0) {
                    params?.clickContent = "启动"
                } else {
                    params?.clickContent = "重试"
                }
            } else if (isNeedUpdate) {
                params?.clickContent = "更新"
            } else {
                params?.clickContent = ""
            }
            // Called only on the download path; the subscription path reports from its callbacks
            // instead, and a null params is passed through as is.
            ArsenalEventUtils.recordContentClick(
                params
            )
        }
    }

    /**
     * With isSubscribe true the subscription is cancelled only when pagePosition is
     * "/subscribe_no_online"; any other page does nothing. Otherwise a subscription is started
     * with the caller's context.
     */
    private fun changeSubscribe(
        context: Context,
        pkg: String,
        isSubscribe: Boolean,
        item: Any,
        params: AnalyticsExposureClickEntity?
    ) {
        if (isSubscribe) {
            if (params?.pagePosition == "/subscribe_no_online") {
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .cancelSubscribe(pkg) {
                        // The report runs in the completion callback, through launchSilent; the
                        // third argument true is passed only on this cancel path.
                        launchSilent {
                            BSAMAgentEventUtils.reportGameSubscribeEvent(item, params, true)
                        }
                    }
            }
        } else {
            Injection.provideCoreDownloadManager(CoreCenter.context)
                .startSubscribe(context, pkg) {
                    launchSilent {
                        // The label is set inside the callback, right before the report that reads
                        // it.
                        params?.clickContent = "预约"
                        BSAMAgentEventUtils.reportGameSubscribeEvent(item, params)
                    }
                }
        }
    }

    /**
     * 打开小米游戏中心的游戏详情页面
     *
     * @param pkgname 游戏包名
     */
    private fun openGameDetailPageInMiGameCenter(context: Context, pkgname: String) {
        // An empty package name does nothing. resolveActivity checks that the set package can
        // handle the intent; if not, a toast is shown, and a failed start is still caught and
        // printed.
        if (!TextUtils.isEmpty(pkgname)) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("migamecenter://details?pkgname=$pkgname")
            )
            // Limiting the intent to one package means only that app may open the link.
            intent.setPackage("com.xiaomi.gamecenter")
            if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showShort(R.string.no_handle_activity)
            }
        }
    }

    /**
     * 拷贝code内容到粘贴版
     */
    fun copyToClipboard(code: String?) {
        Log.i(TAG, "copyToClipboard")
        // 文本内容不为空
        if (code != null) {
            // 获取系统剪贴板
            val clipboard = CoreCenter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            clipboard.text = code
            ToastUtils.showShort(R.string.copied)
        } else {
            Log.i(TAG, "code is null")
        }
    }

    /**
     * Logs the package, then opens game detail with the given subFrom and model id.
     */
    fun onToDetail(pkg: String, subFrom: String, modelId: Int) {
        Log.i(TAG, "pkg = $pkg")
        CommonStartActivity.startGameDetail(
            pkg = pkg, subFrom = subFrom, modelId = modelId
        )
    }


    /**
     * Null data does nothing, not even the analytics event. The event is sent before the dispatch,
     * so it is also sent for a jumpType with no case below, which only logs.
     */
    fun bulletinBtnTo(view: View, data: BulletinDeepLink?, subFrom: String, actId: Int) {
        if (data != null) {
            val properties: MutableMap<String, Any> = mutableMapOf()
            properties["content_id"] = actId.toString()
            properties["subfrom"] = subFrom
            VerticalAnalytics.onEvent(1770013L, properties)
            Log.i(TAG, "jumpType = ${data.jumpType}")
            when (data.jumpType) {
                1 -> {
                    CommonStartActivity.startGameDetail(pkg = data.jumpPkgName, subFrom = "/article_detail")
                }
                2 -> {
                    CommonStartActivity.startLottery(drawUrl = data.deepLink!!, feedId = data.resourceId, subFrom = "/article_detail")
                }
                3 -> {
                    // The try catches any failure of this call, including a null deepLink or
                    // deepLinkPkgName, and prints it.
                    try {
                        CommonStartActivity.startDeepLink(data.deepLink!!, deepLinkPkgName = data.deepLinkPkgName!!, subFrom = "/article_detail")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                4 -> {
                    CommonStartActivity.startAnnouncementDetail(data.resourceId, subFrom="/article_detail")
                }
            }
        }
    }


    // 开启沉浸式播放
    fun goImmersivePlayer(view: View, data: Any, modelId: Int, postClickType:String = "", params: AnalyticsExposureClickEntity, floorPageType: Int, resourceId: Int, videoPlayingPosition: Long =  0L, videoPlayWindowIndex: Int = -1) {
        // The click is always reported with "/video_immerse" as target; only the two post types
        // below open the player, and other data is only reported. A null postTitle becomes an
        // empty string.
        BSAMAgentEventUtils.reportPostContentClick(params, data, "/video_immerse", postClickType)

        if (data is PostFloorMultipleData) {
            CommonStartActivity.startVideoPalyer( floorPageType,  data.postTitle ?: "",  resourceId,  params.pageUrl, postId = data.postId, firstWindow = videoPlayWindowIndex, firstPosition = videoPlayingPosition)
        } else if(data is PostWithUserWithGame) {
            CommonStartActivity.startVideoPalyer( floorPageType,  data.title,  resourceId,  params.pageUrl, postId = data.id, firstWindow = videoPlayWindowIndex, firstPosition = videoPlayingPosition)
        }
    }

    /**
     * Same as the six-argument version with an empty clickContent.
     */
    fun  goPostDetail(view: View, data: Any, modelId: Int, postClickType:String = "", params: AnalyticsExposureClickEntity) {
        goPostDetail(view, data, modelId, postClickType, params, "")
    }

    fun goPostDetail(view: View, data: Any, modelId: Int, postClickType:String = "", params: AnalyticsExposureClickEntity, clickContent: String = "") {

        // Set before the report so the reported entity carries this label.
        params.clickContent = clickContent
        BSAMAgentEventUtils.reportPostContentClick(params,data, "/post_detail", postClickType)

        // A post with forumType 1 opens the immersive player with floorPageType and resourceId -1;
        // since goImmersivePlayer reports too, such a click is reported twice, first with
        // "/post_detail" and then with "/video_immerse".
        if (data is PostWithUserWithGame) {
            if(data.forumType == 1) {
                // The shared list is replaced with only this post before the player starts.
                PostVideoListData.instance.setPostDataList(arrayListOf(data))
                goImmersivePlayer(view, data, modelId, postClickType, params, -1, -1)
            } else {
                CommonStartActivity.startPostDetailPage(data.id, params.pageUrl, modelId)
            }
        } else if (data is PostFloorMultipleData) {
            if(data.forumType == 1) {
                PostVideoListData.instance.setPostFloorDataList(arrayListOf(data))
                goImmersivePlayer(view, data, modelId, postClickType, params, -1, -1)
            } else {
                CommonStartActivity.startPostDetailPage(data.postId, params.pageUrl, modelId)
            }
        } else if(data is ForumPostFeed) {
            // ForumPostFeed always opens the post detail page, whatever its forumType.
            CommonStartActivity.startPostDetailPage(data.postId, params.pageUrl, modelId)
        }
    }

    fun goPostDetail(view: View, postId: Int, subFrom: String, modelId: Int) {
        CommonStartActivity.startPostDetailPage(postId, subFrom, modelId)
    }

    /**
     * Reports nothing itself; only PostFloorMultipleData is handled. For video posts the whole
     * dataList is stored and the playing position and window index are forwarded to the player.
     */
    fun goPostVideoDetail(view: View, data: Any, modelId: Int, postClickType:String = "", params: AnalyticsExposureClickEntity, floorPageType: Int = 0, resourceId: Int = 0, videoPlayingPosition: Long =  0L, videoPlayWindowIndex: Int = -1, dataList: ArrayList<PostFloorMultipleData>) {
        if (data is PostFloorMultipleData) {
            if(data.forumType == 1) {
                PostVideoListData.instance.setPostFloorDataList(dataList)
                goImmersivePlayer(view, data, modelId, postClickType, params, floorPageType, resourceId, videoPlayingPosition, videoPlayWindowIndex)
            } else {
                CommonStartActivity.startPostDetailPage(data.postId, params.pageUrl, modelId)
            }
        }
    }

    /**
     * Same as the six-argument version with an empty clickContent.
     */
    fun viewUserInfo(view: View, userInfo: UserInfo, subFrom: String, data: Any, params: AnalyticsExposureClickEntity) {
        viewUserInfo(view, userInfo, subFrom, data, params,"")
    }

    fun viewUserInfo(view: View, userInfo: UserInfo, subFrom: String, data: Any, params: AnalyticsExposureClickEntity, clickContent: String = "") {
        // The label is set even when the method returns early below. A profile screen returns
        // before reporting, while the tool box check runs after reporting.
        params.clickContent = clickContent
        if(view.context is BaseProfileActivity) {
            return
        }
        BSAMAgentEventUtils.reportPostContentClick(params, data, "/my/post", "post_user_info")
        if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
            ToastUtils.showShort(R.string.user_info_disabled_view)
            return
        }
        CommonStartActivity.startProfilePage(userInfo.unionId, subFrom)
    }

    /**
     * No reporting here, and the tool box check runs before the profile screen check, so the toast
     * can show on a profile screen too.
     */
    fun viewUserInfo(view: View, userInfo: UserInfo, subFrom: String) {
        if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
            ToastUtils.showShort(R.string.user_info_disabled_view)
            return
        }
        if(view.context is BaseProfileActivity) {
            return
        }
        CommonStartActivity.startProfilePage(userInfo.unionId, subFrom)
    }


    /**
     * Same as the six-argument version with an empty clickContent.
     */
    fun goGameDetail(view: View, data: Any, subFrom: String, modelId: Int, params: AnalyticsExposureClickEntity) {
        goGameDetail(view, data, subFrom, modelId, params, "")
    }

    fun goGameDetail(view: View, data: Any, subFrom: String, modelId: Int, params: AnalyticsExposureClickEntity, clickContent: String = "") {

        // The label is set and reported before any branch, so a click is reported even when no
        // page is opened.
        params.clickContent = clickContent
        BSAMAgentEventUtils.reportPostContentClick(params, data,"/game_detail", "post_relate_game")

        if (data is PostWithUserWithGame) {
            // When the forum is shown and subInfo exists, the forum page opens with the first
            // game's package and name, or empty strings when there is no game info.
            if(data.isShowForum && data.subInfo!= null) {
                var pkg = ""
                var appName = ""
                if(data.gameInfo != null && data.gameInfo!!.isNotEmpty()) {
                    pkg = data.gameInfo?.get(0)?.pkgName ?: ""
                    appName = data.gameInfo?.get(0)?.appName ?: ""
                }
                CommonStartActivity.startForumMain(pkg, appName, subFrom = subFrom, param = params, circleId = data.subInfo!!.id)
            } else {
                if(data.gameInfo != null && data.gameInfo!!.isNotEmpty()) {
                    CommonStartActivity.startGameDetail(
                        pkg = data.gameInfo!!.get(0).pkgName,
                        subFrom = subFrom,
                        modelId = modelId
                    )
                }
            }
        } else if(data is PostFloorMultipleData) {
            // Here gameInfo is a single object, so a missing one gives an empty package for both
            // pages instead of skipping the call.
            if(data.isShowForum && data.subInfo!= null) {
                var pkg = data.gameInfo?.pkgName ?: ""
                var appName = data.gameInfo?.appName ?: ""
                CommonStartActivity.startForumMain(pkg, appName, subFrom = subFrom, param = params, circleId = data.subInfo!!.id)
            } else {
                CommonStartActivity.startGameDetail(
                    pkg = data.gameInfo?.pkgName ?: "",
                    subFrom = subFrom,
                    modelId = modelId
                )
            }
        } else if (data is PostDetails) {
            // Only the first game entry is used; an empty list opens nothing.
            if(data.gameInfo != null && data.gameInfo!!.isNotEmpty()) {
                CommonStartActivity.startGameDetail(pkg = data.gameInfo!!.get(0).pkgName, subFrom = subFrom, modelId = modelId)
            }
        }
    }

    fun goGameDetail(view: View, pkg: String, subFrom: String) {
        CommonStartActivity.startGameDetail(pkg = pkg, subFrom = subFrom)
    }

    /**
     * Reports with the given id and fixed other values, then uses feedId as both the feed id and
     * the collection id.
     */
    fun goGameListActivity(view: View, id: Int, feedId: Int, title: String, subFrom: String) {
        BSAMAgentEventUtils.reportPointShowAndClick(id, "", 2, "forum_raiders", subFrom)
        CommonStartActivity.startGameListActivity(feedId, title, subFrom, collectionId = feedId)
    }

    /**
     * 跳转到游戏详情页
     * @param pkg 游戏包名
     */
    @JvmOverloads
    fun goGameDetailFromFloorPage(pkg: String, modelId: Int = -1, modelName: String = "", valuePage: String = "") {
        // valuePage is passed as subFrom and modelType is fixed at 0; @JvmOverloads lets Java
        // callers leave out the trailing defaults.
        CommonStartActivity.startGameDetail(
            pkg = pkg, subFrom = valuePage, modelType = 0, modelName = modelName, modelId = modelId
        )
    }

    companion object {
        private const val TAG = "ClickAdapter"
        /**
         * One shared instance, so callers that use it share the download debounce state; a
         * separately created instance keeps its own.
         */
        val sharedInstance: ClickAdapter = ClickAdapter()
    }
}
