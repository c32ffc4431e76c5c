/*
 * Turns taps on list items, banners, titles and menu entries into downloads, subscriptions, page
 * navigation, clipboard copies and analytics reports. The download path is the most involved:
 * downloadGameWithContext turns Banner, DownloadData, Game, Promotion or MySubscribe items into
 * common fields. It then either builds a Task for the core download manager or switches the item's
 * subscription through changeSubscribe. On the game space recommended page, checkShowWifiDialog
 * and the needShowNetworkHint overloads decide whether to prompt before cellular downloads. They
 * read and may rewrite the shared "sp_data_on" preference and each Task's requireWiFi flag. Most
 * other methods report an analytics event first and then open a page through CommonStartActivity.
 */
package com.mivarex.bsamagent.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.IBinder
import android.text.ClipboardManager
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.base.FallenResult
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.download.model.AgentTask
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.coreBannerJump
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.AllForumBend
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.DownloadData
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameContenData
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.core.data.MySubscribe
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.UserInfo
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.permissions.request.PermissionUtil
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.statistics.getPagePositionByModelType
import com.mivarex.bsamagent.core.util.ClickTimeCheckUtils
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_GIFT
import com.mivarex.bsamagent.core.util.EVENT_WELFARE_ARTICLE_H5
import com.mivarex.bsamagent.core.util.EVENT_RANK
import com.mivarex.bsamagent.core.view.BaseProfileActivity
import com.mivarex.bsamagent.data.SingleTitle
import com.mivarex.bsamagent.space.GameSpaceWindowHelper
import com.mivarex.common.CommonCarrier
import com.mivarex.bsamagent.core.event.Animation
import com.mivarex.bsamagent.core.event.AnimationControlEvent
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * urlImg is read only by the home-page animation branch of downloadGameWithContext; an instance
 * without it never posts that animation event.
 */
class OnClickAdapter(private var urlImg: View? = null){

    companion object {
        const val TAG = "OnClickAdapter"
        /**
         * sharedInstance is built without urlImg, so downloads started through it never take the
         * home animation branch.
         */
        val sharedInstance = OnClickAdapter()
    }

    @SuppressLint("MissingPermission")
    @JvmOverloads
    fun downloadGame(view: View, item: Any, params: AnalyticsExposureClickEntity?, token: IBinder? = null) {
        // The view's context is what later decides whether the Activity-only animation branch can
        // run.
        downloadGameWithContext(view.context, item, params, token)
    }

    /**
     * Items of any type other than the five handled below keep the defaults: empty strings, null
     * status, stateCode -1, releaseTimes 0 and isSubscribe false. With those values the condition
     * below sends them to the download path.
     */
    fun downloadGameWithContext(
        context: Context,
        item: Any,
        params: AnalyticsExposureClickEntity?,
        token: IBinder? = null
    ) {
        Log.i(TAG, "downloadGame: $params $item")
        var status:APPStatus?
        var packageName = ""
        var name = ""
        var icon = ""
        var desc = ""
        var url = ""
        var versionCode = ""
        var size = ""
        var stateCode = -1
        var releaseTimes = 0
        var pageUrl = ""
        var subFrom=""
        var hash = ""
        var isSubscribe = false
        status = null
        // A null params leaves pageUrl and subFrom empty, so neither the game space branch nor the
        // home animation can run.
        params?.run {
            pageUrl=this.pageUrl
            subFrom=this.subFrom
        }
        // Every Banner field comes from the nullable appInfo; a Banner without appInfo ends up
        // with the same defaults as an unknown item.
        if (item is Banner) {
            status = item.appInfo?.appStatus
            packageName = item.appInfo?.pkgname ?: ""
            name = item.appInfo?.appName ?: ""
            icon = item.appInfo?.appIcon ?: ""
            desc = item.appInfo?.title ?: ""
            url = item.appInfo?.downloadURL ?: ""
            hash = item.appInfo?.apkHash ?: ""
            versionCode = item.appInfo?.versionCode?.toString() ?: ""
            size = item.appInfo?.size ?: ""
            stateCode = item.appInfo?.status ?: -1
            isSubscribe = item.appInfo?.isSubscribe ?: false
            releaseTimes = item.appInfo?.releaseType ?: 0
            // Only banners with jumpType 17 or 11 report a post-content click, and they report it
            // before the debounce check, so it is sent even when the click is then ignored.
            if (item.jumpType == 17 || item.jumpType == 11) {
                BSAMAgentEventUtils.reportPostContentClick(params, item, params?.pageUrl ?: "", "post_button")
            }
        }
        else if (item is DownloadData) {
            status = item.appStatus
            packageName = item.task.pkgName
            name = item.task.appName
            icon = item.task.appIcon
            desc = item.task.appDesc
            url = item.task.downURL
            hash = item.task.apkHash ?: ""
            versionCode = item.task.versionCode.toString()
            size = item.task.apkSize
            stateCode = item.task.appStatusCode
        }
        else if (item is Game) {
            status = item.appStatus
            packageName = item.pkgName
            name = item.appName
            icon = item.appIcon
            desc = item.title
            url = item.downloadURL
            hash = item.apkHash ?: ""
            versionCode = item.versionCode.toString()
            size = item.size
            stateCode = item.Status
            isSubscribe = item.isSubscribe
            releaseTimes = item.releaseType
        }
        else if (item is Promotion) {
            status = item.appStatus
            packageName = item.pkgName
            name = item.appName
            icon = item.appIcon
            desc = "${item.brief}"
            // A Promotion without downloadUrl keeps an empty url.
            url = item.downloadUrl ?: ""
            hash = item.apkHash ?: ""
            versionCode = item.versionCode.toString()
            size = item.size
            stateCode = item.Status
            isSubscribe = item.isSubscribe
            releaseTimes = item.releaseType
        }
        else if (item is MySubscribe) {
            // MySubscribe exposes its status and subscribe flag through methods, and its
            // versionCode is already a String.
            status = item.getAppStatus()
            packageName = item.pkgName
            name = item.appName
            icon = item.appIcon
            desc = item.title
            url = item.downloadURL
            hash = item.apkHash ?: ""
            versionCode = item.versionCode
            size = item.size
            stateCode = item.Status
            isSubscribe = item.isSubscribe()
            releaseTimes = item.releaseType
        }

        // if short time, don't handle it
        if (ClickTimeCheckUtils.isClickTimeShort(1000L, packageName)) {
            return
        }

        Log.i(TAG, "downloadGame: status = $stateCode")

        // The subscribe path is taken when stateCode is 3, or when releaseTimes is 1, isSubscribe
        // is false and status is a Subscribe whose own isSubscribe is false. Example: stateCode 0,
        // releaseTimes 1, status Subscribe(isSubscribe = false) makes all four inner tests false
        // and goes to changeSubscribe. The same item with Subscribe(isSubscribe = true) downloads.
        if (stateCode != 3 && (releaseTimes != 1 || isSubscribe || status !is APPStatus.Subscribe || (status as APPStatus.Subscribe).isSubscribe)) {

            // taskId -1L and the 1 in the sixth position are positional. startWaitWifiTasks and
            // startIgnoreWifiTasks later copy the other fields but pass their own value there (1
            // and 0).
            val task =
                Task(
                    packageName,
                    name,
                    icon,
                    url,
                    -1L,
                    1,
                    AgentEnv.routeSource,
                    subFrom,
                    hash,
                    versionCode,
                    size,
                    appDesc = desc,
                ).inspectAttribute()

            // needUpgrade is asked through CoreCenter.context rather than the caller's context.
            // Either it or a NeedUpdate status gives startupType 4; anything else gives 1.
            val downLoadDialog =
                Injection.provideCoreDownloadManager(CoreCenter.context).needUpgrade(packageName)
            task.startupType = if(status is APPStatus.NeedUpdate || downLoadDialog) 4 else 1

            // 游戏空间推荐游戏列表需要检查是否弹出wifi对话框
            if (pageUrl == "/game_space_recommended_games") {
                // A task already in WaitingWiFi resumes immediately with Wi-Fi ignored and no
                // dialog; every other status, including null, goes through the dialog check.
                when (status) {
                    is APPStatus.WaitingWiFi ->  {
                        // 继续下载忽略wifi
                        startIgnoreWifiTasks(task,item, params)
                    }
                    else -> {
                        checkShowWifiDialog(task,item, params,status)
                    }
                }
            } else {
                // Outside the game space page no Wi-Fi prompt is shown here; the download manager
                // receives the caller's context and handles the task itself.
                Injection.provideCoreDownloadManager(context)
                    .autoHandleDownload(task,item, params)
                // The fly-to-icon animation needs all four conditions: an Activity context, a
                // urlImg, page "/home" and a None status.
                if (context is Activity && urlImg != null && pageUrl=="/home" && status is APPStatus.None) {
                    // A null pkgName in the status is checked as an empty string.
                    if (!isAppInstalled((status as APPStatus.None).pkgName ?: "")) {
                        // The !! on rootView and lottie below throws if the activity layout lacks
                        // those ids; my_icon is passed through even when it is null.
                        val rootView = context.window.decorView.findViewById<CoordinatorLayout>(R.id.rootView)
                        val my_icon = context.window.decorView.findViewById<View>(R.id.my_icon)
                        val lottie = context.window.decorView.findViewById<LottieAnimationView>(R.id.animation_view)
                        // The first Animation argument is false when a cellular hint is needed and
                        // true otherwise; the single-task overload may also reset task.requireWiFi
                        // to 0.
                        if(needShowNetworkHint(task)){
                            EventBus.getDefault().postSticky(AnimationControlEvent(Animation(false,urlImg,my_icon,CoreCenter.context,rootView!!,lottie!!)))
                        }else{
                            EventBus.getDefault().postSticky(AnimationControlEvent(Animation(true,urlImg,my_icon,CoreCenter.context,rootView!!,lottie!!)))
                        }
                    }
                }
            }
        } else {
            // The window token is passed on so the subscribe flow can attach UI to the caller's
            // window.
            changeSubscribe(context, packageName, isSubscribe, item, params,token)
        }

        // 游戏空间推荐游戏列表的下载按钮点击埋点
        if (params?.pageUrl == "/game_space_recommended_games") {
            BSAMAgentEventUtils.recordGameSpaceClickPoint(packageName, 2)
        }
    }

    // 未预约时发起预约，已预约且来自未上线预约页时取消预约
    private fun changeSubscribe(
        ctx: Context,
        pkg: String,
        isSubscribe: Boolean,
        t: Any,
        params: AnalyticsExposureClickEntity?,
        windowToken: IBinder? = null
    ) {
        // Despite its name, subFrom holds params.pageUrl and is passed to startSubscribe as
        // pageUrl.
        val subFrom = params?.pageUrl
        val pagePosition = params?.pagePosition
        if (isSubscribe) {
            // The cancel check uses pagePosition, not pageUrl; a subscribed item tapped anywhere
            // else does nothing.
            if(pagePosition == "/subscribe_no_online"){
            Injection.provideCoreDownloadManager(ctx)
                .cancelSubscribe(pkg) {
                    // The report runs in launchSilent from the manager's callback; the extra true
                    // marks it as a cancellation.
                    launchSilent {
                        BSAMAgentEventUtils.reportGameSubscribeEvent(t, params, true)
                    }
                }
            }
        } else {
            Injection.provideCoreDownloadManager(ctx)
                .startSubscribe(ctx, pkg, pageUrl = subFrom, token = windowToken) {
                    launchSilent {
                        BSAMAgentEventUtils.reportGameSubscribeEvent(t, params)
                    }
                }
        }
    }

    /**
     * With no connection it only logs and shows the network error toast; no task is started.
     */
    @SuppressLint("MissingPermission")
    private fun checkShowWifiDialog(
        tasks: Task,
        t: Any? = null,
        params: AnalyticsExposureClickEntity? = null,
        appStatus: APPStatus?
        ) {
        if (NetworkUtils.isConnected()) {
            // The status-aware overload is used here so that a Paused status can force the Wi-Fi
            // requirement.
            val showNetworkHint = needShowNetworkHint(tasks, appStatus)
            Log.i(TAG, "showNetworkHint: $showNetworkHint")
            if (showNetworkHint) {
                // An empty apkSize gives empty size text; any other value must parse with toLong,
                // or a NumberFormatException is thrown before the dialog appears.
                val size = if (tasks.apkSize.isEmpty()) "" else SizeUtil.getGameSize(tasks.apkSize.toLong())
                // Of the three callbacks, the first queues a Wi-Fi-waiting copy and tells
                // listeners it paused, the second downloads over any network, and the third stores
                // its Boolean as the "sp_data_on" preference.
                GameSpaceWindowHelper.showNetworkPolicyDialog(size, {
                    startWaitWifiTasks(tasks,t,params)
                    reportGameCancel(tasks)
                }, {
                    // 忽略wifi继续下载
                    startIgnoreWifiTasks(tasks,t,params)
                }, {
                    // don't prompt again will use cellular
                    allowCellularChange(it)
                })
            } else {
                // When no hint is needed, the task goes straight to autoHandleDownload with the
                // application context.
                Injection.provideCoreDownloadManager(CoreCenter.context)
                    .autoHandleDownload(tasks,t, params)
            }
        } else {
            Log.w(TAG, "no network")
            ToastUtils.showShort(com.mivarex.bsamagent.butler.R.string.network_error_tips)
        }
    }

    /**
     * Wraps one task in a list so it shares the loop logic of the list overload.
     */
    private fun needShowNetworkHint(task: Task): Boolean {
        val tasks = arrayListOf<Task>()
        tasks.add(task)
        return needShowNetworkHint(tasks)
    }

    // need show network hint
    private fun needShowNetworkHint(tasks: ArrayList<Task>): Boolean {
        var showNetworkHint = false
        for (task in tasks) {
            // Network state and the preference are re-read for every task.
            val isMobileData = NetworkUtils.isMobileData()
            val allowData = SPUtils.getInstance().getBoolean("sp_data_on")
            if (allowData) {
                task.requireWiFi = 0
            }

            showNetworkHint =
                task.requireWiFi == 1 && task.waitWiFi == 0 && !allowData && isMobileData
            if (showNetworkHint) {
                break
            }
        }

        return showNetworkHint
    }


    /**
     * The SYSTEM downloader brand always yields false and leaves the task untouched. Otherwise an
     * enabled "sp_data_on" clears requireWiFi, and a Paused status with the preference off sets it
     * to 1. A paused task on mobile data with waitWiFi 0 therefore gets the hint even if it was
     * created without a Wi-Fi requirement.
     */
    private fun needShowNetworkHint(task: Task,appStatus: APPStatus?): Boolean {
        var showNetworkHint = false
        if (DownloaderProxy.get().brand == DownloaderBrand.SYSTEM) {
            showNetworkHint = false
        } else {
            val isMobileData = NetworkUtils.isMobileData()
            val allowData = SPUtils.getInstance().getBoolean("sp_data_on")
            if (allowData) {
                task.requireWiFi = 0
            } else {
                when (appStatus) {
                    is APPStatus.Paused -> {
                        task.requireWiFi = 1
                    }
                    else -> {}
                }
            }
            showNetworkHint =
                task.requireWiFi == 1 && task.waitWiFi == 0 && !allowData && isMobileData
        }

        return showNetworkHint
    }

    /**
     * Writes only when the new value differs from the stored one.
     */
    private fun allowCellularChange(b: Boolean) {
        val allowCellular = SPUtils.getInstance().getBoolean("sp_data_on")
        if (b != allowCellular) {
            SPUtils.getInstance().put("sp_data_on", b)
        }
    }

    // 进入等待wifi状态
    private fun startWaitWifiTasks(origin: Task,t: Any? = null,params: AnalyticsExposureClickEntity? = null) {
        // Copies origin positionally, passing 1 in the sixth position (startIgnoreWifiTasks passes
        // 0 there), and adds another positional 1 after finished.
        val task = Task(
            origin.pkgName,
            origin.appName,
            origin.appIcon,
            origin.downURL,
            origin.taskId,
            1,
            origin.from,
            origin.subFrom,
            origin.apkHash,
            origin.versionCode,
            origin.apkSize,
            origin.subscribedAutoHandled,
            origin.finished,
            1,
            appDesc = origin.appDesc
        )
        task.inspectAttribute(inspectWifi = false)
        // Uses startDownload rather than autoHandleDownload, through the application context.
        Injection.provideCoreDownloadManager(CoreCenter.context).startDownload(task,t, params)
    }

    // 忽略wifi，执行下载
    private fun startIgnoreWifiTasks(origin: Task,t: Any? = null,params: AnalyticsExposureClickEntity? = null) {
        // Same copy as startWaitWifiTasks, but with 0 in the sixth position and without the
        // trailing argument.
        val task = Task(
            origin.pkgName,
            origin.appName,
            origin.appIcon,
            origin.downURL,
            origin.taskId,
            0,
            origin.from,
            origin.subFrom,
            origin.apkHash,
            origin.versionCode,
            origin.apkSize,
            origin.subscribedAutoHandled,
            origin.finished
        ).inspectAttribute(inspectWifi = false)
        Injection.provideCoreDownloadManager(CoreCenter.context).startDownload(task,t, params)
    }

    /**
     * 用户未点击继续下载，通知监听器任务因等待wifi暂停
     */
    private fun reportGameCancel(task: Task) {
        // Only listeners attached to DownloaderProxy at this moment are told. Each receives a
        // fresh AgentTask wrapper and a FallenResult with a WaitingWiFi status and reason
        // "need_wifi".
        val listenerList = DownloaderProxy.get().attachedTaskListeners
        listenerList.forEach {
            it.onTaskPaused(
                AgentTask(task),
                FallenResult(
                    2,
                    0,
                    0,
                    APPStatus.WaitingWiFi(task.pkgName),
                    task.manualStop,
                    false,
                    "need_wifi"
                )
            )
        }
    }

    /**
     * Overwrites the caller's param.modelName with fixedName before anything else. Only the four
     * search model names report a show/click; they include searchId and searchPos when param is
     * present. Navigation to the detail page happens for every name.
     */
    @JvmOverloads
    fun toDetailPoint(id :Int,fixedName: String, pkg: String,subFrom: String,param: AnalyticsExposureClickEntity? = null,searchPos: Int = -1) {
        param?.run {
            this.modelName = fixedName
        }
        if (fixedName == "search_recommend_list" || fixedName == "search_association_app" || fixedName == "search_game_like" || fixedName == "search_result") {
            if (param != null) {
                BSAMAgentEventUtils.reportPointShowAndClick(id,pkg, 2,fixedName,subFrom,param.searchId,searchPos)
            } else {
                BSAMAgentEventUtils.reportPointShowAndClick(id,pkg,2,fixedName,subFrom)
            }
        }
        onToDetail(pkg, subFrom, param)
    }

    @JvmOverloads
    fun onToDetail(pkg: String,subFrom: String, param: AnalyticsExposureClickEntity? = null) {
        Log.i(TAG, "pkg = $pkg")
        CommonStartActivity.startGameDetail(pkg, subFrom=subFrom,param = param)
    }

    /**
     * This entry passes only modelId to the detail page, with no analytics entity.
     */
    fun goToGameDetailFromClassifyList(pkg: String,subFrom: String, modelId: Int) {
        Log.i(TAG, "onToDetailWithModelId: pkg = $pkg modelId = $modelId")
        CommonStartActivity.startGameDetail(pkg, subFrom=subFrom,modelId=modelId)
    }

    @JvmOverloads
    fun startPromotionDetailFromRank(tabName: String, pkg: String, autoInstall: Boolean, modelId: Int = 0,params: AnalyticsExposureClickEntity? = null) {
        val routeSource = "/rank"
        val eventParams = mutableMapOf<String, Any?>()
        eventParams["page_url"] = routeSource
        eventParams["tab_name"] = tabName
        eventParams["package"] = pkg
        eventParams["action"] = 2
        VerticalAnalytics.onEvent(EVENT_RANK, eventParams)
        CommonStartActivity.startGameDetail(pkg, subFrom=routeSource,isAutoInstall =autoInstall,modelId=modelId,param=params)
    }

    // start game
    fun startGame(pkgName: String) {
        if (isAppInstalled(pkgName)) {
            AppUtils.launchApp(pkgName)
        } else {
            Log.i(TAG, "$pkgName not installed")
        }
    }

    @JvmOverloads
    fun bannerJump(view: View, banner: Banner, params: AnalyticsExposureClickEntity?,videoPlayPosition: Long = 0,videoPlayWindowIndex: Int = -1) {
        coreBannerJump(banner,params,videoPlayPosition, videoPlayWindowIndex)
    }

    /**
     * On MIUI without background-start permission the dialog is shown instead of the jump, and
     * this method does not open the banner afterwards.
     */
    fun gameSpaceBannerJump(view: View, banner: Banner, params: AnalyticsExposureClickEntity?,token: IBinder?) {
        Log.i(TAG,"isMIUI: ${PermissionUtil.isMIUI()}")
        if(PermissionUtil.isMIUI() && !PermissionUtil.isAllowBackendPermission(view.context)){
            PermissionUtil.showBackendDialog(view.context,true,token)
        }else{
            bannerJump(view, banner, params)
        }
    }

    /**
     * Values 1 to 9 each open one page; 1 and 2 both open the download page under "/my" with
     * different titles. Any other value does nothing.
     */
    private fun bannerJumpMineMenu(userProfile: Int) {
        Log.i(TAG, "userProfile $userProfile")
        when (userProfile) {
            1 -> {
                CommonStartActivity.startWithDownload(CoreCenter.context.getString(R.string.my_list_2), "/my")
            }
            2 -> {
                CommonStartActivity.startWithDownload(CoreCenter.context.getString(R.string.game_update), "/my")
            }
            3 -> {
                CommonStartActivity.startWithSubscribe()
            }
            4 -> {
                CommonStartActivity.startWithCoupon()
            }
            5 -> {
                CommonStartActivity.startWithPay()
            }
            6 -> {
                CommonStartActivity.startWithWin()
            }
            7 -> {
                CommonStartActivity.startWithContact()
            }
            8 -> {
                CommonStartActivity.startWithSetting()
            }
            9 -> CommonStartActivity.startWithGIFT()
        }
    }

    // 平台首页更多点击
    fun onHomeMoreClick(view: View, home: Home, valuePage: String,collectionId: Int = -1) {
        when(home.modelType) {
            7 -> {
                CommonStartActivity.startThematic(home.resourceId, valuePage, home.id, home.modelType, AnalyticsExposureClickEntity(
                    subFrom = valuePage, pagePosition = getPagePositionByModelType(home.modelType),collectionId = collectionId, modelId = home.id, modelType = home.modelType, modelContentId = home.resourceId, modelName = home.name, modelContentName = home.resourceDesc,floorPageType = home.floorPageType, jumpContentId = home.id)
                )
            }
            32 -> {
                CommonStartActivity.startParentModuleFloorPage(home.id, home.name, home.floorPageType ?: 0, home.name, home.resourceId, valuePage, home.modelType, collectionId = collectionId, titleType = home.titleType, modelContentName = home.name, modelContentId = home.id)
            }
            28 -> {
                CommonStartActivity.startMultipleSpFloorPage(home.floorPageType ?: 0, home.name, home.resourceId, valuePage, home.id, home.modelType, collectionId = collectionId, titleType = home.titleType, modelContentName = home.name, modelContentId = home.id)
            }
            19 -> {
                // With resourceImageJumpType 1 the game list opens by resourceImageJumpId. A
                // dataSource of 2 also sends a Tencent report whose second argument is 1 on
                // "/home" and 2 elsewhere.
                if (home.resourceImageJumpType == 1) {
                    if (home.dataSource == 2) {
                        TencentAnalytics.onTecentExposureOrClick(
                            2,
                            if (valuePage == "/home") 1 else 2,
                            0, "",0, 305, 0
                        )
                    }
                    CommonStartActivity.startGameListActivity(home.resourceImageJumpId, home.name, valuePage,collectionId)
                } else
                    CommonStartActivity.startFloorPage(home.floorPageType ?: 0, home.name, home.resourceId, valuePage, home.id, modelContentName = home.name, modelContentId = home.id, collectionId = collectionId ,modelType = home.modelType)
            }
            14 -> {
                CommonStartActivity.startClassifyPage(home.resourceId, home.floorPageType, home.name,valuePage,home.id, home.modelType, collectionId = collectionId)
            }
            else -> CommonStartActivity.startFloorPage(home.floorPageType ?: 0, home.name, home.resourceId, valuePage, home.id, modelContentName = home.name, modelContentId = home.id, collectionId = collectionId, modelType = home.modelType)
        }
    }

    /**
     * Same dispatch for SingleTitle items, adding 27 for the forum page and 30/33 for the post
     * floor page. For the last two cases params supply only modelContentName and jumpContentId,
     * defaulting to "" and -1, and types 7 and 14 ignore params.
     */
    fun onHomeMoreClick(view: View, item: SingleTitle, valuePage: String,params: AnalyticsExposureClickEntity? = null) {
        when(item.modelType) {
            7 -> {
                CommonStartActivity.startThematic(item.resourceId, valuePage, item.modelId, item.modelType, AnalyticsExposureClickEntity(
                    pagePosition = getPagePositionByModelType(item.modelType),subFrom = valuePage, modelId = item.modelId, modelType = item.modelType, collectionId = item.collectionId, modelContentId = item.resourceId, modelName = item.name, floorPageType = item.floorPageType, jumpContentId = item.modelId)
                )
            }
            14 -> {
                CommonStartActivity.startClassifyPage(item.resourceId, item.floorPageType, item.name,valuePage,item.modelId, item.modelType,item.collectionId)
            }
            27 -> CommonStartActivity.startAllForumPage(valuePage,item.modelId,item.modelType,item.collectionId, params)
            30, 33 -> {
                CommonStartActivity.startPostFloorPage(item.floorPageType, item.name, item.resourceId, valuePage, item.modelId, item.modelType, collectionId = item.collectionId, modelContentName = params?.modelContentName?: "", jumpContentId = params?.jumpContentId?: -1)
            }
            else -> CommonStartActivity.startFloorPage(item.floorPageType, item.name, item.resourceId, valuePage, item.modelId, item.modelType, collectionId = item.collectionId,modelContentName = params?.modelContentName?: "",jumpContentId = params?.jumpContentId?: -1)
        }
    }

    /**
     * A null code only logs, with no toast. The service is cast to the deprecated
     * android.text.ClipboardManager, which the platform clipboard service extends.
     */
    fun copyToClipboard(code: String?) {
        Log.i(TAG, "copyToClipboard")
        code?.let {
            val cm = CoreCenter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = code
            ToastUtils.showShort(R.string.copied)
        } ?: Log.i(TAG, "code is null")
    }

    /**
     * The click report is sent before the key is checked, so it goes out even when getCDKey
     * returns null.
     */
    fun copyToClipboard(gift: MineGiftList, pageUrl: String) {
        Log.i(TAG, "copyToClipboardB: reportPoint")

        BSAMAgentEventUtils.reportPointShowAndClick(gift.ID, gift.pkgName, 2,"my_gift", pageUrl)
        gift.getCDKey()?.let {
            val cm = CoreCenter.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = it
            ToastUtils.showShort(R.string.copied)
        } ?: Log.i(TAG, "code is null")
    }

    fun openMore(view: View, gifts: Gifts) {
        // Only the item's open flag changes; the view is not touched.
        gifts.setOpen(true)
    }

    fun jumpForumMain(view: View, data: AllForumBend,subFrom: String) {
        // A missing game gives an empty package and name; null is passed as the fourth argument.
        CommonStartActivity.startForumMain(data.game?.pkgName?: "",data.game?.appName?: "",subFrom, null, data.subInfo.id)
    }

    /**
     * dataType 1 or 2 opens the gift tab of the game detail when pkg is present, and 3 opens
     * activity content when feedURL is present. 4 reports a post-title click and opens the post.
     * Other values do nothing, and feedType is passed on as the content type.
     */
    fun myGameContentJump(view: View, dataType: Int, feedType: Int, contentId: Int, feedURL: String?, pkg: String?, subFrom: String,data: GameContenData) {
        Log.i(TAG, "myGameItemJump dataType = $dataType  id = $contentId")
        when(dataType) {
            1, 2 -> {
                if (pkg != null) {
                    goGameDetail(view, pkg,subFrom)
                }
            }
            3 -> {
                if (feedURL != null) {
                    goActivityDetail(view, feedType,contentId, feedURL,subFrom)
                }
            }
            4 -> {
                val params = AnalyticsExposureClickEntity(pageUrl = "/my/game", subFrom = subFrom)
                BSAMAgentEventUtils.reportPostContentClick(params, data, "/post_detail", "post_title")
                goPostDetail(view, contentId, subFrom)
            }
        }
    }

    private fun goPostDetail(v: View, postId: Int,from: String) {
        CommonStartActivity.startPostDetailPage(postId, subFrom = from)
    }

    /**
     * The tab_name sent with the event is the gift title string resolved from the view's context.
     */
    private fun goGameDetail(v: View, pkg: String,from: String) {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams["page_url"] = from
        eventParams["tab_name"] = v.context.getString(R.string.gift_title)
        eventParams["package"] = pkg
        eventParams["action"] = 2
        VerticalAnalytics.onEvent(EVENT_WELFARE_GIFT, eventParams)
        CommonStartActivity.startGameDetail(pkg, tab = "detail_gift", subFrom = from)
    }

    /***
     * 进入动态详情
     */
    private fun  goActivityDetail(v: View, contentType: Int, contentId: Int, url: String,from: String) {
        val eventParams = mutableMapOf<String, Any?>()
        eventParams["page_url"] = from
        eventParams["tab_name"] = v.context.getString(R.string.game_title_3)
        eventParams["content_type"] = contentType
        eventParams["content_id"] = contentId.toString()
        eventParams["action"] = 2
        VerticalAnalytics.onEvent(EVENT_WELFARE_ARTICLE_H5, eventParams)
        when(contentType) {
            1 -> {
                CommonStartActivity.startAnnouncementDetail(contentId, subFrom = from)
            }
            5 -> {
                CommonStartActivity.startLottery(url, subFrom = from)
            }
            2 -> {
                CommonStartActivity.startLottery(url, contentId, subFrom = from)
            }
            3 -> {
                CommonStartActivity.startPostDetailPage(contentId, subFrom = from)

            }
        }
    }

    /***
     * 查看更多用户信息
     */
    fun viewUserInfo(view : View, userInfo: UserInfo, subFrom: String) {
        // In toolbox mode a non-arsenal user's profile is blocked with a toast and no page opens.
        if (CommonCarrier.isToolBoxUse() && !userInfo.isArsenalUser()) {
            ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.user_info_disabled_view)
        } else {
            // 当前已是资料页时不再跳转
            if (view.context !is BaseProfileActivity) {
                CommonStartActivity.startProfilePage(userInfo.unionId, subFrom)
            }
        }
    }

}
