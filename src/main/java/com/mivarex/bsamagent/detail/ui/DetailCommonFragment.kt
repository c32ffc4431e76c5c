/*
 * Shows the common game detail screen inside DetailActivity. It copies the launch arguments into
 * fields in onCreate, then onActivityCreated builds the analytics entity, wires the views and
 * starts observing the activity-scoped GameDetailViewModel. Each gameData emission stores the
 * GameDetails, rebuilds the comment/post menu, the video header and the tab list, and hands them
 * to MyPagerAdapter and the data binding. The single param entity is changed in place along the
 * way (reqId, pagePosition, version fields), and every click report works on a clone of it.
 * Playback goes through the host's play manager when the activity is an IVideoActivity, and
 * EventBus delivers post-count updates from onActivityCreated until onDestroyView.
 */
package com.mivarex.bsamagent.detail.ui

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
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
import com.mivarex.bsamagent.core.data.Banned
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.event.GamePostCountEvent
import com.mivarex.bsamagent.core.glide.loadContentImage
import com.mivarex.bsamagent.core.glide.loadImmersionContentImage
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.setSingleClick
import com.mivarex.bsamagent.core.util.SimpleAnimatorListener
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.tablayout.listener.OnTabSelectListener
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.FragmentDetailCommonBinding
import com.mivarex.bsamagent.detail.model.GameDetailViewModel
import com.mivarex.bsamagent.detail.ui.view.ExpandableView
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity must be a DetailActivity, because onCreate casts to it to obtain the shared
 * view model.
 */
class DetailCommonFragment : Fragment() {
    /**
     * Stays null until calculateAnalyticParam runs in onActivityCreated. The same reference goes
     * to the binding, MyPagerAdapter and the auto-install and subscribe calls. Click reports clone
     * it first, so clickContent is set on the copy rather than here.
     */
    internal var param: AnalyticsExposureClickEntity? = null
    var percent = 0f
    var verticalOffset = 0
    internal var appBarSlideOffset = 0
    internal var lastPercent = 0f
    internal var lastAnimationTime = 0L
    internal var animationDistance = 0f
    /**
     * Assigned by playVideo from the inflated layout each time a video starts; null before the
     * first play.
     */
    var backdrop: View? = null
    var playerContainer: ViewGroup? = null
    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentDetailCommonBinding
    /**
     * onCreate replaces this default with the "sub_from" argument, or with "" when the fragment
     * has no arguments at all.
     */
    internal var subFrom: String = "game_details"
    private var tabLocation = "unknown"
    private var modelType: Int = -1
    private var modelName = ""
    var pkgName: String? = null
    private var appName: String? = null
    /**
     * One-shot flag: renderUI clears it after starting the install, so later gameData emissions do
     * not install again.
     */
    private var autoInstall = false
    private var autoInstallType = ""
    /**
     * One-shot like autoInstall: cleared after the first automatic subscribe so a re-render cannot
     * subscribe twice.
     */
    private var autoRegister = false
    private var dataSource = 1
    private var reportId = ""
    private var sence = 0
    private var sourceSence = 0
    private var collectionName = ""
    private var collectionId = 0
    private var modelContentIdStr = ""    //modelContentId转为String
    private var modelContentName = ""
    private var modelId = ""
    private var bannerType = 0
    private var jumpContentId = ""      //jumpContentId转为String
    private var jumpContentType = 0
    private var listId = 0
    private var isSubscribe = false
    private var isBetaTest = false
    /**
     * These three values reach param only for non-subscribe entries; -1, "" and -1 remain when the
     * caller passed nothing.
     */
    private var appVersionCode = -1L
    private var appVersionName = ""
    private var fileSize = -1L

    /**
     * Receives the access token from the last successful profile load in toWriteComment or
     * toWritePost.
     */
    private var token: String? = null
    /**
     * Once a server check marks the user banned, toWriteComment stops at the first check with a
     * toast and skips the network. Nothing in this fragment sets it back to false.
     */
    private var isBanned = false
    /**
     * Guards autoPlayVideo so that automatic playback is attempted at most once per fragment
     * instance, whatever the number of data emissions.
     */
    private var hasAutoPlayedVideo = false
    /**
     * Kept so that onDestroyView can detach exactly this listener from the app bar.
     */
    private var offsetChangeListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Cleared and refilled on every renderUI. The same list instance is read by MyPagerAdapter,
     * findTabPosition and the tab listeners, so their positions always refer to the latest build.
     */
    internal val tabs: ArrayList<MyPagerAdapter.Tab> = arrayListOf()
    /**
     * Scoped to the activity, so every fragment that asks the same provider gets this instance and
     * its gameData.
     */
    private lateinit var model: GameDetailViewModel
    internal var gameDetail: GameDetails? = null
    /**
     * Referrer analytics entity passed in the arguments; its pageUrl decides which branch of
     * calculateAnalyticParam builds param.
     */
    private var preParam: AnalyticsExposureClickEntity? = null

    /**
     * Bundle getters return 0, false or null for absent keys, so each default after ?: only
     * applies when arguments itself is null. Fragments built by newInstance have every key,
     * because all of them are always written.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pkgName = arguments?.getString("promotion_pkg_name")
        appName = arguments?.getString("app_name")
        subFrom = arguments?.getString("sub_from") ?: ""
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
        jumpContentId = arguments?.getString("jump_content_id") ?: ""
        jumpContentType = arguments?.getInt("jump_content_type") ?: 0
        listId = arguments?.getInt("list_id") ?: 0
        isSubscribe = arguments?.getBoolean("is_subscribe") ?: false
        isBetaTest = arguments?.getBoolean("is_beta_test") ?: false
        appVersionCode = arguments?.getLong("app_version_code") ?: -1L
        appVersionName = arguments?.getString("app_version_name") ?: ""
        fileSize = arguments?.getLong("file_size") ?: -1L
        // The cast throws ClassCastException in any other host activity. Using the activity as
        // owner is what lets this fragment share its model.
        model = ViewModelProvider(activity as DetailActivity).get(GameDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_detail_common,
                container,
                false
            )
        return binding.root
    }

    /**
     * The order matters: param must exist before initView and initDataObserver, since the observer
     * and renderUI read and mutate it. EventBus registers last, so post-count events only arrive
     * once the views are wired.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        calculateAnalyticParam()
        initView()
        initDataObserver()
        EventBus.getDefault().register(this)
    }

    /**
     * pagePosition comes from tabLocation alone. For example, "detail_forum" gives
     * "/game_detail_forum", while "unknown" or any other value gives "/game_detail_appinfo".
     * renderUI later overwrites it with the position of the tab that is actually selected.
     */
    private fun calculateAnalyticParam() {
        val pagePosition = when (tabLocation) {
            "detail_comment" -> "/game_detail_comment"
            "detail_forum"   -> "/game_detail_forum"
            "detail_gift"    -> "/game_detail_benefit"
            else             -> "/game_detail_appinfo"
        }
        // With no referrer, every field comes from the arguments and scenarioType comes from
        // AgentEnv.routeSource. Ids that arrive as strings are parsed, so "123" becomes 123 for
        // the Int fields and 123L for the Long fields, while "" or "abc" becomes 0.
        if (preParam == null) {
            param = AnalyticsExposureClickEntity(
                "/game_detail",
                subFrom,
                pagePosition,
                collectionId,
                collectionName,
                modelId = modelId.toIntOrNull() ?: 0,
                modelType = modelType,
                modelName = modelName,
                listId = listId,
                listFloorPageType = 0,
                modelContentId = modelContentIdStr.toIntOrNull() ?: 0,
                modelContentName = modelContentName,
                jumpContentType = jumpContentType,
                jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                reportId = reportId,
                sence = sence,
                dataSource = dataSource,
                sourceSence = sourceSence,
                autoRegSuc = autoRegister,
                bannerType = bannerType,
                scenario = "game_detail",
                scenarioType = AgentEnv.routeSource,
                modelContentIdStr = modelContentIdStr.toLongOrNull() ?: 0L,
                pkg = pkgName ?: "",
                appName = appName ?: "",
                isSubscribe = isSubscribe,
                isBetaTest = isBetaTest,
                modelTypeStr = modelType,
                modelIdStr = modelId.toLongOrNull() ?: 0L,
                modelNameStr = modelName,
                jumpContentTypeStr = jumpContentType
            )
        } else {
            // Each branch below sets scenario to "game_detail" and takes scenarioType from the
            // referrer, using "" when the referrer's value is null.
            val pageUrl = preParam!!.pageUrl
            when (pageUrl) {
                "/search" -> {
                    // A search referrer keeps the local ids and copies the search fields from the
                    // referrer. modelName falls back to the referrer's value when blank, so ""
                    // plus a referrer name of "Hot" gives "Hot", but modelNameStr still uses the
                    // local value. Arguments not passed here (reportId, sence, dataSource,
                    // listFloorPageType) take the constructor defaults.
                    param = AnalyticsExposureClickEntity(
                        "/game_detail",
                        subFrom,
                        pagePosition,
                        collectionId,
                        collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        modelType = modelType,
                        modelName = if (modelName.isBlank()) preParam!!.modelName else modelName,
                        listId = listId,
                        modelContentId = modelContentIdStr.toIntOrNull() ?: 0,
                        modelContentName = modelContentName,
                        jumpContentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        searchId = preParam!!.searchId,
                        searchEntry = preParam!!.searchEntry,
                        searchKeywords = preParam!!.searchKeywords,
                        searchPos = preParam!!.searchPos,
                        recommendGame = preParam!!.recommendGame,
                        autoRegSuc = autoRegister,
                        bannerType = bannerType,
                        scenario = "game_detail",
                        scenarioType = preParam?.scenarioType ?: "",
                        modelContentIdStr = modelContentIdStr.toLongOrNull() ?: 0L,
                        pkg = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBetaTest = isBetaTest,
                        modelTypeStr = modelType,
                        modelIdStr = modelId.toLongOrNull() ?: 0L,
                        modelNameStr = modelName,
                        jumpContentTypeStr = jumpContentType
                    )
                }
                "/rank" -> {
                    //游戏榜单，有独立参数，其他参数继承referrer
                    param = AnalyticsExposureClickEntity(
                        "/game_detail",
                        subFrom,
                        pagePosition,
                        preParam!!.collectionId,
                        preParam!!.collectionName,
                        modelId = preParam!!.modelId,
                        modelType = preParam!!.modelType,
                        modelName = preParam!!.modelName,
                        listId = preParam!!.listId,
                        listFloorPageType = 0,
                        modelContentId = preParam!!.modelContentId,
                        modelContentName = preParam!!.modelContentName,
                        jumpContentType = preParam!!.jumpContentType,
                        jumpContentId = preParam!!.jumpContentId,
                        reportId = preParam!!.reportId,
                        sence = preParam!!.sence,
                        dataSource = preParam!!.dataSource,
                        sourceSence = preParam!!.sourceScene,
                        autoRegSuc = autoRegister,
                        bannerType = preParam!!.bannerType,
                        scenario = "game_detail",
                        scenarioType = preParam?.scenarioType ?: "",
                        modelContentIdStr = modelContentIdStr.toLongOrNull() ?: 0L,
                        pkg = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBetaTest = isBetaTest,
                        modelTypeStr = modelType,
                        modelIdStr = modelId.toLongOrNull() ?: 0L,
                        modelNameStr = modelName,
                        jumpContentTypeStr = jumpContentType
                    )
                }
                "/floatball_ad",
                "/popup_ad" -> {
                    // Ad referrers add the ad id and content fields from preParam on top of the
                    // local values. modelContentId, modelContentName and listFloorPageType are not
                    // passed here, so the constructor defaults apply.
                    param = AnalyticsExposureClickEntity(
                        "/game_detail",
                        subFrom,
                        pagePosition,
                        collectionId,
                        collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        modelType = modelType,
                        modelName = modelName,
                        listId = listId,
                        jumpContentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        reportId = reportId,
                        sence = sence,
                        dataSource = dataSource,
                        sourceScene = sourceSence,
                        adId = preParam!!.adId,
                        adContentType = preParam!!.adContentType,
                        adContentId = preParam!!.adContentId,
                        autoRegSuc = autoRegister,
                        bannerType = bannerType,
                        scenario = "game_detail",
                        scenarioType = preParam?.scenarioType ?: "",
                        modelContentIdStr = modelContentIdStr.toLongOrNull() ?: 0L,
                        pkg = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBetaTest = isBetaTest,
                        modelTypeStr = modelType,
                        modelIdStr = modelId.toLongOrNull() ?: 0L,
                        modelNameStr = modelName,
                        jumpContentTypeStr = jumpContentType
                    )
                }
                else -> {
                    // Any other referrer page gives the same fields as the no-referrer case,
                    // except that scenarioType comes from the referrer instead of AgentEnv.
                    param = AnalyticsExposureClickEntity(
                        "/game_detail",
                        subFrom,
                        pagePosition,
                        collectionId,
                        collectionName,
                        modelId = modelId.toIntOrNull() ?: 0,
                        modelType = modelType,
                        modelName = modelName,
                        listId = listId,
                        listFloorPageType = 0,
                        modelContentId = modelContentIdStr.toIntOrNull() ?: 0,
                        modelContentName = modelContentName,
                        jumpContentType = jumpContentType,
                        jumpContentId = jumpContentId.toIntOrNull() ?: 0,
                        reportId = reportId,
                        sence = sence,
                        dataSource = dataSource,
                        sourceSence = sourceSence,
                        autoRegSuc = autoRegister,
                        bannerType = bannerType,
                        scenario = "game_detail",
                        scenarioType = preParam?.scenarioType ?: "",
                        modelContentIdStr = modelContentIdStr.toLongOrNull() ?: 0L,
                        pkg = pkgName ?: "",
                        appName = appName ?: "",
                        isSubscribe = isSubscribe,
                        isBetaTest = isBetaTest,
                        modelTypeStr = modelType,
                        modelIdStr = modelId.toLongOrNull() ?: 0L,
                        modelNameStr = modelName,
                        jumpContentTypeStr = jumpContentType
                    )
                }
            }
        }
        // Version and size are attached only for entries that are not subscriptions.
        if(!isSubscribe) {
            param?.appVersionCode = appVersionCode
            param?.appVersionName = appVersionName
            param?.fileSize = fileSize
        }
    }

    /**
     * For a notification-launched install, the global message id is written to both message fields
     * before the first render, so the exposure recorded in renderUI already carries it.
     */
    private fun initDataObserver() {
        if (autoInstallType == "notification_click") {
            param?.msgId = AgentEnv.msg_id
            param?.pushMsgId = AgentEnv.msg_id
        }
        // The observer is bound to viewLifecycleOwner, so it detaches in onDestroyView. LiveData
        // delivers the current value to each new observer, which means a recreated view renders
        // again without a new request.
        model.gameData.observe(viewLifecycleOwner, Observer {
            gameDetail = it.gameDetails
            // Set before renderUI so that the exposure event recorded there includes the trace id;
            // a missing id becomes "".
            param?.reqId = it.gameDetails?.xTraceId ?: ""
            renderUI(it)
            // Runs after renderUI because playback needs gameDetail and the player views that
            // renderUI has just prepared.
            autoPlayVideo()
            binding.gameDetailData = it
            binding.param = param
            binding.onClick = ClickAdapter.sharedInstance
            binding.model = model
            // Applies the binding values immediately instead of on the next frame, so the layout
            // matches the data that renderUI just used.
            binding.executePendingBindings()
        })
    }


    /**
     * Records whether onPause interrupted a playing video, so that onResume restarts only that
     * case.
     */
    private var resumePlay = false
    override fun onResume() {
        super.onResume()
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            if (resumePlay) {
                playManager.mediaPlay()
                resumePlay = false
            }
        }
    }

    /**
     * When nothing was playing the flag is cleared explicitly, so a video the user had stopped is
     * not restarted on resume.
     */
    override fun onPause() {
        super.onPause()
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            if (playManager.isPlaying()) {
                playManager.mediaPause()
                resumePlay = true
            }else{
                this.resumePlay = false
            }
        }
    }

    private fun initView() {
        // Clearing listeners first leaves exactly one collapse listener. When the collapse
        // animation ends, it hides the overlay container and shows the comment button again.
        binding.lavComment.removeAllCollapseAnimListener()
        binding.lavComment.setCollapseAnimationListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.flBtnContainer.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
            }
        })

        // Tapping the button opens the menu, and tapping the surrounding overlay container closes
        // it.
        binding.llComment.setSingleClick {
            showCommentPostView()
        }
        binding.flBtnContainer.setOnClickListener {
            closeCommentPostView()
        }

        // Menu items are told apart by the drawable resource id given to them in renderUI; a null
        // item is ignored.
        binding.lavComment.setOnExpandViewClickListener(object : ExpandableView.OnExpandViewClickListener {
            override fun onItemClick(index: Int, item: ExpandableView.ExpandItem?) {
                item ?: return
                when (item.resourceId) {
                    R.drawable.ic_comments -> {
                        toWriteComment()
                        // Cloning keeps the fixed click label off the shared param. entity is null
                        // when param is null or the clone is of another type.
                        val entity = this@DetailCommonFragment.param?.clone() as? AnalyticsExposureClickEntity
                        entity?.clickContent = "发布游戏评论入口"
                        ArsenalEventUtils.recordContentClick(entity)
                    }
                    R.drawable.ic_post     -> {
                        toWritePost()
                        val entity = this@DetailCommonFragment.param?.clone() as? AnalyticsExposureClickEntity
                        entity?.clickContent = "发帖入口"
                        ArsenalEventUtils.recordContentClick(entity)
                    }
                }
            }

        })

        // Gives press feedback by scaling to 0.9 over 300 ms on down and back to 1.0 on up or
        // cancel. Returning false leaves the event unconsumed, so the view's click handling still
        // runs.
        binding.llComment.setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> binding.llComment.animate().scaleX(0.9f).scaleY(0.9f)
                    .setDuration(300).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.llComment.animate().scaleX(1.0f).scaleY(1.0f)
                    .setDuration(300).start()
            }
            false
        }


        binding.btnUp.setOnClickListener {
            activity?.finish()
        }

        //show info安全高度
        val llDetailLayoutParams = binding.llDetail.layoutParams
        // The cast requires ivIcon to sit inside a RelativeLayout; any other parent throws
        // ClassCastException.
        val relativeLayoutParams =
            binding.ivIcon.layoutParams as RelativeLayout.LayoutParams

        // The original sizes are captured once, before any scrolling. AppBarOffsetListener scales
        // from these values.
        val originalImgHeight = relativeLayoutParams.height
        val originalLlDetailHeight = llDetailLayoutParams.height
        val originalImgLeftMargin = relativeLayoutParams.leftMargin

        // The listener receives the live LayoutParams objects together with their starting values
        // and a reference to this fragment.
        offsetChangeListener = AppBarOffsetListener(
            this, originalImgHeight, llDetailLayoutParams, originalLlDetailHeight,
            relativeLayoutParams, originalImgLeftMargin
        )

        binding.appBarLayout.addOnOffsetChangedListener(offsetChangeListener)

        // followEnable in the binding mirrors the same agent-use check that decides whether the
        // welfare tab can appear.
        binding.followEnable = CommonCarrier.isBSAMAgentUse()

    }


    /**
     * Called for every gameData emission and returns early when there are no game details. Because
     * it clears and rebuilds the menu items and tabs and creates a new pager adapter each time,
     * repeated emissions replace the previous state rather than adding to it.
     */
    private fun renderUI(detailData: GameDetailData?) {
        Log.i("AppUtil", "renderUI")
        detailData?.gameDetails ?: return
        val gameData = detailData.gameDetails!!
        // In immersion mode the download button gets the immersion background; otherwise the
        // existing background is left as it is.
        if (gameData.isImmersionOn) {
            binding.downloadButton.setMyDrable(R.drawable.shape_common_btn_bg_special_immersion)
        }

        // Items are cleared first so re-renders do not duplicate them. Comments is added first and
        // post second, both tinted with focusColor.
        binding.lavComment.removeAllItem()
        binding.lavComment.addItem(
            ExpandableView.ExpandItem(
                R.drawable.ic_comments,
                "",
                gameData.focusColor
            )
        )
        binding.lavComment.addItem(
            ExpandableView.ExpandItem(
                R.drawable.ic_post,
                "",
                gameData.focusColor
            )
        )
        //video
        if (gameData.videos != null) {
            // gameDetail was assigned from the same emission just before renderUI, so this tests
            // the same object. The comparison `!= false` sends both true and null into the
            // immersive branch, which loads the first thumbnail and removes the scroll content
            // margins.
            if (gameDetail?.isImmersionOn != false) {
                binding.videoView.apply {
                    val customVideoLayout =
                        findViewById<AppCompatImageView>(R.id.iv_img)

                    // Only the first video is used, and a non-null videos list is expected to hold
                    // at least one entry.
                    customVideoLayout.loadImmersionContentImage(gameData.videos!![0].thumbnail)

                    val scrollContentLp =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    scrollContentLp.setMargins(0, 0, 0, 0)
                    binding.scrollContentLl.layoutParams = scrollContentLp
                }
            }else{
                // In the non-immersive branch the shadow layout is hidden and the thumbnail loader
                // also receives the collapsing toolbar and that shadow view.
                binding.videoView.findViewById<RelativeLayout>(R.id.shadowLl).visibility = View.GONE
                binding.videoView.findViewById<AppCompatImageView>(R.id.iv_img).loadContentImage(
                    gameData.videos!![0].thumbnail,
                    binding.collapsingToolbar,
                    binding.videoView.findViewById<RelativeLayout>(R.id.shadowLl)
                )
            }
            //是否展示播放按钮
            if (!gameData.videos!![0].url.isNullOrEmpty()) {
                // The play button appears only when the first video has a URL. Its click starts
                // playback and records a click on a clone of param with a fixed label.
                showPlayerShadow(true)
                binding.videoView.findViewById<ImageView>(R.id.btnPlayer).visibility = View.VISIBLE
                binding.videoView.findViewById<ImageView>(R.id.btnPlayer)
                    .setOnClickListener {
                        playVideo()
                        val entity = this@DetailCommonFragment.param?.clone() as? AnalyticsExposureClickEntity
                        entity?.clickContent = "播放视频"
                        ArsenalEventUtils.recordContentClick(entity)
                    }

                if (activity is IVideoActivity) {
                    val activity = activity as IVideoActivity
                    val playerManager = activity.getPlayManager()
                    // The listener is set only when the play manager has a controller. It hides
                    // the shadow while playing and shows it when paused, and it is used only in
                    // immersion mode.
                    playerManager.controller?.setOnPlayStatusChangeListener(object :
                        VideoPlayerController.PlayStatusChangeListener {
                        override fun onPlayStatusChange(isPlaying: Boolean?) {
                            showPlayerShadow(!isPlaying!!)
                        }
                    })
                }

            } else {
                binding.videoView.findViewById<ImageView>(R.id.btnPlayer).visibility = View.GONE
            }

        }
        //title list
        tabs.clear()
        // Introduction is always the first tab. For example, with agent use, a gift count of 0, an
        // empty coupon list, commentStatus 1 and isShowForum 2, the list becomes [Introduction,
        // Forum].
        tabs.add(
            MyPagerAdapter.Tab(
                MyPagerAdapter.LABEL_INTRODUCTION,
                getString(R.string.game_title_1)
            )
        )
        if (CommonCarrier.isBSAMAgentUse()) {
            // A null gifts or coupon value makes its comparison with 0 true, so missing data still
            // adds the welfare tab.
            if (gameData.gifts?.GiftCount != 0 || gameData.coupon?.size != 0) {
                tabs.add(
                    MyPagerAdapter.Tab(
                        MyPagerAdapter.LABEL_WELFARE,
                        getString(R.string.game_title_2)
                    )
                )
            }
        }
        // commentStatus 1 removes the comment tab, and toWriteComment uses the same value to
        // refuse new comments.
        if (gameData.commentStatus != 1) {
            tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_COMMENT, getString(R.string.game_title_4)))
        }
        // The forum tab appears only when isShowForum is 2. Whether it is present also decides
        // whether the comment button opens the two-item menu or goes straight to writing a
        // comment.
        if(gameData.isShowForum==2) tabs.add(MyPagerAdapter.Tab(MyPagerAdapter.LABEL_FORUM, getString(R.string.game_title_5)))

        // Keeps up to two pages on each side of the current one alive in the pager.
        binding.viewPagerDetail.offscreenPageLimit = 2
        // Gets a fresh adapter on every render, built from the current game data, the shared tabs
        // list and the current param.
        binding.viewPagerDetail.adapter = MyPagerAdapter(childFragmentManager, gameData, tabs, subFrom, param)
        // Tabs share the width equally only when there are fewer than four.
        binding.tabLayout.isTabSpaceEqual = tabs.size < 4
        binding.tabLayout.setViewPager(binding.viewPagerDetail)

        //默认选中标签，并计算埋点pagePosition
        val map = mutableMapOf<String, Any>()
        map["from"] = AgentEnv.routeSource
        //根据 tabLocation 计算 map["type"] 的值
        for (i in tabs.indices) {
            when (tabLocation) {
                "detail_comment" -> {
                    map["type"] = 4
                    if (tabs[i].label == MyPagerAdapter.LABEL_COMMENT) {
                        binding.tabLayout.currentTab = i
                        break
                    } else continue
                }
                "detail_gift"    -> {
                    map["type"] = 3
                    if (tabs[i].label == MyPagerAdapter.LABEL_WELFARE) {
                        binding.tabLayout.currentTab = i
                        break
                    } else continue
                }
                "detail_forum"    -> {
                    map["type"] = 5
                    if (tabs[i].label == MyPagerAdapter.LABEL_FORUM) {
                        binding.tabLayout.currentTab = i
                        break
                    } else continue
                }
                else             -> {
                    map["type"] = 2
                    break
                }
            }
        }
        //根据 tabs[tabLayout.currentTab].label 计算 map["type"] 的值
        var analyticsType = 2
        // The analytics type and param's page fields are worked out again from the tab actually
        // selected, overriding the pagePosition from calculateAnalyticParam. For example, a
        // "detail_comment" request with no comment tab ends as "/game_detail_appinfo" if
        // Introduction is the selected tab.
        when (tabs[binding.tabLayout.currentTab].label) {
            MyPagerAdapter.LABEL_INTRODUCTION ->{
                analyticsType = 2
                param?.pagePosition = "/game_detail_appinfo"
                param?.subScenarioType = "appinfo_tab"
            }
            MyPagerAdapter.LABEL_WELFARE     -> {
                analyticsType = 3
                param?.pagePosition = "/game_detail_benefit"
                param?.subScenarioType = ""
            }
            MyPagerAdapter.LABEL_COMMENT  -> {
                analyticsType = 4
                param?.pagePosition = "/game_detail_comment"
                param?.subScenarioType = "comment_tab"
            }
            MyPagerAdapter.LABEL_FORUM  -> {
                analyticsType = 5
                param?.pagePosition = "/game_detail_forum"
                param?.subScenarioType = "forum_tab"
            }
            else -> {
                // Labels outside 1 to 4 fall back to a type of position + 2 and the appinfo page
                // position.
                analyticsType = binding.tabLayout.currentTab + 2
                param?.pagePosition = "/game_detail_appinfo"
                param?.subScenarioType = ""
            }
        }
        map["type"] = analyticsType
        map["package"] = pkgName ?: ""
        map["subfrom"] = subFrom
        map["page_url"] = "/game_detail"
        // Reads the field set from this same emission, so the value matches
        // gameData.isImmersionOn.
        map["is_immersion_on"] = gameDetail?.isImmersionOn?:false
        VerticalAnalytics.onEvent(
            1770010L,
            map
        )

        // Recorded only after pagePosition and subScenarioType have been updated for the selected
        // tab.
        ArsenalEventUtils.recordContentExposure(param)

        // Badges go on the comment and forum tabs only if those tabs exist in the list that was
        // just built.
        showCommentNum(gameData.commentNum)
        showPostNum(gameData.postNum)

        // Selecting Welfare or Introduction records a click with a fixed label on a clone of
        // param. Selecting Comment or Forum records nothing here.
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (tabs[position].label == MyPagerAdapter.LABEL_WELFARE) {
                    val entity = param?.clone() as? AnalyticsExposureClickEntity
                    entity?.clickContent = "福利"
                    ArsenalEventUtils.recordContentClick(entity)
                } else if (tabs[position].label == MyPagerAdapter.LABEL_INTRODUCTION) {
                    val entity = param?.clone() as? AnalyticsExposureClickEntity
                    entity?.clickContent = "详情"
                    ArsenalEventUtils.recordContentClick(entity)
                }
            }

            // The reselect listener reuses the map captured from this render and derives the type
            // from the tab label rather than the position.
            override fun onTabReselect(position: Int) {
                // For example, reselecting the forum tab (label 4) sends type 5, comment (3) sends
                // 4, welfare (2) sends 3 and introduction (1) sends 2. These match the
                // analyticsType values above.
                map["type"] = tabs[position].label + 1
                VerticalAnalytics.onEvent(
                    1770010L,
                    map
                )
            }

        })

        // Automatic install needs a status other than 3, the flag, a non-blank install type and
        // the package not already installed. A null pkgName becomes the text "null" for the
        // installed check. Clearing the flag makes the install one-shot.
        if (gameData.status != 3 && autoInstall && autoInstallType.isNotBlank() && !isAppInstalled(
                pkgName.toString()
            )
        ) {
            model.autoInstallGame(
                gameData,
                autoInstallType,
                AgentEnv.routeSource,
                subFrom,
                "/game_detail",
                param
            )
            autoInstall = false
        }
        //自动预约
        if (gameData.status == 3) {
            // For status 3 the subscribe path runs instead, also only once and only when the
            // package is not installed.
            if (autoRegister && !isAppInstalled(pkgName.toString())) {
                model.autoSubscribeGame(requireContext(), detailData, param)
                autoRegister = false
            }
        }

    }

    /**
     * 是否自动播放视频
     */
    private fun autoPlayVideo() {
        // The guard is set whenever the preference allows auto-play, even if no playable video
        // exists. Later emissions therefore never auto-play, including ones that do bring a video.
        if (!hasAutoPlayedVideo && SpUtils.autoPlayVideo()) {
            if (gameDetail?.videos != null) {
                if (!gameDetail!!.videos!![0].url.isNullOrEmpty()) {
                    playVideo()
                }
            }
            hasAutoPlayedVideo = true
        }
    }

    /**
     * Callers must make sure that gameDetail and its videos list are non-null; the button is only
     * wired and auto-play only calls this when they are. Playback starts only if the layout holds
     * a playerContainer and the host implements IVideoActivity, with the mute state read from
     * SpUtils.
     */
    private fun playVideo() {
        showPlayerShadow(false)
        backdrop = binding.root.findViewById<View>(R.id.iv_img)
        // This local copy is non-null and shadows the field for the play call.
        val pkgName = pkgName ?: ""
        playerContainer = binding.root.findViewById<ViewGroup>(R.id.playerContainer)
        if (playerContainer != null && activity is IVideoActivity) {
            val activity = activity as IVideoActivity
            val playerManager = activity.getPlayManager()
            playerManager.playVideoInList(
                playerContainer!!,
                gameDetail?.videos!![0].url ?: "",
                "/game_detail",
                pkgName,
                SpUtils.volumeOff()
            )
        }

    }

    /**
     * Has no effect before data arrives or when immersion is off, because the shadow overlay only
     * exists for immersive headers.
     */
    private fun showPlayerShadow(isShow: Boolean) {
        gameDetail?.let {
            if (it.isImmersionOn) {
                binding.flPlayerShadow.visibility = if (isShow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Without a forum tab the menu has no reason to open, so it goes straight to the comment flow.
     * Otherwise it shows the overlay, hides the button and expands the menu.
     */
    private fun showCommentPostView() {
        if (findTabPosition(MyPagerAdapter.LABEL_FORUM) < 0) {
            toWriteComment()
            return
        }
        binding.flBtnContainer.visibility = View.VISIBLE
        binding.llComment.visibility = View.INVISIBLE
        binding.lavComment.expand()
    }

    /**
     * Does nothing without a forum tab, matching showCommentPostView. The collapse listener is
     * reinstalled before collapsing so that the end of the animation restores the button.
     */
    private fun closeCommentPostView() {
        if (findTabPosition(MyPagerAdapter.LABEL_FORUM) < 0) {
            return
        }
        binding.lavComment.removeAllCollapseAnimListener()
        binding.lavComment.setCollapseAnimationListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.flBtnContainer.visibility = View.GONE
                binding.llComment.visibility = View.VISIBLE
            }
        })
        binding.lavComment.collapse()
    }

    /**
     * Coroutines launched with this dispatcher run on the main thread, so the toasts, the activity
     * start and the isBanned and token writes inside them stay on the UI thread.
     */
    private val uiContext: CoroutineDispatcher = Dispatchers.Main
    /**
     * Passed to the comment page as its request code.
     */
    private val COMMENT_REQUEST_CODE = 100

    /**
     * The menu is collapsed before any check. The checks then run in order, each stopping with a
     * toast: the cached ban flag, comments disabled (commentStatus 1), the subscription or
     * installed requirement, and connectivity. Only after all of them does it load the profile and
     * ask the server about a ban.
     */
    private fun toWriteComment() {
        binding.lavComment.collapse()
        if (isBanned) {
            ToastUtils.showShort(R.string.is_banned)
            return
        }

        gameDetail?.let {
            if (it.commentStatus == 1) {
                ToastUtils.showShort(getString(R.string.app_unable_comment))
                return
            }
        }

        model.gameData.value?.let { data ->
            val appStatus = data.appStatus
            // A Subscribe status requires the user to have subscribed. Any other status requires
            // the package to be installed, and pkgName must be non-null here or `!!` throws.
            if (appStatus is APPStatus.Subscribe) {
                if (!appStatus.isSubscribe) {
                    ToastUtils.showShort(R.string.post_require_pre_register)
                    return
                }
            } else if (!isAppInstalled(pkgName!!)) {
                ToastUtils.showShort(R.string.apk_no_install)
                return
            }
        }

        if (NetworkUtils.isConnected().not()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }

        // A failed profile load is treated as not logged in and opens login with source "comment".
        // A successful one checks the ban through the toolbox or the agent repository, depending
        // on CommonCarrier.
        launchSilent(uiContext) {
            when (val result =
                CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    val token =
                        result.data.accessToken
                    val r: Result<Banned> = if (CommonCarrier.isToolBoxUse()) {
                        CoreCenter.arsenalRepository.isBanned(token)
                    } else {
                        CoreCenter.agentGameRepository.isBanned(token)
                    }

                    if (r is Result.Success) {
                        if (r.data.isBanned) {
                            isBanned = true
                            ToastUtils.showShort(R.string.is_banned)
                        } else {
                            // 按游戏状态决定评论页的操作类型
                            val action: Int = when (gameDetail?.status) {
                                1 -> 1
                                3 -> 2
                                else -> -1
                            }
                            CommonStartActivity.startGameCommentPage(
                                type = 1,
                                status = action,
                                pkgName = pkgName,
                                context = requireActivity(),
                                requestCode = COMMENT_REQUEST_CODE,
                                subFrom = "/game_detail"
                            )
                        }
                    } else {
                        ToastUtils.showShort(R.string.network_error_tips)
                    }
                    // The token is stored whether or not the ban request itself succeeded.
                    this@DetailCommonFragment.token = token
                }
                else -> {
                    MediatorLogin.get()
                        .login(CoreCenter.context, "comment")
                }
            }
        }
    }

    /**
     * Writing a post needs only connectivity and a logged-in profile. It has no ban,
     * comment-status or install checks, and missing game fields fall back to -1 or "".
     */
    private fun toWritePost() {
        binding.lavComment.collapse()
        if (NetworkUtils.isConnected().not()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }

        launchSilent(uiContext) {
            when (val result =
                CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    val token =
                        result.data.accessToken
                    CommonStartActivity.startPostEditorPageWithGameInfo(
                        GameLitter(
                            gameDetail?.id ?: -1,
                            gameDetail?.pkgName ?: "",
                            gameDetail?.appName ?: "",
                            gameDetail?.appIcon ?: "",
                            gameDetail?.brief ?: "",
                            gameDetail?.devAppId,
                            gameDetail?.appType ?: -1
                        ),
                        "/game_detail"
                    )
                    this@DetailCommonFragment.token = token
                }
                else -> {
                    MediatorLogin.get()
                        .login(CoreCenter.context, "game_write_post")
                }
            }
        }

    }

    /**
     * A count of 0 or less, or no comment tab, leaves the tabs untouched, so any badge that is
     * already shown is not cleared here.
     */
    fun showCommentNum(num: Int) {
        val commentPosition = findTabPosition(MyPagerAdapter.LABEL_COMMENT)
        if (num > 0 && commentPosition >= 0) {
            binding.tabLayout.showMsg(commentPosition, num)
        }
    }

    /**
     * Used both by renderUI and by the EventBus handler to update the forum badge.
     */
    private fun showPostNum(num: Int) {
        val postPosition = findTabPosition(MyPagerAdapter.LABEL_FORUM)
        if (num > 0 && postPosition >= 0) {
            binding.tabLayout.showMsg(postPosition, num)
        }
    }

    /**
     * Linear scan that returns the index of the first tab with that label, or -1. Callers treat a
     * negative result as "tab not present".
     */
    private fun findTabPosition(tabLabel: Int): Int {
        for (i in tabs.indices) {
            if (tabs[i].label == tabLabel) {
                return i
            }
        }
        return -1
    }

    /**
     * Pauses without setting resumePlay. If playback was already paused this way when onPause
     * runs, the flag ends false and onResume does not restart it.
     */
    internal fun slidePauseVideo() {
        if (activity is IVideoActivity) {
            val playManager = (activity as IVideoActivity).getPlayManager()
            if (playManager.isPlaying()) {
                playManager.mediaPause()
            }
        }
    }

    /**
     * The listener is removed while binding is still valid. EventBus is unregistered here to pair
     * with the registration in onActivityCreated, so each view lifecycle registers exactly once.
     */
    override fun onDestroyView() {
        offsetChangeListener?.let {
            binding.appBarLayout.removeOnOffsetChangedListener(it)
            offsetChangeListener = null
        }
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. TextUtils.equals treats two nulls as equal, and only events for
     * this fragment's package update the forum badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGamePostCountEvent(event: GamePostCountEvent) {
        if (TextUtils.equals(pkgName, event.pkgName)) {
            showPostNum(event.postCount)
        }
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and holds the other
     * created pages at STARTED. Pages are created lazily through getItem.
     */
    class MyPagerAdapter(
        fm: FragmentManager,
        val data: GameDetails,
        val tabs: ArrayList<Tab>,
        val subFrom: String,
        val param: AnalyticsExposureClickEntity? = null
    ) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


        /**
         * Maps each tab label to its page fragment, and any unknown label falls back to the
         * introduction page. Each page receives its game data, and the introduction and forum
         * pages also receive param.
         */
        override fun getItem(position: Int): Fragment {
            return when (tabs[position].label) {
                LABEL_INTRODUCTION -> GameDetailFragment.newInstance(data, subFrom, param)
                LABEL_WELFARE -> GiftDetailFragment.newInstance(data, subFrom)
                LABEL_COMMENT -> CommentsFragment.getInstance(data)
                LABEL_FORUM -> ForumFragment.newInstance(1,
                    businessId = data.pkgName,
                    subFrom = subFrom,
                    isImmersion = data.isImmersionOn,
                    focusColor = data.focusColor,
                    isShowRemend = true,
                    pageUrl = "/game_detail",
                    tabName = tabs[position].title,
                    raidersData = data.raiders,
                    preParam = param
                )
                else -> GameDetailFragment.newInstance(data, subFrom, param)
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].title
        }

        override fun getCount() = tabs.size

        /**
         * label selects the page fragment and the analytics values, and title is the text shown on
         * the tab.
         */
        data class Tab(
            val label: Int,
            val title: String
        )

        /**
         * Besides the page mapping, renderUI's reselect handler adds 1 to a label to form the
         * analytics type, so changing these numbers changes the reported values too.
         */
        companion object { // MAKE SURE THE LABELS WON'T CHANGE IF YOU CHANGE THE LAYOUT!
            const val LABEL_INTRODUCTION = 1
            const val LABEL_WELFARE = 2
            const val LABEL_COMMENT = 3
            const val LABEL_FORUM = 4
        }
    }


    companion object {
        /**
         * Every parameter is written into the arguments under the key that onCreate reads back. A
         * renamed key on one side silently yields the Bundle default on the other.
         */
        fun newInstance(
            pkgName: String? = null,
            appName: String? = null,
            subFrom: String = "game_details",
            tabLocation: String? = "unknown",
            modelType: Int = -1,
            modelName: String? = "",
            autoInstall: Boolean = false,
            autoInstallType: String? = "",
            autoRegister: Boolean = false,
            dataSource: Int = 1,
            reportId: String? = "",
            sence: Int = 0,
            sourceSence: Int = 0,
            modelId: String? = "",
            modelContentIdStr: String? = "",    //modelContentId转为String
            modelContentName: String? = "",
            collectionId: Int = 0,
            collectionName: String? = "",
            bannerType: Int = 0,
            jumpContentId: String? = "",      //jumpContentId转为String
            jumpContentType: Int = 0,
            listId: Int = 0,
            param: AnalyticsExposureClickEntity? = null,
            isSubscribe: Boolean = false,
            isBetaTest: Boolean = false,
            appVersionCode: Long = -1L,
            appVersionName: String = "",
            fileSize: Long = -1L
        ) = DetailCommonFragment().apply {
                arguments = Bundle().apply {
                    putString("promotion_pkg_name", pkgName)
                    putString("app_name", appName)
                    putString("sub_from", subFrom)
                    putString("tab_location", tabLocation)
                    putInt("model_type", modelType)
                    putString("model_name", modelName)
                    putBoolean("auto_install", autoInstall)
                    putString("auto_install_type", autoInstallType)
                    putBoolean("auto_register", autoRegister)
                    putInt("data_source", dataSource)
                    putString("report_id", reportId)
                    // sence is stored under "scene" and sourceSence under "source_scene", which
                    // are the same keys onCreate uses.
                    putInt("scene", sence)
                    putInt("source_scene", sourceSence)
                    putString("model_content_id", modelContentIdStr)
                    putString("model_content_name", modelContentName)
                    putString("model_id", modelId)
                    putInt("collection_id", collectionId)
                    putString("collection_name", collectionName)
                    putInt("banner_type", bannerType)
                    putString("jump_content_id", jumpContentId)
                    putInt("jump_content_type", jumpContentType)
                    putInt("list_id", listId)
                    // The referrer entity travels as a Parcelable and comes back as preParam,
                    // which selects the calculateAnalyticParam branch.
                    putParcelable("game_detail_analytic_param", param)
                    putBoolean("is_subscribe", isSubscribe)
                    putBoolean("is_beta_test", isBetaTest)
                    putLong("app_version_code", appVersionCode)
                    putString("app_version_name", appVersionName)
                    putLong("file_size", fileSize)
                }
            }
    }
}
