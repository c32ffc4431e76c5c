/*
 * Shows one game's detail page. Fields filled from intent extras by the ARouter injector drive the
 * request that initData sends through GameDetailViewModel. The gameData observer then shows either
 * a network error or the result of showFragment, which picks a native or H5-backed fragment by
 * whether introUrl is blank and records a page exposure. The loaded GameDetails is kept so
 * provideGame can build a Game from it, and onActivityResult updates its comment count in
 * whichever fragment is showing. One VideoPlayerManager is released before each reload and
 * destroyed in onDestroy, while onResume and onStop time the visit for a dwell event.
 */
package com.mivarex.bsamagent.detail.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalAnalytics
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameDetailData
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.event.CommentEvent
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.TencentAnalytics
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.showNetError
import com.mivarex.bsamagent.core.view.banner.BannerView
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityGameDetailBinding
import com.mivarex.bsamagent.detail.model.GameDetailViewModel
import com.mivarex.bsamagent.detail.model.IGameProvider
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

/**
 * Serves IVideoActivity through getPlayManager and IGameProvider through provideGame, both built
 * on state this activity holds.
 */
class DetailActivity : BaseActivity(), IVideoActivity, IGameProvider {
    private lateinit var binding: ActivityGameDetailBinding

    private lateinit var model: GameDetailViewModel
    private var detailCommonFragment: DetailCommonFragment? = null

    private var detailWithH5Fragment: DetailWithH5Fragment? = null

    /**
     * Must be non-null by the time initData runs, which force-unwraps it; the injector sets it to
     * null when "promotion_pkg_name" is absent.
     */
    @JvmField
    var pkgName: String? = null


    //是否开启自动安装功能
    @JvmField
    var autoInstall = false


    @JvmField
    var autoInstallType: String? = ""

    @JvmField
    var autoRegister = false

    private var gameDetails: GameDetails? = null

    /**
     * Keeps 1 when "data_source" is absent; only the value 2 sends the Tencent exposure in
     * initView.
     */
    @JvmField
    var dataSource = 1

    @JvmField
    var reportId: String? = ""

    @JvmField
    var sence = 0

    @JvmField
    var sourceSence = 0

    @JvmField
    var collectionId = 0

    @JvmField
    var jumpContentId: String? = ""

    @JvmField
    var jumpContentType = 0

    @JvmField
    var param: AnalyticsExposureClickEntity? = null

    @JvmField
    var collectionName: String? = ""

    /**
     * -1 stays when the "modelType" extra is absent and is passed on unchanged to the analytics
     * entity and both fragments.
     */
    @JvmField
    var modelType = -1


    companion object {
        const val TAG = "DetailActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears the fragment state saved under the support library's key, so old fragments are
        // not rebuilt on restore; showFragment adds a fresh one once data loads.
        savedInstanceState?.putParcelable("android:support:fragments", null)
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        binding = DataBindingUtil.setContentView<ActivityGameDetailBinding>(this, R.layout.activity_game_detail)
        // initView must run first because it creates the model that initData and initObserver use;
        // binding is already set for the loading view and player container.
        initView()
        initData()
        initObserver()
    }

    private fun initView() {

        // The map takes non-null values, so a missing pkgName is sent as "".
        var params = mutableMapOf<String, Any>()
        params["from"] = AgentEnv.routeSource
        params["type"] = 1
        params["package"] = pkgName ?: ""
        params["subfrom"] = subFrom
        VerticalAnalytics.onEvent(1770010L, params)

        if (dataSource == 2) {
            TencentAnalytics.onTecentExposureOrClick(
                1, 3, 0, reportId ?: "", 0, sence, sourceSence
            )
        }

        model = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        // 设置加载页面点击
        binding.loading.init { initData() }
        //添加视频播放
        PlayerHelper.getInstance().initContext(applicationContext)

        // Activity and container are held weakly; getPlayManager builds the same kind of manager
        // if this one is gone.
        videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.fullPlayerContainer))
        videoPlayManager?.controller?.setVoiceChangeListener(object :  VideoPlayerController.VoiceChangeListener {
            override fun onVoiceChange(isOpenVoice: Boolean) {
                //记录音量变化状态
                SPUtils.getInstance().put("video_volume_state",isOpenVoice)
            }

        })
    }

    private fun initData() {
        // Releases any video from the page already shown before the reload replaces its fragment.
        checkAndReleaseVideo()
        binding.loading.showLoading()
        AnimationUtil.startLoadingAnimation(
            getView(R.id.load_image, binding.loading)
        )
        // modelId is "" by default or null when its extra is absent, and it is passed on as it
        // stands.
        model.onRefresh(pkgName!!, modelId)
    }

    private fun initObserver() {
        model.gameData.observe(this, object : Observer<GameDetailData> {
            override fun onChanged(gameData: GameDetailData?) {
                // A null payload and a payload without gameDetails are both shown as a network
                // error; the loading animation stops in both branches.
                if (gameData?.gameDetails == null) {
                    ToastUtils.showShort(getString(R.string.network_error_tips))
                    //网络错误展示
                    binding.loading.showNetError()
                } else {
                    gameDetails = gameData.gameDetails
                    showFragment(gameData.gameDetails)
                    binding.loading.showContent()
                }
                AnimationUtil.stopLoadingAnimation(
                    getView(R.id.load_image, binding.loading)
                )
            }
        })

    }

    fun setStatusBar(isImmersive: Boolean) {
        if (isImmersive) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears the light-status-bar flag and leaves
            // light icons for an immersive header.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        } else {
            //设置状态栏黑色字体
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun showFragment(gameDetail: GameDetails?) {
        Log.i(TAG, "showFragment")
        gameDetail?.let {
            Log.i(TAG, "showFragment: introUrl = ${it.introUrl}")
            val fragment = supportFragmentManager
            val transaction = fragment.beginTransaction()
            // String ids are parsed with -1 for null or non-numeric input; for example, modelId
            // "12" gives bannerType 12, while "" gives -1. Note that bannerType comes from
            // modelId, not from the bannerType field.
            val analyticsEntity = AnalyticsExposureClickEntity(
                subFrom = subFrom,
                collectionId = collectionId,
                bannerType = this.modelId?.toIntOrNull()?: -1,
                modelType = this.modelType,
                listId = this.listId,
                modelContentIdStr = this.modelContentIdStr?.toLongOrNull() ?: -1,
                modelContentName = modelContentName ?: "",
                jumpContentType = jumpContentType,
                jumpContentId = this.jumpContentId?.toIntOrNull() ?: -1,
                collectionName = collectionName ?: "",
                pageName = "game_detail",
                page_type = "details_page",
                keyId = pkgName ?: ""
            )
            // A null or blank introUrl picks the native fragment and page URL "/game_detail"; any
            // other value picks the H5 fragment.
            if (it.introUrl.isNullOrBlank()) {
                analyticsEntity.pageUrl = "/game_detail"
                // Both fragments take the same argument order; versionCode and size become Long,
                // with -1 when null.
                detailCommonFragment = DetailCommonFragment.newInstance(
                    pkgName,
                    it.appName,
                    subFrom,
                    tabLocation,
                    modelType,
                    modelName,
                    autoInstall,
                    autoInstallType,
                    autoRegister,
                    dataSource,
                    reportId,
                    sence,
                    sourceSence,
                    this.modelId,
                    this.modelContentIdStr,
                    modelContentName,
                    collectionId,
                    collectionName,
                    0,
                    null,
                    0,
                    listId, param, it.isSubscribeStatus(), it.isBetaGame(), it.versionCode?.toLong() ?: -1L,
                    it.versionName ?: "", it.size?.toLong() ?: -1L
                )
                // replace drops whatever was in fl_container, so a retry swaps the page rather
                // than stacking a second one.
                transaction.replace(
                    R.id.fl_container, detailCommonFragment!!
                )
            } else {
                analyticsEntity.pageUrl = "/game_detail_with_h5"
                detailWithH5Fragment = DetailWithH5Fragment.newInstance(
                    pkgName,
                    it.appName,
                    subFrom,
                    tabLocation,
                    modelType,
                    modelName,
                    autoInstall,
                    autoInstallType,
                    autoRegister,
                    dataSource,
                    reportId,
                    sence,
                    sourceSence,
                    modelId,
                    modelContentIdStr,
                    modelContentName,
                    collectionId,
                    collectionName,
                    0,
                    null,
                    0,
                    listId, param, it.isSubscribeStatus(), it.isBetaGame(), it.versionCode?.toLong() ?: -1L,
                    it.versionName ?: "", it.size?.toLong() ?: -1L
                )
                transaction.replace(
                    R.id.fl_container, detailWithH5Fragment!!
                )
            }
            // Data can arrive after onSaveInstanceState, when a plain commit would throw; this
            // commit goes through, and the state-loss risk is accepted.
            transaction.commitAllowingStateLoss()
            BSAMAgentEventUtils.recordPageExposure(analyticsEntity)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are only logged.
        data?.let {
            if (resultCode == Activity.RESULT_OK) {
                // An OK result carries a selection index, and the banner moves to index+1; for
                // example, a returned 0 shows page 1.
                val selectionPosition = data.extras?.get("return_selection_position") as Int
                backdropBV?.viewPager?.currentItem = selectionPosition+1
            } else {//处理评论后结果数据
                // Any other result is treated as a new comment: the count in the view model's data
                // goes up by one and is shown in the fragment chosen by the same introUrl test as
                // showFragment.
                model.gameData.value?.gameDetails!!.commentNum += 1

                if (model.gameData.value?.gameDetails!!.introUrl.isNullOrBlank()) {
                    detailCommonFragment?.showCommentNum(model.gameData.value?.gameDetails!!.commentNum)
                } else {
                    detailWithH5Fragment?.showCommentNum(model.gameData.value?.gameDetails!!.commentNum)
                }
                // Other screens learn of the new comment through this EventBus event.
                EventBus.getDefault().post(CommentEvent(data.getParcelableExtra<CommentList>("commentData")))
            }
        } ?: Log.i(TAG, "data is null")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: ")
        // Reset on each resume, so the dwell time counts only the latest visible span.
        startTime = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop: ")

        var params = hashMapOf<String, Any?>()
        params["page_name"] = "/game_detail"
        params["page_type"] = "details_page"
        params["key_id"] = pkgName ?: ""
        // For example, resumed at 10000 ms and stopped at 25000 ms gives a dwell time of 15000 ms.
        params["page_dwell_time"] = System.currentTimeMillis()-startTime
        ArsenalAnalytics.onEvent(1700030L, params)

        // When opened from that source, the page closes as soon as it is no longer visible.
        if ("/game_space_recommended_games" == subFrom) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: ")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy: ")
        videoPlayManager?.onDestroy()
        // Cleared after destroy so that getPlayManager makes a new manager instead of returning
        // the destroyed one.
        videoPlayManager = null
    }

    override fun onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // return true.
        if (videoPlayManager?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }


    @JvmField
    var tabLocation: String? = "unknown"
    @JvmField
    var modelName: String? = ""
    /**
     * Non-null: the injector keeps "game_details" when the "subFrom" extra is absent, and onStop
     * compares it.
     */
    @JvmField
    var subFrom: String = "game_details"

    @JvmField
    var modelId: String? = ""

    @JvmField
    var modelContentIdStr: String? = ""

    @JvmField
    var bannerType = 0
    @JvmField
    var modelContentName: String? = ""

    @JvmField
    var listId = 0


    /**
     * Read in onActivityResult to change the banner page; this class never assigns it.
     */
    var backdropBV: BannerView<Any>? = null

    var appbarOffset = 0f

    private var videoPlayManager: VideoPlayerManager? = null

    private var startTime = 0L
    /**
     * Returns null until a load succeeds. Missing fields fall back to defaults such as size "0"
     * and versionCode 0, and Feed is the first feed or null.
     */
    override fun provideGame(): Game? {
        return gameDetails?.let { gameDetails ->
            val feed = gameDetails.feeds?.firstOrNull()
            Game(
                ID = gameDetails.id,
                devAppId = gameDetails.devAppId,
                pkgName = gameDetails.pkgName,
                appName = gameDetails.appName,
                appIcon = gameDetails.appIcon,
                size = gameDetails.size ?: "0",
                downloadURL = gameDetails.downloadUrl ?: "",
                apkHash = gameDetails.apkHash,
                versionCode = gameDetails.versionCode ?: 0,
                versionName = gameDetails.versionName ?: "",
                title = gameDetails.brief ?: "",
                Status = gameDetails.status,
                tags = ArrayList(),
                videos = null,
                onlineTimeDesc = gameDetails.onlineTimeDesc,
                reservations = gameDetails.reservations,
                IsSubscribe = gameDetails.isSubscribe(),
                Feed = feed,
                IsControl = false,
                followCount = 0,
                postCount = 0,
                IsJumpForum = false,
                releaseType = gameDetails.releaseType,
                appType = gameDetails.appType,
                appStatus = APPStatus.None(pkgName = gameDetails.pkgName)
            )
        }
    }

    /**
     * Creates the manager lazily when none exists or after onDestroy, so callers always get a
     * non-null manager.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (videoPlayManager == null) {
            videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.fullPlayerContainer))
        }
        return videoPlayManager!!
    }

    /**
     * 判断是否需要刷新视频播放的状态
     */
    private fun checkAndReleaseVideo() {
        videoPlayManager?.checkAndReleaseVideo()
    }
}
