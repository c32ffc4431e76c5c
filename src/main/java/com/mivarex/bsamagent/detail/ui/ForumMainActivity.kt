/*
 * Shows a forum page for either a game package or a circle id, with a collapsing header that
 * resizes, fades and recolors as the app bar scrolls. onCreate builds the analytics entity, wires
 * the header listener, the video player and the post button, then asks the model to load forum
 * data. A single observer on that data binds the header, stores the result in forumMainInfo and
 * installs a one-page adapter hosting ForumFragment. View clicks arrive as ids through the model's
 * mClickId. The stored forumMainInfo and the lazily rebuilt video manager are exposed to
 * collaborators through provideGame and getPlayManager.
 */
package com.mivarex.bsamagent.detail.ui

import android.animation.Animator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.ArsenalEventUtils
import com.mivarex.bsamagent.core.data.ForumMainInfo
import com.mivarex.bsamagent.core.data.Game
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.glide.loadContentImageBlur
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.getView
import com.mivarex.bsamagent.core.util.init
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerController
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.detail.R
import com.mivarex.bsamagent.detail.databinding.ActivityForumMainDataBinding
import com.mivarex.bsamagent.detail.model.ForumMainModel
import com.mivarex.bsamagent.detail.model.IGameProvider
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Implements IVideoActivity through getPlayManager and IGameProvider through provideGame, so child
 * views can reach the video manager and the forum's game.
 */
class ForumMainActivity : BaseActivity(), IVideoActivity, IGameProvider {
    @Autowired(name = "PkgName")
    @JvmField
    var pkgName: String? = null

    @Autowired(name = "AppName")
    @JvmField
    var appName: String? = null

    @Autowired
    @JvmField
    var subFrom: String? = null

    /**
     * Stays -1 when not passed; initData treats any value of 0 or less as absent.
     */
    @Autowired
    @JvmField
    var circleId: Int = -1

    /**
     * Analytics entity from the entering page; calculateParam copies its module and resource
     * fields into this page's own entity.
     */
    @Autowired(name = "param")
    @JvmField
    var preParam: AnalyticsExposureClickEntity? = null

    private lateinit var mModel: ForumMainModel
    private lateinit var binding: ActivityForumMainDataBinding
    private var startTime: Long = 0
    /**
     * Last app bar offset handled; the initial -1 lets the first real offset through the duplicate
     * check in the listener.
     */
    private var appBarSlideOffset = -1
    private var offsetChangeListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Null until the first successful load; the post button, the icon click and provideGame all
     * read it.
     */
    var forumMainInfo: ForumMainInfo? = null
    private var videoPlayManager: VideoPlayerManager? = null
    private val TAG = "ForumMainActivity"
    /**
     * Set only by calculateParam; the post button and renderUI read it, so calculateParam must run
     * first.
     */
    private lateinit var  param: AnalyticsExposureClickEntity;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forum_main_data)
        mModel = ViewModelProvider(this).get(ForumMainModel::class.java)
        // Passed to the model before initData starts any request.
        mModel.setSubFrom(subFrom)
        // Runs before initView because the post button and the pager adapter both use param.
        calculateParam()


        initView()
        initData()
        initObserver()
    }

    /**
     * Merges preParam with fixed page values, falling back to -1 or "" for any missing field, then
     * records the page exposure right away.
     */
    private  fun calculateParam() {
        val contentType: String = subFrom ?:""
        // The cid is the package name when present, otherwise the circle id as text, so circleId
        // 42 with no package gives "42".
        val contentName: String = pkgName?: circleId.toString()
        val relationGameType: String = preParam?.scenarioType?:""
        val contentId: Int = preParam?.contentId?: -1
        val resourceId: Long = preParam?.resourceId?: -1L
        val moduleType: Int = preParam?.moduleType?: -1
        val moduleId: Int = preParam?.moduleId?: -1
        val moduleName: String = preParam?.moduleName?: ""
        val jumpType: Int = preParam?.jumpType?: -1


        this.param = AnalyticsExposureClickEntity(
            clientPage = "/forum_main",   // 曝光点所在页面
            subFrom = contentType,   // 推荐内容类型
            pageName = "forum_main",
            scenarioType = relationGameType,   //入口游戏
            contentId = contentId,
            resourceId = resourceId,
            moduleType = moduleType,
            resourceElementCode = "forum_main",
            resourceElementType = "details_page",
            cid = contentName,
            moduleId = moduleId,
            moduleName = moduleName,
            jumpType = jumpType,
        )

        // Records exposure once per onCreate, so a recreated activity records it again.
        BSAMAgentEventUtils.recordPageExposure(param, pkgName?:"" , appName?:"")
    }

    private fun initView() {
        // The loading view's retry action reruns initData.
        binding.loading.init { initData() }
        binding.valuePage = "/forum_main"
        val params: AppBarLayout.LayoutParams = binding.llDetail.layoutParams as AppBarLayout.LayoutParams
        val iconParams: RelativeLayout.LayoutParams = binding.ivIcon.layoutParams as RelativeLayout.LayoutParams

        //视频播放
        PlayerHelper.getInstance().initContext(this.applicationContext)
        // The manager holds only weak references to the activity and container, so it does not
        // keep them alive after destruction.
        videoPlayManager = VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        videoPlayManager?.controller?.run {
            hideSmallWindowFullScreenBtn()
            voiceChangeListener = object : VideoPlayerController.VoiceChangeListener{
                override fun onVoiceChange(isMute: Boolean) {
                    // Each mute toggle is saved under "video_volume_state".
                    SPUtils.getInstance().put("video_volume_state", isMute)
                }
            }
        }
        // The starting header height, icon size and margin are captured once here; every offset
        // callback scales from these originals rather than from the current values.
        val startHeight = params.height
        val startWidth = iconParams.height
        val topMargin = iconParams.leftMargin
        val scrollHeight: Int = SizeUtils.dp2px(85F)//视频区域最小高度
        // 顶部区域高度
        val avatarMarginTopEnd = SizeUtils.dp2px(204.72f)

        // i is the app bar's vertical offset, 0 when fully expanded and negative while collapsing.
        offsetChangeListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if(i == appBarSlideOffset){
                return@OnOffsetChangedListener
            }
            appBarSlideOffset = i
            // The title travel distance is half of the gap between 57.7dp and the title height,
            // and is recomputed only while llDesc is taller than the title.
            if(binding.llDesc.height * 1.0f - binding.tvAppName.height * 1.0f > 0){
                animationDistance = (SizeUtils.dp2px(57.7f) * 1.0f - binding.tvAppName.height * 1.0f) / 2
            }
            // percent is the collapse fraction measured against llDetail's top; when it reaches 1
            // the title animation below is triggered.
            percent = abs(i * 1.0f) / (binding.llDetail.top)
            // The icon shrinks linearly to 48% of its start size: a start of 100 at percent 0.5
            // gives 100 - 26 = 74.
            val iconCurrentW = (startWidth - startWidth * (percent * 0.52)).toInt()
            // Worked example: with startHeight 400, scrollHeight 85 and avatarMarginTopEnd 205, an
            // offset of -60 gives 315 * 60 / 120 = 157, so the height becomes 243 and the top
            // margin -243.
            val offset: Int = ((startHeight - scrollHeight) * (abs(i) * 1f / (avatarMarginTopEnd - scrollHeight))).toInt()
            params.height = (startHeight - offset)
            params.topMargin = -1 * params.height

            iconParams.width = iconCurrentW
            iconParams.height = iconCurrentW
            iconParams.leftMargin = (topMargin + topMargin * (percent * 1.47)).toInt()
            // Above 108dp the icon is centered in the height minus 27.3dp minus (21dp - offset);
            // below it, in the height minus 27.3dp only.
            if(params.height >= SizeUtils.dp2px(108f)) {
                iconParams.topMargin = (params.height - SizeUtils.dp2px(27.3f) - (SizeUtils.dp2px(21f) - offset) - iconParams.height)/ 2
            }else{
                iconParams.topMargin = (params.height - SizeUtils.dp2px(27.3f)  - iconParams.height)/ 2
            }

            binding.llDetail.layoutParams = params
            binding.ivIcon.layoutParams = iconParams

            // The white buttons fade out and the dark ones fade in over the whole scroll range, so
            // at half the range both are at 0.5.
            binding.btnUpWhite.alpha = 1 - (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )
            binding.btnUp.alpha =  (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )

            binding.ivMsgWhite.alpha = 1 - (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )
            binding.ivMsgBack.alpha = (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )

            // The offset is doubled here, so the follow button is already fully faded at half the
            // scroll range.
            binding.tvFollow.alpha = 1 - (abs(i*2.0f ) * 1.0f) / (binding.appbar.totalScrollRange )
            binding.llCategory.alpha = 1 - (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )
            binding.llForumInfo.alpha = 1 - (abs(i) * 1.0f) / (binding.appbar.totalScrollRange )
            // Below 90dp the header is treated as collapsed: black regular title and dark status
            // bar icons; otherwise white bold title and light icons.
            if (params.height <= SizeUtils.dp2px(90f)) {
                binding.tvAppName.setTextColor(Color.parseColor("#000000"))
                binding.tvAppName.paint.isFakeBoldText = false
                setStatusBarLightMode( this, true)
            } else {
                binding.tvAppName.setTextColor(Color.parseColor("#ffffff"))
                binding.tvAppName.paint.isFakeBoldText = true
                setStatusBarLightMode( this,false)
            }

            val currentTime = System.currentTimeMillis()
            // Fires only when percent crosses from below 1 to 1 or more; the title then slides
            // down by animationDistance over 300 ms.
            if (1 - lastPercent > 0 && 1 - percent <= 0) {
                // Crossings closer than 300 ms apart cancel the running animation and reset the
                // timer to 0, so the next crossing animates again.
                if (currentTime - lastAnimationTime > 300) {
                    lastAnimationTime = currentTime
                    binding.tvAppName.animate().translationYBy(animationDistance).setDuration(300)
                        .setListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator?) {}

                            override fun onAnimationEnd(animation: Animator?) {}

                            override fun onAnimationRepeat(animation: Animator?) {}

                            // On cancel the title snaps to an absolute y of 0 instead of staying
                            // partway through the move.
                            override fun onAnimationCancel(animation: Animator?) {
                                binding.tvAppName.y = 0f
                            }

                        }).start()
                } else {
                    binding.tvAppName.animate().cancel()
                    lastAnimationTime = 0L
                }
            } else if (1 - lastPercent <= 0 && 1 - percent > 0) {
                // The reverse crossing slides the title back up by the same distance, snapping it
                // to y = animationDistance if cancelled.
                if (currentTime - lastAnimationTime > 300) {
                    lastAnimationTime = currentTime
                    binding.tvAppName.animate().translationYBy(-animationDistance).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {}

                        override fun onAnimationEnd(animation: Animator?) {}

                        override fun onAnimationCancel(animation: Animator?) {
                            binding.tvAppName.y = animationDistance
                        }

                        override fun onAnimationStart(animation: Animator?) {}
                    }).setDuration(300).start()
                } else {
                    binding.tvAppName.animate().cancel()
                    lastAnimationTime = 0L
                }
            }

            // Stored so the next callback can detect a crossing of percent 1 in either direction.
            lastPercent = percent
        }
        // The listener is kept in a field and registered once.
        binding.appbar.addOnOffsetChangedListener(offsetChangeListener)
        // Binding the model lets layout click handlers push view ids into mClickId.
        binding.viewModel = mModel
        // Page view event tagged with the page URL.
        VerticalAnalytics.onEvent(
            1770002L,
            LinkedHashMap<String,Any>().apply {
                put("page_url", "/forum_main")
            }
        )


        // 发表帖子入口
        binding.ivWritePost.setOnClickListener {
            // The profile is loaded in a coroutine because it may suspend.
            launchSilent {
                // 用户id
                CoreCenter.mediatorRepository.loadProfile().run {
                    // Login is needed when the profile load fails or when the loaded profile has
                    // no unionId.
                    val needLogin = if (this is Result.Success) {
                        val unionId: String? = (data as UserProfile).unionId
                        unionId.isNullOrEmpty()
                    } else true

                    if(needLogin) {
                        // A profile that loaded but lacks a unionId is logged out first, so the
                        // login starts from a fresh session.
                        if (this is Result.Success) {
                            Log.i(TAG, "miss info to write post")
                            CoreCenter.mediatorRepository.logout(this@ForumMainActivity, data as UserProfile)
                        }
                        MediatorLogin.get().login(this@ForumMainActivity, "writePost")
                    }else {
                        // The post editor gets a slim copy of the forum's game, or null when data
                        // has not loaded or the forum has no game.
                        var game: Game? = forumMainInfo?.game
                        var gameLite: GameLitter? = null
                        if (game != null) {
                            gameLite = GameLitter(
                                id = game.ID,
                                pkgName = game.pkgName,
                                appName = game.appName,
                                appIcon = game.appIcon,
                                title = game.title,
                                devAppId = game.devAppId,
                                appType = game.appType,
                                isJumpForum = game.IsJumpForum,
                                isSubscribe = game.isSubscribe
                            )
                        }
                        CommonStartActivity.startPostEditorPageWithGameInfo(
                            gameLite,
                            "/forum_main",
                            "",
                            forumMainInfo?.subInfo
                        )
                    }
                }

                // The click is recorded on a clone carrying clickContent, whichever branch ran,
                // leaving the shared param unchanged.
                var oParam = param.clone()
                (oParam as? AnalyticsExposureClickEntity)?.clickContent = "发帖入口"
                ArsenalEventUtils.recordContentClick( oParam as? AnalyticsExposureClickEntity)
            }
        }
    }

    /**
     * Animation state shared by successive offset callbacks; animationDistance stays 0 until
     * llDesc is first measured taller than the title.
     */
    var lastPercent = 0f
    var animationDistance = 0f
    var lastAnimationTime = 0L
    var percent = 0f
    private fun initData() {
        // With neither key usable no request is made and an error state is shown; otherwise
        // loading starts with its animation.
        if (TextUtils.isEmpty(pkgName) && circleId <= 0) {
            binding.loading.showError()
            ToastUtils.showShort(R.string.network_error_tips)
        } else {
            mModel.getForumMainData(pkgName?:"", circleId)
            binding.loading.showLoading()
            AnimationUtil.startLoadingAnimation(getView(R.id.load_image, binding.loading))
        }
        // Refreshed on every load and retry.
        binding.isToolBoxUse = CommonCarrier.isToolBoxUse()
    }

    private fun initObserver() {
        // Only a success carrying data shows content; a success without data or a failure both
        // show the error view with its retry.
        mModel.forumMainData.observe(this,
            object : Observer<ListDataUiState<ForumMainInfo>> {
                override fun onChanged(uiState: ListDataUiState<ForumMainInfo>) {
                    if (uiState.isSuccess) {
                        uiState.simpleData?.run {
                            binding.data = this
                            // Game forums take name and icon from the game, falling back to "";
                            // other forums use the subscription's own title and icon.
                            binding.subName = if (subInfo.isGameSub) {
                                game?.appName ?: ""
                            } else {
                                subInfo.title
                            }
                            binding.subIcon =  if (subInfo.isGameSub) {
                                game?.appIcon ?: ""
                            } else {
                                subInfo.iconUrl
                            }
                            // Stored before renderUI so the post button and icon click see the
                            // latest data.
                            forumMainInfo = this
                            binding.ivTopBg.loadContentImageBlur(videoBg)
                            renderUI(this)
                            binding.loading.showContent()
                        } ?: let {
                            binding.loading.showError()
                        }

                    } else {
                        binding.loading.showError()
                    }
                }
            })

        // Receives view ids emitted by the model from layout clicks; the follow id is accepted but
        // does nothing here.
        mModel.mClickId.observe(this, Observer { id ->
            when (id) {
                R.id.fl_back -> {
                    finish()
                }
                R.id.fl_msg -> {
                    goMessageCenter()
                }
                R.id.iv_icon -> {
                    // Jumps to game detail only when a non-empty package exists and the data
                    // allows jumping; a null package skips even the log.
                    val isJump: Boolean = forumMainInfo?.isJump ?: false
                    this@ForumMainActivity.pkgName?.let {
                        if (!TextUtils.isEmpty(it) && isJump) {
                            CommonStartActivity.startGameDetail(it, subFrom="/forum_main")
                        } else {
                            Log.w(TAG, "can not jump game detail #$pkgName #$isJump")
                        }
                    }
                }
                R.id.tv_follow -> {

                }
            }
        })
    }

    /**
     * A new adapter is installed on every successful load, replacing the previous page.
     */
    private fun renderUI(data: ForumMainInfo) {
        binding.viewPagerDetail.adapter = MyPagerAdapter(supportFragmentManager,
            "/forum_main", pkgName ?: "", data, param)
    }

    /**
     * Only the current fragment reaches the resumed state under
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
     */
    private class MyPagerAdapter(
        fm: FragmentManager,
        val subFrom: String,
        val pkgName: String="",
        val forumMainInfo: ForumMainInfo,
        val param: AnalyticsExposureClickEntity?=null
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Game forums use business type 1 keyed by package name; others use type 6 keyed by the
         * subscription id, so subscription 15 gives type 6 with id "15".
         */
        override fun getItem(position: Int): Fragment {
            val type =
                if (forumMainInfo.subInfo.isGameSub)  1
                else 6
            val id =
                if (forumMainInfo.subInfo.isGameSub) pkgName
                else forumMainInfo.subInfo.id.toString()
            return ForumFragment.newInstance(
                businessType = type, 
                businessId = id, 
                subFrom = subFrom, 
                isShowRemend=false, 
                pageUrl = "/forum_main", 
                raidersData = forumMainInfo.raiders,preParam=param)
        }

        /**
         * The pager always holds exactly one page.
         */
        override fun getCount(): Int {
            return 1
        }

    }

    /**
     * With no network only a toast is shown; otherwise a loaded profile opens the message center
     * and a failed load starts login tagged "message_center".
     */
    private fun goMessageCenter() {
        if (NetworkUtils.isConnected()) {
            launchSilent {
                CoreCenter.mediatorRepository.loadProfile().run {
                    if (this is Result.Success) {
                        (data as UserProfile).accessToken
                        CommonStartActivity.startMessageCenterPage()
                    }else {
                        Log.i(TAG, "token is null")
                        MediatorLogin.get().login(this@ForumMainActivity, "message_center")
                    }
                }
            }
        }else{
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    /**
     * 通过 MIUI 的窗口扩展标志设置状态栏图标为深色，
     * Android 6.0 及以上同时设置系统 UI 标志
     *
     * @param activity 需要设置的页面
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     *
     */
    fun setStatusBarLightMode(activity: Activity, dark: Boolean): Boolean {
        // Returns false when the MIUI reflection fails. The system UI flags below are applied
        // either way.
        activity.window?.let {
            // Tracks only the reflection step; the system UI step's errors are swallowed and do
            // not affect the result.
            var miuiApplied = true
            try {
                val lp = it.javaClass
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val extraFlagField = lp.getMethod(
                    "setExtraFlags",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                //只需要状态栏前景色为黑色，不改变状态栏
                val darkModeFlagValue = darkModeFlag.getInt(layoutParams)
                // The flag value serves as both value and mask, so dark sets those bits and light
                // clears them.
                if (dark) {
                    extraFlagField.invoke(it, darkModeFlagValue, darkModeFlagValue)
                } else {
                    extraFlagField.invoke(it, 0, darkModeFlagValue)
                }
            } catch (e: Exception) {
                miuiApplied = false
            }

            try {
                // android6.0以后可以对状态栏文字颜色和图标进行修改
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Assigning systemUiVisibility replaces every earlier flag; dark adds the
                    // light status bar flag, which gives dark icons.
                    if(dark) {
                        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }else {
                        activity.window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                }
            } catch (e: Exception) {
            }
            // A null window skips both steps and returns false.
            return miuiApplied
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so each visible span is measured separately.
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Residence time is reported per start and stop pair; onStop also releases video so
        // playback ends once the page is hidden.
        if (startTime > 0) {
            BSAMAgentEventUtils.reportPageResidenceTime(pkgName = pkgName?:"", residenceTime = System.currentTimeMillis() - startTime, subFrom = subFrom?:"", pageUrl = "/forum_main")
        }
        checkAndReleaseVideo()
    }

    /**
     * The manager is dropped here, but getPlayManager will rebuild one if asked again.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoPlayManager?.onDestroy()
        videoPlayManager = null
    }

    /**
     * Null until data has loaded.
     */
    override fun provideGame(): Game? {
        return forumMainInfo?.game
    }

    /**
     * A null field is replaced by a new manager over the same container, which is cached and
     * returned.
     */
    override fun getPlayManager() = videoPlayManager?:let {
         VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer)).apply {
            videoPlayManager = this
        }
    }

    /**
     * Delegates to the manager; nothing happens when there is none.
     */
    private fun checkAndReleaseVideo() {
        videoPlayManager?.checkAndReleaseVideo()
    }
}
