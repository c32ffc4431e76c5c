/*
 * Hosts a game detail screen whose pages sit in a ViewPager driven by a tab strip, with an
 * embedded web page as one tab, plus a floating comment/post button and inline video playback.
 * Launch arguments packed by newInstance are read back in onCreate and combined in
 * calculateAnalyticParam into one analytics entity. That entity is then mutated as tabs change and
 * passed to child pages and view-model calls. Data arrives only through the activity-scoped
 * GameDetailViewModel's gameData LiveData, and each emission rebuilds the tab list, the pager
 * adapter and the tab listeners in renderUI. Writing a comment or post first loads the login
 * profile on the main dispatcher, and forum post counts are refreshed through an EventBus
 * subscription.
 */
package com.mivarex.bsamagent.detail.ui

import android.animation.Animator
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.event.GamePostCountEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.SimpleAnimatorListener
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.setSingleClick
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentDetailWithH5Binding
import com.mivarex.bsamagent.detail.model.GameDetailViewModel
import com.mivarex.bsamagent.detail.ui.view.ExpandableView
import com.mivarex.bsamagent.detail.utils.WebJSHandler
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.mivarex.marsweb.ui.MarsWebFragment
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailWithH5Fragment : Fragment() {
    var percent: Float = 0F
    private var sence = 0
    private var sourceSence = 0    // 源入口
    /**
     * Read from the "promotion_pkg_name" argument and may stay null when none was passed; it feeds
     * install checks, the comment page, video playback, analytics and the filter in
     * onGamePostCountEvent.
     */
    internal var pkgName: String? = null
    private var appName: String? = null
    /**
     * Cleared after renderUI starts an automatic install, so later gameData emissions do not
     * install again; autoRegister is cleared the same way after an automatic subscription.
     */
    private var autoInstall: Boolean = false
    private var autoRegister: Boolean = false
    /**
     * Both this and playerContainer are looked up in playVideo, so they stay null until a video
     * has been started.
     */
    var backdrop: View? = null
    var playerContainer: ViewGroup? = null
    /**
     * Cached ban result: once a ban check in toWriteComment reports a ban, later taps show the
     * toast without another network round trip; nothing in this class sets it back to false.
     */
    private var isBanned = false
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentDetailWithH5Binding
    /**
     * Taken from the host activity's ViewModelProvider in onCreate, so it is the same instance the
     * activity and any sibling fragments get.
     */
    private lateinit var model: GameDetailViewModel
    /**
     * Remembers across onPause/onResume whether this fragment paused a playing video, so onResume
     * only restarts playback it stopped itself.
     */
    private var resumePlay = false
    private var token: String? = null
    /**
     * Coroutines started with launchSilent run on the main thread, which lets their bodies show
     * toasts and start activities directly.
     */
    private val uiContext: CoroutineDispatcher = Dispatchers.Main
    private val COMMENT_REQUEST_CODE = 100
    /**
     * Latest details from gameData; set in the observer before renderUI and autoPlayVideo run,
     * since both read it.
     */
    internal var gameDetail: GameDetails? = null
    /**
     * Set to true after the first autoplay decision even when there was no video, so only the
     * first gameData emission can autoplay.
     */
    private var hasAutoPlayedVideo = false
    private var isSubscribe = false
    private var isBetaTest = false
    var subFrom = "game_details" //子来源
    private var tabLocation = "unknown"
    private var modelType =-1//楼层类型
    private var modelName =""//楼层名称
    /**
     * Must be non-blank for an automatic install; the value "notification_click" also makes
     * initDataObserver copy the push message id into param.
     */
    private var autoInstallType = ""
    private var dataSource = 1
    private var reportId = ""
    private var collectionId = 0
    private var collectionName = ""
    private var modelContentIdStr = ""
    private var modelContentName = ""
    private var modelId = ""
    private var bannerType = 0
    private var listId = 0
    private var jumpContentType = 0
    private var jumpContentId = ""

    private var appVersionCode = -1L //版本ID
    private var appVersionName = "" //版本名称
    /**
     * Together with the two version fields above, copied into param only for launches that are not
     * subscriptions.
     */
    private var fileSize = -1L

    /**
     * Built once in calculateAnalyticParam and then mutated in place (reqId, msgId, pagePosition,
     * scenario fields) on data and tab changes; this object is handed to the binding, the pager
     * adapter, exposure reports and view-model calls.
     */
    var param: AnalyticsExposureClickEntity? = null
    private var preParam: AnalyticsExposureClickEntity? = null//从前页面传入的参数，数据统计时要在此基础上统计packagename和appname
    /**
     * Shared with MyPagerAdapter by reference: renderUI clears and refills this same list before
     * installing a new adapter, and findTabPosition and the tab listener index into it, so
     * positions here match the pager's pages.
     */
    val tabs = ArrayList<MyPagerAdapter.Tab>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every key read here is written by newInstance and the names must stay identical on both
        // sides. Bundle.getInt already returns 0 for an absent key, so the -1 or 1 fallbacks only
        // apply when arguments itself is null; strings stored as null do fall back, e.g. a null
        // tabLocation becomes "unknown".
        pkgName = arguments?.getString("promotion_pkg_name")
        appName = arguments?.getString("app_name")
        subFrom = arguments?.getString("sub_from") ?: "game_details"
        tabLocation = arguments?.getString("tab_location") ?: "unknown"
        modelType = arguments?.getInt("model_type") ?: -1
        modelName = arguments?.getString("model_name") ?: ""
        autoInstall = arguments?.getBoolean("auto_install") ?: false
        autoInstallType = arguments?.getString("auto_install_type") ?: ""
        autoRegister = arguments?.getBoolean("auto_register") ?: false
        dataSource = arguments?.getInt("data_source") ?: 1
        reportId = arguments?.getString("report_id") ?: ""
        sence = arguments?.getInt("scene") ?: 0
        sourceSence = arguments?.getInt("source_scene") ?: 0
        preParam = arguments?.getParcelable("game_detail_analytic_param")
        collectionId = arguments?.getInt("collection_id") ?: 0
        collectionName = arguments?.getString("collection_name") ?: ""
        modelContentIdStr = arguments?.getString("model_content_id") ?: ""
        modelContentName = arguments?.getString("model_content_name") ?: ""
        modelId = arguments?.getString("model_id") ?: ""
        bannerType = arguments?.getInt("banner_type") ?: 0
        listId = arguments?.getInt("list_id") ?: 0
        jumpContentId = arguments?.getString("jump_content_id") ?: ""
        jumpContentType = arguments?.getInt("jump_content_type") ?: 0
        isSubscribe = arguments?.getBoolean("is_subscribe") ?: false
        isBetaTest = arguments?.getBoolean("is_beta_test") ?: false
        appVersionCode = arguments?.getLong("app_version_code") ?: -1L //版本ID
        appVersionName = arguments?.getString("app_version_name") ?: "" //版本名称
        fileSize = arguments?.getLong("file_size") ?: -1L
        // The host must be DetailActivity or this cast throws; the view model is scoped to that
        // activity.
        val activity = activity as DetailActivity
        model = ViewModelProvider(activity).get(GameDetailViewModel::class.java)
        // Registering in onCreate means post-count events are delivered from creation until
        // onDestroyView unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail_with_h5, container, false)
        // onDestroyView unregisters, and when a new view is created later onCreate does not run
        // again, so registration is restored here; the isRegistered check avoids registering twice
        // on the first pass, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding.root
    }

    /**
     * Order matters: param must exist before initDataObserver, which writes msgId and reqId into
     * it and binds it, and initView wires the button listeners before any data arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        calculateAnalyticParam()
        initView()
        initDataObserver()
    }

    /**
     * Builds param from the launch arguments and, when the previous page passed its own entity,
     * partly from that entity. pagePostion depends only on tabLocation, e.g. "detail_comment"
     * gives "/game_detail_comment" and any unrecognised value gives "/game_detail_appinfo".
     * Numeric ids arrive as strings and are parsed with toIntOrNull/toLongOrNull, so "123" becomes
     * 123 while "" or "12a" becomes 0.
     */
    private fun calculateAnalyticParam() {
        // ====数据分析======
        val pagePostion = when (tabLocation) {
            "detail_gift" -> "/game_detail_benefit"
            "detail_comment" -> "/game_detail_comment"
            "detail_forum" -> "/game_detail_forum"
            else -> "/game_detail_appinfo"
        }
        // Local copy so the nullable property can be smart-cast to non-null in the else branch.
        val preParam = preParam
        if (preParam == null) {
            //默认逻辑，不需要从前页面重置参数
            param = AnalyticsExposureClickEntity(
                pageUrl = "/game_detail",
                subFrom = subFrom,
                pagePosition = pagePostion,
                collectionId = collectionId,
                collectionName = collectionName,
                modelId = modelId.toIntOrNull() ?: 0,
                modelType = modelType,
                modelName = modelName,
                listId = listId,
                contentId = modelContentIdStr.toIntOrNull() ?: 0,
                contentName = modelContentName,
                autoRegister = autoRegister,
                bannerType = bannerType,
                contentType = jumpContentType,
                jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                reportId = reportId,
                scene = sence,
                dataSource = dataSource,
                sourceScene = sourceSence,
                scenarioType = AgentEnv.routeSource,
                modelId2 = modelType,
                modelName2 = modelName,
                contentId2 = modelId.toLongOrNull() ?: 0L,
                jumpContentType2 = jumpContentType,
                jumpContentId2 = modelContentIdStr.toLongOrNull() ?: 0L,
                packageName = pkgName ?: "",
                appName = appName ?: "",
                isSubscribe = isSubscribe,
                isBeta = isBetaTest
            )
        } else {
            // The previous page's pageUrl picks how much of its entity is reused: "/rank" takes
            // most source fields from it, the two ad pages keep this fragment's own fields and add
            // the ad ids, "/search" adds the search fields, and every other page contributes only
            // scenarioType; a null scenarioType becomes "" in all four cases.
            when (preParam.pageUrl) {
                "/rank" -> {
                    //榜单详情逻辑
                    param = AnalyticsExposureClickEntity(
                        pageUrl = "/game_detail",
                        subFrom = preParam.subFrom,
                        pagePosition = pagePostion,
                        collectionId = preParam.collectionId,
                        collectionName = preParam.collectionName,
                        modelId = preParam.modelId,
                        modelType = preParam.modelType,
                        modelName = preParam.modelName,
                        listId = preParam.listId,
                        contentId = preParam.modelContentId,
                        contentName = preParam.modelContentName,
                        autoRegister = autoRegister,
                        bannerType = preParam.bannerType,
                        contentType = preParam.jumpContentType,
                        jumpContentId = preParam.jumpContentId,
                        reportId = preParam.reportId,
                        scene = preParam.sence,
                        dataSource = preParam.dataSource,
                        sourceScene = preParam.sourceScene,
                        modelId2 = modelType,
                        modelName2 = modelName,
                        contentId2 = modelId.toLongOrNull() ?: 0L,
                        jumpContentType2 = jumpContentType,
                        jumpContentId2 = modelContentIdStr.toLongOrNull() ?: 0L,
                        packageName = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBeta = isBetaTest,
                        scenarioType = preParam.scenarioType ?: ""
                    )
                }
                "/floatball_ad", "/popup_ad" -> {
                    param = AnalyticsExposureClickEntity(
                        pageUrl = "/game_detail",
                        subFrom = subFrom,
                        pagePosition = pagePostion,
                        collectionId = collectionId,
                        collectionName = collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        modelType = modelType,
                        modelName = modelName,
                        listId = listId,
                        autoRegister = autoRegister,
                        bannerType = bannerType,
                        contentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        reportId = reportId,
                        scene = sence,
                        dataSource = dataSource,
                        sourceScene = sourceSence,
                        modelId2 = modelType,
                        modelName2 = modelName,
                        contentId2 = modelId.toLongOrNull() ?: 0L,
                        jumpContentType2 = jumpContentType,
                        jumpContentId2 = modelContentIdStr.toLongOrNull() ?: 0L,
                        packageName = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBeta = isBetaTest,
                        scenarioType = preParam.scenarioType ?: "",
                        adId = preParam.adId,
                        adContentId = preParam.adContentId,
                        adContentType = preParam.adContentType
                    )
                }
                "/search" -> {
                    // modelName keeps this fragment's value unless it is blank, e.g. an empty
                    // modelName with a previous "Hot" gives "Hot".
                    param = AnalyticsExposureClickEntity(
                        pageUrl = "/game_detail",
                        subFrom = subFrom,
                        modelName = if (modelName.isBlank()) preParam.modelName else modelName,
                        modelType = modelType,
                        pagePosition = pagePostion,
                        collectionId = collectionId,
                        collectionName = collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        listId = listId,
                        autoRegister = autoRegister,
                        bannerType = bannerType,
                        contentId = modelContentIdStr.toIntOrNull() ?: 0,
                        contentName = modelContentName,
                        contentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        recommendGame = preParam.recommendGame,
                        searchEntry = preParam.searchEntry,
                        searchKeywords = preParam.searchKeywords,
                        searchId = preParam.searchId,
                        searchPos = preParam.searchPos,
                        modelId2 = modelType,
                        modelName2 = modelName,
                        contentId2 = modelId.toLongOrNull() ?: 0L,
                        jumpContentType2 = jumpContentType,
                        jumpContentId2 = modelContentIdStr.toLongOrNull() ?: 0L,
                        packageName = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBeta = isBetaTest,
                        scenarioType = preParam.scenarioType ?: ""
                    )
                }
                else -> {
                    param = AnalyticsExposureClickEntity(
                        pageUrl = "/game_detail",
                        subFrom = subFrom,
                        pagePosition = pagePostion,
                        collectionId = collectionId,
                        collectionName = collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        modelType = modelType,
                        modelName = modelName,
                        listId = listId,
                        contentId = modelContentIdStr.toIntOrNull() ?: 0,
                        contentName = modelContentName,
                        autoRegister = autoRegister,
                        bannerType = bannerType,
                        contentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        reportId = reportId,
                        scene = sence,
                        dataSource = dataSource,
                        sourceScene = sourceSence,
                        modelId2 = modelType,
                        modelName2 = modelName,
                        contentId2 = modelId.toLongOrNull() ?: 0L,
                        jumpContentType2 = jumpContentType,
                        jumpContentId2 = modelContentIdStr.toLongOrNull() ?: 0L,
                        packageName = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBeta = isBetaTest,
                        scenarioType = preParam.scenarioType ?: ""
                    )
                }
            }
        }
        // Version and file-size fields are attached only when the launch is not a subscription;
        // for subscriptions they keep whatever the entity was built with.
        if (!isSubscribe) {
            param?.apply {
                this.appVersionCode = this@DetailWithH5Fragment.appVersionCode //版本ID
                this.appVersionName = this@DetailWithH5Fragment.appVersionName //版本名称
                this.fileSize = this@DetailWithH5Fragment.fileSize
            }
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it is removed with the view and added again
     * when onActivityCreated runs for a new view; LiveData then redelivers the current value,
     * which re-runs renderUI on the fresh binding.
     */
    private fun initDataObserver() {
        // Only notification launches carry a push message id; msgId and pushMsgId both take the
        // same AgentEnv.msg_id.
        if (autoInstallType == "notification_click") {
            param?.msgId = AgentEnv.msg_id
            param?.pushMsgId = AgentEnv.msg_id
        }

        model.gameData.observe(viewLifecycleOwner, Observer {
            // gameDetail and reqId are set before renderUI and autoPlayVideo because both read
            // them; reqId falls back to "" when the details or xTraceId are missing.
            gameDetail = it.gameDetails
            param?.reqId = gameDetail?.xTraceId ?: ""
            renderUI(it)
            autoPlayVideo()
            // Binding variables are refreshed on every emission, and executePendingBindings
            // applies them immediately instead of on the next frame.
            binding.apply {
                gameDetailData = it
                param = this@DetailWithH5Fragment.param
                onClick = ClickAdapter.sharedInstance
                model = this@DetailWithH5Fragment.model
                executePendingBindings()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            // Playback restarts only when onPause recorded that it paused a playing video; the
            // flag is then cleared so a second resume does not restart it.
            if (resumePlay) {
                playManager.mediaPlay()
                resumePlay = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            // Recording false when nothing was playing keeps onResume from starting a video the
            // user had stopped.
            resumePlay = if (playManager.isPlaying()) {
                playManager.mediaPause()
                true
            } else {
                false
            }
        }
    }

    /**
     * Turns the shared tab list into child fragments, one per Tab, chosen by label. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches RESUMED while the
     * other kept pages stop at STARTED. data, subFrom and param are fixed per adapter, which is
     * why renderUI builds a new adapter on each emission.
     */
    class MyPagerAdapter(
            fm: FragmentManager, val data: GameDetails, val tabs: ArrayList<Tab>,
            val subFrom: String,
            val param: AnalyticsExposureClickEntity? = null
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * These values match the literal numbers renderUI passes to Tab (1 to 5), so changing one
         * means changing the other.
         */
        companion object {
            const val LABEL_INTRODUCTION = 1
            const val LABEL_WELFARE = 2
            const val LABEL_COMMENT = 3
            const val LABEL_FORUM = 4
            const val LABEL_H5 = 5
        }

        data class Tab(
                val label: Int,//1为游戏介绍，2为游戏开服福利，3为评论，4为论坛,5为H5界面
                val title: String
        )

        override fun getItem(position: Int): Fragment {
            /**
             * Labels outside 1..5 fall through to the web page, the same as LABEL_H5.
             */
            return when (tabs[position].label) {
                LABEL_INTRODUCTION -> GameDetailFragment.newInstance(data, subFrom, param)
                LABEL_WELFARE -> GiftDetailFragment.newInstance(data, subFrom)
                LABEL_COMMENT -> CommentsFragment.getInstance(data)
                LABEL_FORUM -> {
                    // The forum page gets the package name, immersion flag, focus colour, raiders
                    // data, the param entity and this tab's own title; the leading 1 is passed as
                    // is.
                    ForumFragment.newInstance(
                            1, data.pkgName,
                            subFrom, isImmersion = data.isImmersionOn, focusColor = data.focusColor,
                            isShowRemend = true, pageUrl = "/game_detail_with_h5", tabName = tabs[position].title,
                            raidersData = data.raiders, preParam = param
                    )
                }
                LABEL_H5 -> {
                    instantiateWebFragment(data)
                }
                else -> instantiateWebFragment(data)
            }
        }

        /**
         * Picks the web engine from the intro URL's "viewroute" query parameter: a URL ending in
         * "?viewroute=mars" gets MarsWebFragment, while any other value or a missing parameter
         * gets BsWebViewFragment. TextUtils.equals treats a null parameter as unequal to "mars".
         */
        private fun instantiateWebFragment(data: GameDetails): Fragment {
            val marsRoute = Uri.parse(data.introUrl).getQueryParameter("viewroute")
            return if (TextUtils.equals(marsRoute, "mars")) {
                Log.i("AppUtil", "mars web to use")
                val argsMap = Bundle()
                argsMap.putString("subFrom", subFrom)
                argsMap.putString("pageUrl", "/game_detail_with_h5")
                // The JS handler is injected by class name, and argsMap carries subFrom and
                // pageUrl as its parameters.
                val clsArray = ArrayList<String>()
                clsArray.add(WebJSHandler::class.java.name)
                MarsWebFragment.newInstance(
                        data.introUrl, "", isImmersionOn = data.isImmersionOn,
                        showToolBar = false, showH5ToolBar = false,
                        preColor = data.preColor, injectHandlers = clsArray, handlerParams = argsMap
                )
            } else {
                Log.i("AppUtil", "bs web to use")
                BsWebViewFragment.newInstance(
                        data.introUrl, subFrom,
                        showToolBar = false, showH5ToolBar = false, currentPageUrl = "/game_detail_with_h5",
                        isImmersionOn = data.isImmersionOn, preColor = data.preColor
                )
            }
        }

        /**
         * Page count follows tabs directly; renderUI installs a new adapter after it rebuilds the
         * list.
         */
        override fun getCount() = tabs.size
        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }
    }

    /**
     * Wires the comment/post button: a tap expands the two-item menu (or goes straight to writing
     * a comment when there is no forum tab), a tap on the container collapses it, and the collapse
     * listener restores the button once the animation ends.
     */
    private fun initView() {
        // Existing collapse listeners are cleared first so this one is the only listener run when
        // the menu collapses.
        binding.lavComment.removeAllCollapseAnimListener()
        binding.lavComment.setCollapseAnimationListener(object :
                SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.flBtnContainer.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
            }

        })
        binding.llComment.setSingleClick {
            showCommentPostView()
        }
        binding.flBtnContainer.setOnClickListener {
            closeCommentPostView()
        }
        // Items are told apart by their icon resource, which renderUI sets when it adds the two
        // items.
        binding.lavComment.setOnExpandViewClickListener { position, item ->
            if (item.resourceId == R.drawable.ic_comments) {
                toWriteComment()
            } else if (item.resourceId == R.drawable.ic_post) {
                toWritePost()
            }
        }
        // Returns false so the touch still reaches the single-click listener; this only adds a 300
        // ms press-scale to 0.9 and back.
        binding.llComment.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> binding.llComment.animate().scaleX(0.9f)
                        .scaleY(0.9f).setDuration(300).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.llComment.animate().scaleX(1f)
                        .scaleY(1f).setDuration(300).start()
            }
            false
        }

        binding.btnUp.setOnClickListener {
            activity?.finish()
        }
        // followEnable is bound from whether CommonCarrier.isBSAMAgentUse() is true.
        if (CommonCarrier.isBSAMAgentUse()) {
            binding.followEnable = true
        } else {
            binding.followEnable = false
        }
    }

    /**
     * Rebuilds everything that depends on the details: the menu items, the tab list, a new pager
     * adapter, the selected tab, the first exposure report, the badges and the tab-select
     * reporting, then starts any one-time auto install or subscription. It runs on every gameData
     * emission, so each step clears or replaces earlier state; nothing happens when gameDetails is
     * null.
     */
    private fun renderUI(gameDetailData: GameDetailData) {
        Log.i("AppUtil", "renderUI")
        val data = gameDetailData.gameDetails
        data?.let {
            if (it.isImmersionOn)
                binding.downloadButton.setMyDrable(R.drawable.shape_common_btn_bg_special_immersion)
            // Items are removed first so repeated emissions do not stack duplicate comment and
            // post entries.
            binding.lavComment.removeAllItem()
            binding.lavComment.addItem(ExpandableView.ExpandItem(R.drawable.ic_comments, "", data.focusColor))
            binding.lavComment.addItem(ExpandableView.ExpandItem(R.drawable.ic_post, "", data.focusColor))
            if (it.isImmersionOn) {
                (activity as DetailActivity).setStatusBar(true)
            }
            // tabs is cleared in place; the old adapter still points at this list until the new
            // adapter replaces it below.
            tabs.clear()

            // With tagConfig 1 there are two leading tabs, web and introduction, ordered by
            // tagFirst, and the web tab is titled with importantTitle, or with appName when
            // importantTitle is "". Otherwise only the web tab is added, titled importantTitle or
            // the default introduction string when that is null or empty.
            if (data.tagConfig == 1) {
                var appNameTitle: String? = null
                appNameTitle = if (data.importantTitle == "")
                    data.appName
                else
                    data.importantTitle
                if (data.tagFirst == 1) {
                    tabs.add(MyPagerAdapter.Tab(5, appNameTitle))
                    tabs.add(MyPagerAdapter.Tab(1, getString(R.string.game_title_1)))
                } else {
                    tabs.add(MyPagerAdapter.Tab(1, getString(R.string.game_title_1)))
                    tabs.add(MyPagerAdapter.Tab(5, appNameTitle))
                }
            } else {
                if (data.importantTitle == null || data.importantTitle == "") {
                    tabs.add(MyPagerAdapter.Tab(5, getString(R.string.game_title_1)))
                } else {
                    tabs.add(MyPagerAdapter.Tab(5, data.importantTitle))
                }
            }

            if (CommonCarrier.isBSAMAgentUse()) {
                // The welfare tab is dropped only when gift info and coupons are both present and
                // empty: GiftCount 0 with an empty coupon list drops it, while GiftCount 0 with a
                // null coupon list, or any non-zero GiftCount, keeps it.
                if (!(data.gifts != null && data.gifts!!.GiftCount == 0 && data.coupon != null && data.coupon!!.size == 0)) {
                    tabs.add(MyPagerAdapter.Tab(2, getString(R.string.game_title_2)))
                }
            }

            if (data.commentStatus != 1) {//1为禁止评论
                tabs.add(MyPagerAdapter.Tab(3, getString(R.string.game_title_4)))
            }
            if (data.isShowForum == 2) {// 2为展示论坛
                tabs.add(MyPagerAdapter.Tab(4, getString(R.string.game_title_5)))
            }

            // Keeps two pages on each side of the current one alive; with five tabs and the middle
            // one shown, indices 0 through 4 all stay alive.
            binding.viewPagerDetail.offscreenPageLimit = 2
            // A fresh adapter is built on every emission because data and param are constructor
            // values.
            binding.viewPagerDetail.adapter = MyPagerAdapter(childFragmentManager, it, tabs, subFrom,param)

            // Equal tab spacing is used for up to three tabs; with four, e.g. web, introduction,
            // welfare and comment, it is switched off.
            binding.tabLayout.setTabSpaceEqual(tabs.size < 4)
            binding.tabLayout.setViewPager(binding.viewPagerDetail)

            // map is captured by the tab-select listener below, so later tab changes reuse it and
            // overwrite only its "type" key.
            val map = mutableMapOf<String, Any>()
            map["from"] = AgentEnv.routeSource
            // The run label lets return@run leave the whole forEachIndexed loop at the first
            // match. For a gift, comment or forum location the loop scans for the tab with that
            // label and selects it, leaving the selection unchanged if none matches; any other
            // location stops on the very first tab.
            run {
                tabs.forEachIndexed { index, tab ->
                    when (tabLocation) {
                        "detail_gift" -> {
                            map["type"] = 3
                            if (tab.label == MyPagerAdapter.LABEL_WELFARE) {
                                binding.tabLayout.currentTab = index
                                return@run
                            }
                        }
                        "detail_comment" -> {
                            map["type"] = 4
                            if (tab.label == MyPagerAdapter.LABEL_COMMENT) {
                                binding.tabLayout.currentTab = index
                                return@run
                            }
                        }
                        "detail_forum" -> {
                            map["type"] = 5
                            if (tab.label == MyPagerAdapter.LABEL_FORUM) {
                                binding.tabLayout.currentTab = index
                                return@run
                            }
                        }
                        else -> {
                            if (data.tagConfig == 1) {
                                if (data.tagFirst == 1) {
                                    map["type"] = 6
                                    param?.pagePosition = "/game_detail_h5_appinfo"
                                } else {
                                    map["type"] = 2
                                    param?.pagePosition = "/game_detail_appinfo"
                                }
                            } else {
                                map["type"] = 6
                                param?.pagePosition = "/game_detail_h5_appinfo"
                            }
                            return@run
                        }
                    }
                }
            }

            // Final values come from the tab actually selected, replacing what the loop above
            // wrote; e.g. tabLocation "detail_forum" with no forum tab reports whichever tab is
            // current, so a web tab reports type 6 and "/game_detail_h5_appinfo".
            when (tabs[binding.tabLayout.currentTab].label) {
                MyPagerAdapter.LABEL_INTRODUCTION -> {
                    map["type"] = 2
                    param?.pagePosition = "/game_detail_appinfo"
                    param?.scenarioType = "game_detail"
                    param?.subScenarioType = "appinfo_tab"
                }
                MyPagerAdapter.LABEL_WELFARE -> {
                    map["type"] = 3
                    param?.pagePosition = "/game_detail_benefit"
                    param?.scenarioType = ""
                    param?.subScenarioType = ""
                }
                MyPagerAdapter.LABEL_COMMENT -> {
                    map["type"] = 4
                    param?.pagePosition = "/game_detail_comment"
                    param?.scenarioType = "game_detail"
                    param?.subScenarioType = "comment_tab"
                }
                MyPagerAdapter.LABEL_FORUM -> {
                    map["type"] = 5
                    param?.pagePosition = "/game_detail_forum"
                    param?.scenarioType = "game_detail"
                    param?.subScenarioType = "forum_tab"
                }
                MyPagerAdapter.LABEL_H5 -> {
                    map["type"] = 6
                    param?.pagePosition = "/game_detail_h5_appinfo"
                    param?.scenarioType = "game_detail_hybrid"
                    param?.subScenarioType = ""
                }
                else -> {
                    // For a label outside the five known ones, type is the tab index plus 2, e.g.
                    // index 1 gives 3.
                    map["type"] = binding.tabLayout.currentTab +2
                    param?.pagePosition = "/game_detail_appinfo"
                    param?.scenarioType = ""
                    param?.subScenarioType = ""
                }
            }
            map["package"] = pkgName ?: ""
            map["subfrom"] = subFrom
            map["page_url"] = "/game_detail_with_h5"
            // Reads gameDetail, which the observer set just before calling renderUI.
            map["is_immersion_on"] = gameDetail?.isImmersionOn ?: false
            //访问某一个tab的时候，上报埋点
            VerticalAnalytics.onEvent(1770010, map)

            //数据上报
            ArsenalEventUtils.recordContentExposure(param)

            // 显示评论数 和 论坛帖子数量
            showCommentNum(it.commentNum)
            // Badges appear only for positive counts and only when the matching tab exists.
            showPostNum(it.postNum)

            // Each switch overwrites "type" in the shared map and pagePosition in param, then
            // sends the same event and exposure report as the initial one.
            binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // 切换tab时按tab类型重新上报埋点
                    when (tabs[position].label) {
                        MyPagerAdapter.LABEL_INTRODUCTION -> {
                            map["type"] = 2
                            param?.pagePosition = "/game_detail_appinfo"
                        }
                        MyPagerAdapter.LABEL_WELFARE -> {
                            map["type"] = 3
                            param?.pagePosition = "/game_detail_benefit"
                        }
                        MyPagerAdapter.LABEL_COMMENT -> {
                            map["type"] = 4
                            param?.pagePosition = "/game_detail_comment"
                        }
                        MyPagerAdapter.LABEL_FORUM -> {
                            map["type"] = 5
                            param?.pagePosition = "/game_detail_forum"
                        }
                        else -> {
                            map["type"] = 6
                            param?.pagePosition = "/game_detail_h5_appinfo"
                        }
                    }
                    VerticalAnalytics.onEvent(1770010, map)
                    ArsenalEventUtils.recordContentExposure(param)
                }

                // Tapping the current tab again reports nothing.
                override fun onTabReselect(position: Int) {
                }
            })

            // Auto install needs a status other than 3, a non-blank install type and the package
            // not yet installed; the flag is cleared so the next emission does not start it again.
            // pkgName.toString() turns a null package into the text "null" for the install check.
            if (it.status != 3 && autoInstall && !autoInstallType.isBlank() && !isAppInstalled(pkgName.toString())) {
                model.autoInstallGame(it, autoInstallType, AgentEnv.routeSource, subFrom,"/game_detail_with_h5", param)
                autoInstall = false
            }
            // Status 3 takes the subscription path instead, guarded and cleared the same way
            // through autoRegister.
            if (it.status == 3 && autoRegister && !isAppInstalled(pkgName.toString())) {
                model.autoSubscribeGame(requireContext(), gameDetailData, param)
                autoRegister = false
            }
        }
    }

    /**
     * Starts the first video once, only when SpUtils.autoPlayVideo() is true and the first video
     * has a non-empty URL; the flag is set either way, so only the first decision counts.
     */
    private fun autoPlayVideo() {
        if (!hasAutoPlayedVideo && SpUtils.autoPlayVideo()) {
            if (!gameDetail?.videos.isNullOrEmpty() && !gameDetail!!.videos!![0].url.isNullOrEmpty()) {
                playVideo()
            }
            hasAutoPlayedVideo = true
        }
    }


    /**
     * Hands the player container, the first video's URL, the page url, the package name and the
     * mute preference to the activity's play manager; nothing plays unless the host implements
     * IVideoActivity and the layout has playerContainer.
     */
    private fun playVideo() {
        backdrop = binding.root.findViewById(R.id.iv_img)
        var pkgName = pkgName ?: ""
        playerContainer = binding.root.findViewById(R.id.playerContainer)
        playerContainer?.let {
            if (activity is IVideoActivity) {
                val playManager = (activity as IVideoActivity).getPlayManager()
                playManager.playVideoInList(it, gameDetail!!.videos!![0].url ?: "", "/game_detail_with_h5", pkgName, SpUtils.volumeOff())
            }
        }
    }

    /**
     * Without a forum tab there is only one choice, so the tap goes directly to toWriteComment.
     * Otherwise the container becomes visible to catch taps, the button is hidden but keeps its
     * space, and the menu expands.
     */
    private fun showCommentPostView() {
        val tabPosition = findTabPosition(MyPagerAdapter.LABEL_FORUM)
        if (tabPosition < 0) {
            //没有论坛直接跳到写评论页
            toWriteComment()
            return
        }
        binding.flBtnContainer.visibility = View.VISIBLE
        binding.llComment.visibility = View.INVISIBLE
        binding.lavComment.expand()
    }

    /**
     * Returns early when there is no forum tab, since the menu is never expanded in that case. The
     * collapse listener is reinstalled before collapsing so that, when the animation ends, the
     * container is removed and the button shown again.
     */
    private fun closeCommentPostView() {
        val tabPosition = findTabPosition(MyPagerAdapter.LABEL_FORUM)
        if (tabPosition < 0) {
            return
        }
        binding.lavComment.removeAllCollapseAnimListener()
        binding.lavComment.setCollapseAnimationListener(object :
                SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.flBtnContainer.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
            }

        })
        binding.lavComment.collapse()
    }

    /**
     * Checks run before any request and each stops with a toast: cached ban, comments disabled,
     * not pre-registered for a subscription game or not installed otherwise, then no network. Only
     * then is the profile loaded; a failed load opens mediator login with the "comment" source
     * instead of a toast.
     */
    private fun toWriteComment() {
        // The menu collapses first so it closes even when a check below refuses.
        binding.lavComment.collapse()
        if (isBanned) {
            ToastUtils.showShort(R.string.is_banned)
            return
        }

        val detailsData = gameDetail
        if (detailsData != null && detailsData.commentStatus == 1) { //1为禁止评论
            ToastUtils.showShort(getString(R.string.app_unable_comment))
            return
        }
        // When gameData has no value yet, the subscription and install checks are skipped.
        val detailData = model.gameData.value
        if (detailData != null) {
            val status = detailData.appStatus
            if (status is APPStatus.Subscribe) {
                //游戏还没有上线
                if (!status.isSubscribe) {
                    ToastUtils.showShort(R.string.post_require_pre_register)
                    return
                }
            } else {
                if (!isAppInstalled(pkgName!!)) { //判断APK是否安装
                    ToastUtils.showShort(R.string.apk_no_install)
                    return
                }
            }
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent(uiContext) {
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                val newToken = result.data.accessToken
                // The ban check goes to the arsenal repository when CommonCarrier.isToolBoxUse()
                // is true and to the agent game repository otherwise, both with the fresh access
                // token.
                var result = when {
                    CommonCarrier.isToolBoxUse() -> {
                        CoreCenter.arsenalRepository.isBanned(newToken)
                    }
                    else -> {
                        CoreCenter.agentGameRepository.isBanned(newToken)
                    }
                }
                if (result is Result.Success) {
                    if (result.data.isBanned) {
                        isBanned = true
                        ToastUtils.showShort(R.string.is_banned)
                    } else {
                        // gameDetail status 1 maps to 1 and 3 maps to 2 for the comment page; any
                        // other or missing status is sent as -1.
                        var gameStatus = -1
                        when (gameDetail?.status) {
                            1 -> gameStatus = 1
                            3 -> gameStatus = 2
                        }
                        // requireActivity throws if the fragment has been detached while the
                        // profile and ban requests were running.
                        CommonStartActivity.startGameCommentPage(
                                type = 1,
                                status = gameStatus, pkgName = pkgName, context = requireActivity(),
                                requestCode = COMMENT_REQUEST_CODE, subFrom = "/game_detail_with_h5"
                        )
                    }
                } else {
                    // A failed ban check is shown as a network error and leaves isBanned
                    // unchanged.
                    ToastUtils.showShort(R.string.network_error_tips)
                }
                // token is updated after any successful profile load, whether or not the user
                // turned out to be banned.
                token = newToken
            } else {
                //mediator
                MediatorLogin.get().login(CoreCenter.context, "comment")
            }
        }
    }

    /**
     * Needs only a network connection and a loaded profile; unlike toWriteComment it checks
     * neither ban nor install state, and a failed profile load opens mediator login with the
     * "game_write_post" source.
     */
    private fun toWritePost() {
        binding.lavComment.collapse()
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent(uiContext) {
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                val newToken = result.data.accessToken
                // Missing details become -1 for the id and app type and "" for text fields, while
                // devAppId is passed through as it is.
                val game = GameLitter(
                        gameDetail?.id ?: -1,
                        gameDetail?.pkgName ?: "",
                        gameDetail?.appName ?: "",
                        gameDetail?.appIcon ?: "",
                        gameDetail?.brief ?: "",
                        gameDetail?.devAppId,
                        gameDetail?.appType ?: -1
                )
                CommonStartActivity.startPostEditorPageWithGameInfo(game, "/game_detail_with_h5")
                token = newToken
            } else {
                //mediator
                MediatorLogin.get().login(CoreCenter.context, "game_write_post")
            }
        }
    }

    /**
     * Shows the count as a badge on the comment tab; zero or negative counts and a missing comment
     * tab leave the tab unchanged.
     */
    fun showCommentNum(commentNum: Int) {
        val position = findTabPosition(MyPagerAdapter.LABEL_COMMENT)
        if (commentNum > 0 && position >= 0) {
            binding.tabLayout.showMsg(position, commentNum)
        }
    }

    private fun showPostNum(postNum: Int) {
        val position = findTabPosition(MyPagerAdapter.LABEL_FORUM)
        if (postNum > 0 && position >= 0) {
            binding.tabLayout.showMsg(position, postNum)
        }
    }

    /**
     * Linear scan returning the first index whose label matches, or -1; callers treat a negative
     * value as the tab not being shown.
     */
    private fun findTabPosition(label: Int): Int {
        tabs.forEachIndexed { index, tab ->
            if (tab.label == label) {
                return index
            }
        }
        return -1
    }

    /**
     * Pauses a playing video without setting resumePlay, so a later onResume will not restart it.
     */
    private fun slidePauseVideo() {
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            if (playManager.isPlaying()) {
                playManager.mediaPause()
            }
        }
    }

    companion object {
        /**
         * Packs every parameter into the arguments bundle under the keys onCreate reads, so the
         * values survive the system recreating the fragment. Nullable strings are stored as null
         * and replaced by onCreate's defaults.
         */
        fun newInstance(
                pkgName: String? = null,
                appName: String? = null,
                subFrom: String = "game_details",
                tabLocation: String? = "unknown",
                modelType: Int = -1,
                modelName: String? = "",
                autoInstall: Boolean =false,
                autoInstallType: String? ="",
                autoRegister:Boolean =false,
                dataSource: Int = 1,
                reportId: String? = "",
                sence: Int = 0,
                sourceSence: Int = 0,
                modelId: String? = "",
                modelContentIdStr:String? ="",
                modelContentName: String? = "",
                collectionId: Int = 0,
                collectionName: String? = "",
                bannerType: Int = 0,
                jumpContentId: String? = "",
                jumpContentType: Int = 0,
                listId:Int =0,
                param: AnalyticsExposureClickEntity? = null, //从前页面传入来的数据统计entity，在entity中统计packagename和appname
                isSubscribe: Boolean = false, //是否是预约
                isBetaTest: Boolean = false ,//是否是预下载
                appVersionCode: Long = -1L, //版本ID
                appVersionName: String = "", //版本名称
                fileSize: Long = -1L //初始默认值
        ): DetailWithH5Fragment {
            val fragment = DetailWithH5Fragment()
            val args = Bundle()
            args.putString("promotion_pkg_name", pkgName) // 传递的包名
            args.putString("app_name", appName) // 传递的应用名称
            args.putString("sub_from", subFrom) // 子来源
            args.putString("tab_location", tabLocation)
            args.putInt("model_type", modelType) // 楼层类型
            args.putString("model_name", modelName) // 楼层名称
            args.putBoolean("auto_install", autoInstall)
            args.putString("auto_install_type", autoInstallType)
            args.putBoolean("auto_register", autoRegister)
            args.putInt("data_source", dataSource) // 游戏详情的数据源
            args.putString("report_id", reportId)
            args.putInt("scene", sence) // 场景值
            args.putInt("source_scene", sourceSence) // 游戏跳转的源入口
            args.putString("model_content_id", modelContentIdStr)
            args.putString("model_content_name", modelContentName)
            args.putString("model_id", modelId)
            args.putInt("collection_id", collectionId)
            args.putString("collection_name", collectionName)
            args.putInt("banner_type", bannerType)
            args.putString("jump_content_id", jumpContentId)
            args.putInt("jump_content_type", jumpContentType)
            args.putInt("list_id", listId)
            // Comes back in onCreate as preParam, whose pageUrl selects the branch in
            // calculateAnalyticParam.
            args.putParcelable("game_detail_analytic_param", param)
            args.putBoolean("is_subscribe", isSubscribe)
            args.putBoolean("is_beta_test", isBetaTest)
            args.putLong("app_version_code", appVersionCode) //版本ID
            args.putString("app_version_name", appVersionName) //版本名称
            args.putLong("file_size", fileSize)

            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Delivered on the main thread, so the badge is updated directly; events for other packages
     * are ignored, and TextUtils.equals also counts two null names as a match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGamePostCountEvent(event: GamePostCountEvent) {
        if (TextUtils.equals(pkgName, event.pkgName)) {
            showPostNum(event.postCount)
        }
    }

    /**
     * Unregisters together with the view, so events posted while no view exists are not delivered;
     * onCreateView registers again when a new view is made.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
