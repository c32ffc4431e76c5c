/*
 * Hosts the app's five bottom-navigation tabs (home, rank, welfare, discovery, mine) and
 * coordinates the work layered on top of them. A NestedRadioGroup check, or the "tab" extra of a
 * launch or new intent, goes through onCheckedChanged and setOnNavCheck to showFragment, which
 * hides every tab fragment and then shows or lazily adds the chosen one. LiveData observers feed
 * the search hot-word banner, the unread-message badge and the forced-update dialog's progress,
 * while EventBus subscribers react to account, update and animation events. On resume, a pending
 * splash PassPort is dispatched once; otherwise a chained sequence of banner and dialog helpers
 * starts. Back presses pass through the video player, then an exit-ad dialog with frequency rules,
 * then a press-twice-to-exit check.
 */
package com.mivarex.bsamagent

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope

import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.AppManagerService
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.event.GameUpdateEvent
import com.mivarex.bsamagent.core.event.SelfUpdateEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.LoginCarer
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AnimationUtil
import com.mivarex.bsamagent.core.util.SelfUpdateUtil
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.isSelfUpdateOnKaiserOrPenrose
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.bsamagent.core.view.video.IVideoActivity
import com.mivarex.bsamagent.core.view.video.PlayerHelper
import com.mivarex.bsamagent.core.view.video.VideoPlayerManager
import com.mivarex.bsamagent.databinding.ActivityAppMainBinding
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter
import com.mivarex.bsamagent.detail.model.MessageCenterViewModel
import com.mivarex.bsamagent.detail.utils.FormatLabelUtils
import com.mivarex.bsamagent.discover.AppDiscoveryFragment
import com.mivarex.bsamagent.home.AppHomeFragment
import com.mivarex.bsamagent.mine.AppMineFragment
import com.mivarex.bsamagent.mine.SettingViewModel
import com.mivarex.bsamagent.ranking.AppRankFragment
import com.mivarex.bsamagent.search.SearchViewModel
import com.mivarex.bsamagent.util.AdDialogBannerHelper
import com.mivarex.bsamagent.util.InstalledBannerHelper
import com.mivarex.bsamagent.util.PrivacyDialogHelper
import com.mivarex.bsamagent.util.TipSelfUpdateBannerHelper
import com.mivarex.bsamagent.util.isTencentFlavor
import com.mivarex.bsamagent.util.setDownloadStatus
import com.mivarex.bsamagent.viewmodels.AppMainViewModel
import com.mivarex.bsamagent.welfare.AppBenefitsFragment
import com.mivarex.common.data.Result
import com.mivarex.bsamagent.core.event.Animation
import com.mivarex.bsamagent.core.event.AnimationControlEvent
import com.mivarex.bsamagent.core.event.AnimationStatusEvent
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kyle.radiogrouplib.NestedRadioGroup
import com.superluo.textbannerlibrary.ITextBannerItemClickListener
import com.superluo.textbannerlibrary.TextBannerView

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppMainActivity : BaseActivity(), IVideoActivity,
    NestedRadioGroup.OnCheckedChangeListener {

    lateinit var binding: ActivityAppMainBinding
    /**
     * Guards showFloatBall so the home fragment's float ball loads at most once; initView sets it
     * back to true each time the activity is created.
     */
    private var isFloatBallFirstShow = true
    private val mViewModel: SettingViewModel by viewModels()
    /**
     * Kept from the sticky SelfUpdateEvent; together with isGameUpdate it decides whether the
     * update map is inspected at all.
     */
    private var isSelfUpdate = false
    private var isGameUpdate = false
    /**
     * Download task for the forced self-update, built on the first "update now" tap and reused on
     * later taps.
     */
    private var task: Task? = null
    private var updateDialog: BottomSheetDialog? = null
    /**
     * Inflated content of the forced-update dialog; stays null until checkUpdate runs, which keeps
     * updateDialogDownloadViews a no-op until then.
     */
    private var mDialogView: View? = null
    private var videoPlayManager: VideoPlayerManager? = null
    /**
     * Last playing state reported by AnimationStatusEvent; onResume restarts binding.animationView
     * only when this is true.
     */
    private var isAnimatorPlaying = false
    /**
     * Set when the launch intent carries a splash PassPort and handed to
     * TipSelfUpdateBannerHelper; it has to be set before initBannerHelper runs, which the order of
     * calls in onCreate guarantees.
     */
    private var ignoreTipUpdateDialog = false


    /**
     * Navigation target from the launch or a new intent; onResume dispatches it once through
     * PageNavigation and then clears it, and goCustomerService reads its user fields.
     */
    private var splashData: PassPort? = null

    /**
     * Each tab fragment is created on its first selection and then kept, so switching tabs hides
     * and shows the same instance rather than recreating it.
     */
    private var appHomeFragment: AppHomeFragment? = null
    private var appRankFragment: AppRankFragment? = null
    private var appDiscoveryFragment: AppDiscoveryFragment? = null
    private var appBenefitsFragment: AppBenefitsFragment? = null
    private var appMineFragment: AppMineFragment? = null
    lateinit var clickEvent: OnClickEvent
    private lateinit var mMessageCenterModel: MessageCenterViewModel
    lateinit var mModel: AppMainViewModel
    private lateinit var mSearchModel: SearchViewModel
    var loadImageError = false
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private var firstBackTime = 0L
    /**
     * Set when the profile page was requested while logged out, so a later AccountChangedEvent
     * with flag 1 can finish that request after login.
     */
    private var goProfilePage = false
    /**
     * Together with the coupon ID and title this is a deferred coupon-page request;
     * onAccountChangeEvent opens the page after login and then resets all three.
     */
    var goCouponGame = false
    var goCouponGameCouponID = 0
    /**
     * Deferred my-welfare page argument; when it is non-blank, the login event opens that page and
     * clears it.
     */
    private var goMyWelfare = ""

    /**
     * Route source passed to fragments, helpers and analytics; if nothing set it by the time
     * onCreate runs, it is filled from AgentEnv.routeSource before initView builds the first tab.
     */
    var subFrom: String = ""

    /**
     * Records in onPause whether a full-screen video was playing, so onResume resumes only that
     * case and then clears the flag.
     */
    private var resumePlay = false
    private lateinit var privacyDialogHelper: PrivacyDialogHelper
    private lateinit var installedBannerHelper: InstalledBannerHelper
    private lateinit var adDialogBannerHelper: AdDialogBannerHelper
    private lateinit var tipSelfUpdateBannerHelper: TipSelfUpdateBannerHelper
    private var tvBanner: TextBannerView? = null

    /**
     * Builds the startup dialog chain: privacy dialog, then ad dialog, then self-update tip, then
     * installed-app banner, each helper holding the next in nextDialogShowAction. onResume starts
     * the chain through privacyDialogHelper.handleShowAction, so this must run in onCreate before
     * the first resume.
     */
    private fun initBannerHelper() {
        privacyDialogHelper = PrivacyDialogHelper(this, subFrom)
        adDialogBannerHelper = AdDialogBannerHelper(this, subFrom)
        installedBannerHelper = InstalledBannerHelper(this, binding.installedBannerRoot)
        installedBannerHelper.initHelper()
        tipSelfUpdateBannerHelper = TipSelfUpdateBannerHelper(
            this,
            binding.tipSelfUpdateBannerRoot,
            ignoreTipUpdateDialog
        )
        tipSelfUpdateBannerHelper.initHelper()
        privacyDialogHelper.nextDialogShowAction = adDialogBannerHelper
        adDialogBannerHelper.nextDialogShowAction = tipSelfUpdateBannerHelper
        tipSelfUpdateBannerHelper.nextDialogShowAction = installedBannerHelper
    }


    /**
     * When false, selecting the mine tab (index 4) skips its selection animation; every other tab
     * always plays its animation.
     */
    var isDoNotDownloadAnimation: Boolean = true

    /**
     * The order matters: subFrom must be filled before initView, because initView calls getTab,
     * which creates the first fragment with subFrom. initView also sets ignoreTipUpdateDialog,
     * which initBannerHelper then reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_main)
        clickEvent = OnClickEvent()
        binding.clickEvent = clickEvent
        mModel = ViewModelProvider(this).get(AppMainViewModel::class.java)
        mSearchModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        // The message-center ViewModel is scoped to the Application rather than to this activity,
        // so its unread count is shared with any other screen that gets it the same way.
        mMessageCenterModel =
            ViewModelProvider(application as ViewModelStoreOwner).get(MessageCenterViewModel::class.java)
        // Auto login and fetching the coupon setting are skipped entirely in the Tencent flavor.
        if (!isTencentFlavor()) {
            checkLogin()
        }
        if (subFrom.isBlank()) {
            subFrom = AgentEnv.routeSource
        }
        initView(savedInstanceState)
        initObservers()
        initBannerHelper()
        requestExitDialogConfig()
        initExtra()
    }

    /**
     * Only the first call after the activity is created reaches the home fragment; if the home
     * fragment has not been created yet, the call still uses up the one chance.
     */
    fun showFloatBall() {
        if (!isFloatBallFirstShow) return
        appHomeFragment?.loaderFloatBall()
        isFloatBallFirstShow = false
    }

    /**
     * Acts only when pageUrl equals the path of the currently visible tab, so a fragment in the
     * background cannot toggle the search bar. It only switches between VISIBLE and INVISIBLE, so
     * a bar set to GONE by the mine tab stays hidden.
     */
    fun showAndHideSeach(isShow: Boolean, pageUrl: String) {
        if(pageUrl != getOpenSubFrom()) return
        if (isShow) {
            if (binding.llTopSearch.visibility == View.INVISIBLE) {
                binding.llTopSearch.visibility = (View.VISIBLE)
            }
        } else {
            if (binding.llTopSearch.visibility == View.VISIBLE) {
                binding.llTopSearch.visibility = (View.INVISIBLE)
            }
        }
    }

    /**
     * Starts AppManagerService as a foreground service, rotates the search hot word and requests
     * the integral-open state; all three run once per activity creation.
     */
    private fun initExtra() {
        startForegroundService(Intent(this, AppManagerService::class.java))
        mSearchModel.changeWord()
        mModel.getIntegralOpen()
    }

    /**
     * Puts null under the key the support fragment manager uses for its saved fragments, so a
     * recreated activity does not get back fragment instances that its still-null fragment fields
     * would not know about.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.i(TAG, "onSaveInstanceState")
        outState?.putParcelable("android:support:fragments", null);
    }

    /**
     * Runs on Dispatchers.Default. A successful profile load counts as logged in; otherwise a
     * silent login with the source "autoLogin" is started, but only if the repository does not
     * already report a login. The coupon setting is then fetched in every case.
     */
    private fun checkLogin() {
        lifecycleScope.launch(Dispatchers.Default) {
            val repository = Injection.provideAgentAccountRepository(this@AppMainActivity)
            when (repository.loadProfile()) {
                is Result.Success -> {
                    Log.i(TAG, "already login")
                }
                else -> {
                    if (!repository.isLogin()) {
                        Log.i(TAG, "begin auto login")
                        val context = this@AppMainActivity.applicationContext
                        LoginCarer.silentLogin(context, "autoLogin")
                    }
                }
            }
            val mRepository =
                Injection.provideAgentAccountRepository(this@AppMainActivity)
            when (val result = mRepository.getCouponSetting()) {
                is Result.Success -> {
                    // Stores a boolean that is true only when the server value equals 2; on a
                    // failed request the stored value is left as it was.
                    SPUtils.getInstance().put("coupon_setting", result.data == 2)
                }
                else -> {}
            }
        }
    }

    /**
     * Maps each radio button to a tab index, 0 home to 4 mine; the mine tab hides the top search
     * bar (GONE) and the others show it. The unread count is refreshed on every check, whichever
     * id arrives.
     */
    override fun onCheckedChanged(group: NestedRadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_home) {
            setOnNavCheck(0, binding.homeSelectedAnimation, View.VISIBLE)
        } else if (checkedId == R.id.rb_rank) {
            setOnNavCheck(1, binding.rankSelectedAnimation, View.VISIBLE)
        } else if (checkedId == R.id.rb_welfare) {
            setOnNavCheck(2, binding.welfareSelectedAnimation, View.VISIBLE)
        } else if (checkedId == R.id.rb_discovery) {
            setOnNavCheck(3, binding.discoverySelectedAnimation, View.VISIBLE)
        } else if (checkedId == R.id.rb_mine) {
            setOnNavCheck(4, binding.mineSelectedAnimation, View.GONE)
        }

        mMessageCenterModel.getUnreadMessageCount()
    }

    /**
     * Sub-tab name from the "tab_welfare" extra, passed to the benefits fragment through its
     * arguments on every show.
     */
    private var welfareTab = ""
    /**
     * Feed ID from the "feed_id" extra; -1 means none. It only reaches the rank fragment when that
     * fragment is first created.
     */
    private var feedId = -1

    /**
     * A "mine" tab extra marks the entry as coming from a notice and records an app-enter event
     * with that source before any UI is set up.
     */
    private fun initView(savedInstanceState: Bundle?) {
        val tab = intent?.getStringExtra("tab") ?: ""
        if (tab == "mine"){
            AgentEnv.routeSource = "other_notice"
            BSAMAgentEventUtils.recordAppEnter(AgentEnv.routeSource)
        }
        isFloatBallFirstShow = true
        splashData = intent.getParcelableExtra("splash")
        if(splashData != null) {
            ignoreTipUpdateDialog = true
        }
        tvBanner = binding.tvBanner
        // Tapping a rotating hot word opens search prefilled with that word; the static search tip
        // opens search with no text. Both pass the visible tab's path as the source.
        tvBanner?.setItemOnClickListener(object : ITextBannerItemClickListener {
            override fun onItemClick(text: String?, position: Int) {
                CommonStartActivity.startGameSearchPage(
                    text,
                    getOpenSubFrom()
                )
            }
        })
        binding.rgMenu.setOnCheckedChangeListener(this)
        binding.searchTip.setOnClickListener {
            CommonStartActivity.startGameSearchPage(
               null,
                getOpenSubFrom()
            )
        }

        //回收动画订阅
        binding.animationView.addAnimatorListener(IconAnimatorListener(this))
        //初始化播放器
        PlayerHelper.getInstance().initContext(applicationContext)
        // The manager holds the activity and the player container only through weak references;
        // getPlayManager rebuilds it if onDestroy has cleared it.
        videoPlayManager =
            VideoPlayerManager(WeakReference(this), WeakReference(binding.playerContainer))
        videoPlayManager?.getController()?.apply {
            hideSmallWindowFullScreenBtn()
            setVoiceChangeListener(VolumeChangeListener)
        }
        getTab(intent)
        // Must run after the binding exists, since it attaches a listener to each of the five tab
        // animations.
        clickEvent.addAnimatorListener()
    }

    /**
     * A splash target that is still pending is not replaced by a newer one. onResume follows
     * onNewIntent, so a newly taken target is dispatched right away.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (splashData == null) {
            splashData = intent?.getParcelableExtra("splash")
        }
        getTab(intent)
    }

    /**
     * Reads the "tab" extra and selects that tab; a missing or unknown value falls back to home.
     * For example, "rank" with feed_id 7 stores 7 before the rank fragment is first created.
     */
    private fun getTab(intent: Intent?) {
        when (intent?.getStringExtra("tab")) {
            "rank" -> {
                feedId = intent.getIntExtra("feed_id", -1)
                binding.rbRank.isChecked = true
                onCheckedChanged(binding.rgMenu, R.id.rb_rank)
            }
            "welfare" -> {
                welfareTab = intent.getStringExtra("tab_welfare") ?: ""
                binding.rbWelfare.isChecked = true
                onCheckedChanged(binding.rgMenu, R.id.rb_welfare)
            }

            "discovery" -> {
                binding.rbDiscovery.isChecked = true
                onCheckedChanged(binding.rgMenu, R.id.rb_discovery)
            }

            "mine" -> {
                binding.rbMine.isChecked = true
                onCheckedChanged(binding.rgMenu, R.id.rb_mine)
            }
            else -> {
                binding.rbHome.isChecked = true
                onCheckedChanged(binding.rgMenu, R.id.rb_home)
            }
        }
    }

    /**
     * Releases any playing video, plays the selected tab's Lottie animation, then runs one
     * transaction that hides every existing tab fragment before showing the chosen one. Each
     * selection also sends an analytics event carrying that tab's page_url.
     */
    private fun showFragment(index: Int, selectAnimationView: LottieAnimationView) {

        videoPlayManager?.checkAndReleaseVideo()
        //播放导航栏动画
        if (index == 4) {
            if (isDoNotDownloadAnimation) {
                selectAnimationView.visibility = View.VISIBLE
                selectAnimationView.playAnimation()
            }
        } else {
            selectAnimationView.visibility = View.VISIBLE
            selectAnimationView.playAnimation()
        }

        val transaction = supportFragmentManager.beginTransaction()
        hideFragment(transaction)
        when (index) {
            0 -> {
                // Creates and adds the fragment only when the field is still null; otherwise the
                // existing instance is shown. Every tab case below follows the same pattern.
                if (appHomeFragment == null || transaction.show(appHomeFragment!!) == null) {
                    appHomeFragment = AppHomeFragment.newInstance(subFrom)
                    transaction.add(R.id.fl_content, appHomeFragment!!)
                }

                val map = mutableMapOf<String, Any?>()
                map["page_url"] = "/home"
                VerticalAnalytics.onEvent(
                    1770002L,
                    map
                )

            }
            1 -> {
                if (appRankFragment == null || transaction.show(appRankFragment!!) == null) {
                    appRankFragment = AppRankFragment.newInstance(subFrom, feedId)
                    transaction.add(R.id.fl_content, appRankFragment!!)
                }
                val map = mutableMapOf<String, Any?>()
                map["page_url"] = "/rank"
                VerticalAnalytics.onEvent(
                    1770002L,
                    map
                )

            }
            2 -> {
                // The welfare sub-tab is put into the arguments both for a new fragment and for an
                // existing one, so the fragment can see the latest "tab_welfare" value.
                val bundle = Bundle().apply {
                    putString("tab_welfare", welfareTab)
                }
                if (appBenefitsFragment == null || transaction.show(appBenefitsFragment!!.apply {
                        arguments = bundle
                    }) == null
                ) {
                    appBenefitsFragment = AppBenefitsFragment.newInstance(subFrom)
                    appBenefitsFragment!!.arguments = bundle
                    transaction.add(R.id.fl_content, appBenefitsFragment!!)
                }
                val map = mutableMapOf<String, Any?>()
                map["page_url"] = "/benefit"
                VerticalAnalytics.onEvent(
                    1770002L,
                    map
                )

            }
            3 -> {
                if (appDiscoveryFragment == null || transaction.show(appDiscoveryFragment!!) == null
                ) {
                    appDiscoveryFragment =
                        AppDiscoveryFragment.newInstance(subFrom)
                    transaction.add(R.id.fl_content, appDiscoveryFragment!!)
                }
                val map = mutableMapOf<String, Any?>()
                map["page_url"] = "/discovery"
                VerticalAnalytics.onEvent(
                    1770002L,
                    map
                )

            }
            4 -> {
                if (appMineFragment == null || transaction.show(appMineFragment!!) == null) {
                    appMineFragment = AppMineFragment.newInstance(subFrom)
                    transaction.add(R.id.fl_content, appMineFragment!!)
                }
                val map = mutableMapOf<String, Any?>()
                map["page_url"] = "/my"
                VerticalAnalytics.onEvent(
                    1770002L,
                    map
                )

            }
        }
        // Allows state loss because the transaction can be committed from onNewIntent, after
        // onSaveInstanceState has already run.
        transaction.commitAllowingStateLoss()
    }

    /**
     * 隐藏Fragment
     */
    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        // Hides every tab fragment that exists, one by one, so the fragment shown next is the only
        // visible one.
        appHomeFragment?.let { fragmentTransaction.hide(it) }
        appRankFragment?.let { fragmentTransaction.hide(it) }
        appBenefitsFragment?.let { fragmentTransaction.hide(it) }
        appDiscoveryFragment?.let { fragmentTransaction.hide(it) }
        appMineFragment?.let { fragmentTransaction.hide(it) }
    }

    /**
     * Checks the fragments in tab order and returns the first visible one; -1 when none is
     * visible, for example before the first transaction has run.
     */
    private fun getVisibleFragmentIndex(): Int {
        return if(appHomeFragment?.isVisible == true) 0
        else if(appRankFragment?.isVisible == true) 1
        else if(appBenefitsFragment?.isVisible == true) 2
        else if(appDiscoveryFragment?.isVisible == true) 3
        else if(appMineFragment?.isVisible == true) 4
        else -1
    }

    /**
     * Path of the visible tab used as the source for search and in showAndHideSeach; -1 maps to
     * "/home" like index 0.
     */
    private fun getOpenSubFrom() = when ( getVisibleFragmentIndex()) {
        0 -> "/home"
        1 -> "/rank"
        2 -> "/benefit"
        3 -> "/discovery"
        4 -> "/my"
        else -> "/home"
    }

    private fun initObservers() {
        Log.i(TAG, "subscribeHotWordUI")
        // When hot words arrive, the rotating banner replaces the static search tip; an empty list
        // still hides the tip.
        mSearchModel.dataHotWord.observe(this, { state ->
            Log.i(TAG, "subscriberHotWordUI data ${state.listData.size}")
            tvBanner?.setDatas(state.listData)
            tvBanner?.visibility = View.VISIBLE
            binding.searchTip.visibility = View.GONE
        })

        /**
         * dialog需要的数据更新
         */
        mViewModel.mStatus.observe(this, { status ->
            updateDialogDownloadViews(status)
        })

        // A null value, posted on logout, clears the badge; success with data sets the count; a
        // failure only prints the stack trace and leaves the badge as it was.
        // executePendingBindings applies the change at once rather than on the next frame.
        mMessageCenterModel.unreadMessageCount.observe(this, { value: ListDataUiState<UnreadMessageCount>? ->
            if (value == null) {
                this@AppMainActivity.binding.messageCount = null
                this@AppMainActivity.binding.executePendingBindings()
            } else if (value.isSuccess) {
                value.simpleData?.let { count ->
                    this@AppMainActivity.binding.messageCount = count
                    this@AppMainActivity.binding.executePendingBindings()
                }
            } else {
                value.exception.printStackTrace()
            }
        })
        mModel.toIntegralUrl.observe(this, LotteryUrlObserver)
        mModel.shopCityUrl.observe(this, ShopCityUrlObserver)
        mModel.integralDescUrl.observe(this, IntegralH5UrlObserver)
        mModel.userSocialProfile.observe(this, ProfileModifyObserver)
        // The exit-dialog config arrives here asynchronously; until ExitAdObserver fills
        // exitDialogConfigData and exitDialogResource, isShowExitDialog returns false.
        mModel.exitDialogConfig.observe(this, ExitAdObserver(this))
    }

    /**
     * While a splash target is pending, that resume only dispatches it; the banner rotation, icon
     * animation, dialog chain and video resume wait for a later resume without a pending target.
     * The unread count is refreshed every time.
     */
    override fun onResume() {
        super.onResume()
        splashData?.run {
            distributionActivity(this)
        } ?: also {
            tvBanner?.startViewAnimator()
            Log.i(TAG, "onResume isAnimatorPlaying : $isAnimatorPlaying")
            if (isAnimatorPlaying)
                binding.animationView.playAnimation()
            privacyDialogHelper.handleShowAction()
            videoPlayManager?.apply {
                if (this.isFullScreen() && resumePlay) {
                    this.mediaPlay()
                    resumePlay = false
                }
            }
        }
        mMessageCenterModel.getUnreadMessageCount()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
        binding.animationView.pauseAnimation()
        videoPlayManager?.apply {
            // Pauses only a full-screen video that is playing and remembers that, so onResume
            // resumes only what this pause stopped.
            resumePlay = if (this.isFullScreen() && this.isPlaying()) {
                this.mediaPause()
                true
            } else
                false
        }
    }


    /**
     * Clears splashData after the dispatch call so the same target is never dispatched twice; the
     * callback receives its own reference to the PassPort.
     */
    private fun distributionActivity(splashData: PassPort) {

        Log.i(TAG, "distribute type = ${splashData.type}")

        PageNavigation
            .with()
            .dispatch(
                this,
                splashData,
                DistributionNavigationCallback(this, splashData)
            )

        this@AppMainActivity.splashData = null
    }


    /**
     * When the profile loads, fetching the user profile is left to ProfileModifyObserver;
     * otherwise the request is marked pending and login is opened, and onAccountChangeEvent
     * finishes it after a successful login.
     */
    fun goProfileModifyPage() {
        launchSilent {
            val mediatorRepository = CoreCenter.mediatorRepository
            when (mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    mModel.getUserProfile()
                }
                else -> {
                    goProfilePage = true
                    MediatorLogin.get().login(this@AppMainActivity, "profile_modify")
                }
            }
        }
    }

    /**
     * Opens customer-service chat only when a pending splash PassPort carries a non-blank union
     * ID, avatar and nickname; any blank field is logged and the chat is not opened. The union ID
     * is used both as the SDK token and as the chat's customer key.
     */
    fun goCustomerService() {
        splashData?.run {

            if (unionId.isNullOrBlank()
                || avatarIcon.isNullOrBlank()
                || nickName.isNullOrBlank()
            ) {
                Log.i(
                    TAG,
                    "goCustomerService: error info ( unionId = $unionId avatarUrl = $avatarIcon nickName = $nickName)"
                )
                return
            }

            val builder = UdeskConfig.Builder()
            builder.setGroupId("129692", true)
            builder.setCustomerUrl(avatarIcon) //用户头像url

            val custInfoMap = HashMap<String, String>()

            custInfoMap["sdk_token"] = unionId //唯一ID
            custInfoMap["nick_name"] = nickName //用户昵称
            builder.setDefaultUserInfo(custInfoMap)

            UdeskSDKManager
                .getInstance()
                .entryChat(applicationContext, builder.build(), unionId)
        } ?: also {
            Log.i(TAG, "goCustomerService: splashData is null")
        }
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop")
        // Stops the hot-word rotation while hidden; onResume restarts it.
        tvBanner?.stopViewAnimator()
    }

    /**
     * A video player in full screen gets the first chance to consume back; only then does the exit
     * logic run.
     */
    override fun onBackPressed() {
        videoPlayManager?.let {
            if (it.onBackPressed())
                return
        }
        exitLogic()
    }

    /**
     * A shown exit-ad dialog consumes the press. Otherwise it is a double-press check: at 10000 ms
     * the first press shows the toast and stores 10000; a press at 11500 is 1500 ms later, which
     * is not over 2000, so the activity goes back; a press at 12500 would show the toast again.
     */
    private fun exitLogic() {
        if (!isShowExitDialog()) {
            if (System.currentTimeMillis() - firstBackTime > 2000) {
                ToastUtils.showShort(
                    getString(R.string.click_2_back_to_home),
                    AppUtils.getAppName(packageName)
                )
                firstBackTime = System.currentTimeMillis()
            } else {
                superOnBackPressed()
            }
        }
    }

    companion object {
        private const val TAG: String = "AppMainActivity"
        const val PRIVACY_DIALOG = "privacyDialog"
        const val AD_DIALOG = "adDialog"
        const val EXIT_DIALOG = "exitDialog"
    }

    //region exit dialog to check
    var exitDialogConfigData: AdInfo? = null
    /**
     * True once the exit ad has been shown by this activity instance, so it appears at most once
     * per instance, whatever its frequency rule.
     */
    private var exitDialogShowFlag = false
    /**
     * Loaded image for the exit ad; while it is null the dialog is never shown.
     */
    var exitDialogResource: Drawable? = null

    private fun requestExitDialogConfig() {
        mModel.requestExitDialogConfig()
    }


    /**
     * Returns true only when the exit dialog is shown, which consumes the back press. It needs
     * config data with isShow, a loaded resource and no earlier showing in this instance. If the
     * stored "id_updatedTime" key differs from the current config, the config counts as new and is
     * shown straight away; a zero id, an empty updatedTime, no stored key or a matching key all
     * apply the showFrequency rule instead.
     */
    private fun isShowExitDialog(): Boolean {
        // Check if the exit dialog needs to be displayed
        exitDialogConfigData?.let { configData ->
            if (configData.isShow) {
                exitDialogResource?.let {
                    if (exitDialogShowFlag) {
                        // The ad has already been shown once this startup
                        Log.i(TAG, "exit ad already shown after this start")
                        return false
                    } else if (configData.id == 0 || configData.updatedTime == "" || !SPUtils.getInstance().contains("exit_dialog_id_update_time") || SPUtils.getInstance()
                            .getString("exit_dialog_id_update_time") == "${configData.id}_${configData.updatedTime}"
                    ) {
                        // Frequency codes handled here: 1 shows only if it has never been shown, 2
                        // shows every time, 3 at most once per calendar day, 4 and 5 skip while
                        // the last showing is within 3 or 7 days according to
                        // FormatLabelUtils.isWithinDay; any other code never shows.
                        when (configData.showFrequency) {
                            1 -> { // One-time show
                                if (SPUtils.getInstance().contains("exit_dialog_show_time")) {
                                    Log.i(TAG, "exit ad has shown")
                                    return false
                                } else
                                    displayExitDialog()
                            }
                            2 -> { // Show every time
                                displayExitDialog()
                            }
                            3 -> { // Once a day
                                if (SPUtils.getInstance().contains("exit_dialog_show_time") && DateUtils.isToday(
                                        SPUtils.getInstance().getLong("exit_dialog_show_time")
                                    )
                                ) {
                                    Log.i(TAG, "exit ad has shown today")
                                    return false
                                } else
                                    displayExitDialog()
                            }
                            4 -> { // Once every 3 days
                                if (SPUtils.getInstance().contains("exit_dialog_show_time") && FormatLabelUtils.isWithinDay(
                                        SPUtils.getInstance().getLong("exit_dialog_show_time"), 3
                                    )
                                ) {
                                    Log.i(TAG, "exit ad has shown three day")
                                    return false
                                } else
                                    displayExitDialog()
                            }
                            5 -> { // Once every 7 days
                                if (SPUtils.getInstance().contains("exit_dialog_show_time") && FormatLabelUtils.isWithinDay(
                                        SPUtils.getInstance().getLong("exit_dialog_show_time"), 7
                                    )
                                ) {
                                    Log.i(TAG, "exit ad has shown seven day")
                                    return false
                                } else
                                    displayExitDialog()
                            }
                            else -> {
                                Log.i(TAG, "exit ad illegal showFrequency")
                                return false
                            }
                        }
                        // Reached after displayExitDialog in every frequency case that shows, so
                        // back is consumed even when displayExitDialog returns early because the
                        // activity is destroyed.
                        return true
                    } else {
                        // Example: stored "12_a" while the config now reads id 12 with updatedTime
                        // "b"; the keys differ, so the ad is shown regardless of its frequency.
                        displayExitDialog()
                        return true
                    }
                }
                // Runs when the config says show but no image is loaded; the interruption is
                // reported only if an image URL exists and no load error was recorded.
                if (!TextUtils.isEmpty(exitDialogConfigData?.gifImgUrl) && !loadImageError) {
                    BSAMAgentEventUtils.reportAdAction(
                        exitDialogConfigData,
                        "/exit_ad",
                        100, "load_image_interrupt"
                    )
                }
                Log.i(TAG, "exit ad showFlag false or resource error")
                return false
            }
        } ?: run {
            Log.i(TAG, "exit config data is null")
            return false
        }
        // Reached when the config's isShow is false.
        Log.i(TAG, "exit ad showFlag false")
        return false
    }

    /**
     * Exposes the platform back behaviour so the exit path and callbacks such as
     * ExitDialogCallback can close the activity without going through the exit checks again.
     */
    fun superOnBackPressed(){
        super.onBackPressed()

    }

    /**
     * Reports the show action before checking the config, then records the per-instance flag, the
     * "id_updatedTime" key and the show time, which the next isShowExitDialog call uses for its
     * frequency and change checks.
     */
    private fun displayExitDialog() {
        Log.i(TAG, "show exit ad dialog")
        if (this@AppMainActivity.isDestroyed) {
            return
        }
        BSAMAgentEventUtils.reportAdAction(
            exitDialogConfigData,
            "/exit_ad",
            1
        )
        val exitDialog = ExitDialogFragment()
        exitDialogConfigData?.let {
            exitDialogShowFlag = true
            SPUtils.getInstance().put(
                "exit_dialog_id_update_time", "${it.id}_${it.updatedTime}"
            )
            SPUtils.getInstance().put("exit_dialog_show_time", System.currentTimeMillis())
            exitDialog.setExitDialogCallBack(ExitDialogCallback(it, this))
            exitDialog.showAllowingStateLoss(
                supportFragmentManager, EXIT_DIALOG
            )
        }
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimationStatusEvent(event: AnimationStatusEvent) {
        // Only records the state; the animation itself is restarted in onResume.
        isAnimatorPlaying = event.isPlaying
        Log.i(TAG, "event.AnimationStatusEvent = ${event.isPlaying}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnimationControlEvent(event: AnimationControlEvent) {
        val animation : Animation? = event.animation
        // The fly-to-target download animation runs only when the event carries an animation
        // marked to be shown.
        if (animation != null && animation.isShowAnimation) {
            AnimationUtil.addDownloadAnim(
                animation.fromView,
                animation.toView,
                applicationContext,
                animation.rootView,
                animation.lottieView
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameUpdateEvent(event: GameUpdateEvent) {
        Log.i(TAG, "event.isGameUpdate = ${event.isGameUpdate}")
        // Must arrive before the self-update event to take part in its check, because
        // onSelfUpdateEvent reads this flag.
        isGameUpdate = event.isGameUpdate
    }

    /**
     * Sticky, so the last SelfUpdateEvent posted before registration is delivered on register. A
     * dialog opens only when this app's own package is in the update map with popupType 2; the
     * dialog is forced and cannot be dismissed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSelfUpdateEvent(event: SelfUpdateEvent) {
        isSelfUpdate = event.isSelfUpdate

        if (isSelfUpdate || isGameUpdate) {
            val mUpdateApps: Map<String, UpgradeApp> = event.mUpdateApps ?: return

            val upgradeApp: UpgradeApp? = mUpdateApps[CoreCenter.context.packageName]
            if (upgradeApp != null && upgradeApp.popupType == 2) {

                Log.i(TAG, "forceUpdate")
                checkUpdate(upgradeApp)
            }
        }
    }


    /**
     * Flag 1 refreshes the unread count and completes any navigation deferred until login, each
     * cleared after use so it runs once; flag 0 posts null to clear the badge. Other flags are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        when (event.flag) {
            1 -> {
                mMessageCenterModel.getUnreadMessageCount()
                if (goMyWelfare.isNotBlank()) {
                    CommonStartActivity.startMyWelfarePage(goMyWelfare)
                    goMyWelfare = ""
                }
                if (goProfilePage) {
                    mModel.getUserProfile()
                    goProfilePage = false
                }
                if (goCouponGame) {
                    CommonStartActivity.startCouponUsingPage(
                        goCouponGameCouponID,
                        goCouponGameTitle,
                        subFrom,
                        0,
                        true
                    )
                    goCouponGame = false
                    goCouponGameCouponID = 0
                    goCouponGameTitle = ""
                }
            }
            0 -> {
                mMessageCenterModel.unreadMessageCount.postValue(null)
            }
        }
    }

    var goCouponGameTitle = ""

    /**
     * Shows at most one update dialog at a time. The dialog cannot be cancelled, and both its
     * "exit" button and the back key finish the activity, so the only way to stay is to download
     * the update.
     */
    private fun checkUpdate(upgradeApp: UpgradeApp) {
        if (updateDialog != null && updateDialog!!.isShowing) {
            return
        }
        updateDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        updateDialog?.setCancelable(false)
        updateDialog?.setCanceledOnTouchOutside(false)
        mDialogView = View.inflate(this, R.layout.layout_update_dialog, null)
        mDialogView?.findViewById<LinearLayout>(R.id.lin_button)?.visibility = View.VISIBLE
        mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)?.visibility = View.GONE
        // Uses a fixed string resource as the task's app name when isSelfUpdateOnKaiserOrPenrose
        // is true for the package; otherwise the server's app name.
        val appName = if (isSelfUpdateOnKaiserOrPenrose(
                applicationContext,
                upgradeApp.pkgName
            )
        ) getString(R.string.lable4_kaiser_penrose_katyusha_patriot_mikoyan) else upgradeApp.appName
        mDialogView?.findViewById<TextView>(R.id.tv_version)?.text = upgradeApp.versionName
        mDialogView?.findViewById<TextView>(R.id.tv_size)?.text =
            SizeUtil.getGameSize(upgradeApp.size) + "MB"
        mDialogView?.findViewById<TextView>(R.id.tv_detail)?.text = upgradeApp.changeLog

        mDialogView?.findViewById<Button>(R.id.update_late)?.text = getString(R.string.exit)
        mDialogView?.findViewById<Button>(R.id.update_late)?.setOnClickListener {
            updateDialog?.dismiss()
            finish()
        }
        // Handles stale tasks for this versionCode first, then builds the task once.
        // upgradeApp.downloadUrl!! throws a NullPointerException when the URL is null. After that
        // the buttons are swapped for the progress layout and the download manager takes over.
        mDialogView?.findViewById<Button>(R.id.update_now)?.setOnClickListener {
            SelfUpdateUtil.processOldTask(applicationContext, upgradeApp.versionCode.toString())
            if (task == null) {
                task = Task(
                    upgradeApp.pkgName,
                    appName,
                    upgradeApp.appIcon,
                    upgradeApp.downloadUrl!!,
                    -1L,
                    0,
                    AgentEnv.routeSource,
                    subFrom,
                    upgradeApp.apkHash,
                    upgradeApp.versionCode.toString(),
                    upgradeApp.size,
                    0,
                    0L,
                    0,
                    1,
                    0,
                    0,
                    0,
                    0,
                    4
                ).inspectAttribute()
            }
            task?.let {
                mDialogView?.findViewById<LinearLayout>(R.id.lin_button)?.visibility = View.GONE
                mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)?.visibility =
                    View.VISIBLE
                val exposureClick = AnalyticsExposureClickEntity(
                    "/force_self_update_dialog", subFrom
                )
                Injection.provideCoreDownloadManager(applicationContext)
                    .autoHandleDownload(it, upgradeApp, exposureClick)
            }
        }
        updateDialog?.setOnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
                updateDialog?.dismiss()
                finish()
                return@setOnKeyListener true
            }
            false
        }
        mDialogView?.apply {
            updateDialog?.setContentView(this)
            updateDialog?.show()
        }
    }

    /**
     * Applies the observed status to the progress bar, the size and status texts, the button and
     * progress containers, and the progress button, all found by ID in the inflated dialog view.
     */
    private fun updateDialogDownloadViews(status: APPStatus) {
        mDialogView?.let { dialog ->
            val downloadProgress = dialog.findViewById<ProgressBar>(R.id.download_progress)
            val tvCurrent = dialog.findViewById<TextView>(R.id.tv_current)
            val tvTotal = dialog.findViewById<TextView>(R.id.tv_total)
            val tvStatus = dialog.findViewById<TextView>(R.id.tv_status)
            setDownloadStatus(
                downloadProgress,
                tvCurrent,
                tvTotal,
                tvStatus,
                status,
                mDialogView?.findViewById<LinearLayout>(R.id.lin_button),
                mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)
            )
            CommonBtnBindAdapter.updateBtnStatus(
                dialog.findViewById<CommonProgressButton>(R.id.button_status),
                status
            )
        }
    }

    /**
     * The search bar's visibility is set after showFragment and overrides any earlier
     * showAndHideSeach change for the new tab.
     */
    private fun setOnNavCheck(
        index: Int,
        selectAnimationView: LottieAnimationView,
        view: Int
    ) {
        showFragment(index, selectAnimationView)
        binding.llTopSearch.visibility = view
    }

    /**
     * Returns the existing manager, or builds a new one with weak references if onDestroy has
     * cleared it.
     */
    override fun getPlayManager(): VideoPlayerManager {
        if (videoPlayManager == null) {
            videoPlayManager = VideoPlayerManager(
                WeakReference(this),
                WeakReference(binding.playerContainer)
            )
        }
        return videoPlayManager!!
    }

    /**
     * Removes the sticky AnimationControlEvent, if any, so a later subscriber does not replay a
     * download animation for views of this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateDialog?.dismiss()
        EventBus.getDefault().getStickyEvent(AnimationControlEvent::class.java)?.run {
            EventBus.getDefault().removeStickyEvent(this)
        }
        EventBus.getDefault().unregister(this)
        mViewModel.destroy()
        videoPlayManager?.onDestroy()
        videoPlayManager = null
    }

    /**
     * Bound to the layout as clickEvent; an inner class, so it reaches the binding and the
     * lifecycleScope of the activity.
     */
    inner class OnClickEvent {

        fun addAnimatorListener() {
            addAnimatorListener(binding.rankSelectedAnimation, binding.rankIcon)
            addAnimatorListener(binding.homeSelectedAnimation, binding.homeIcon)
            addAnimatorListener(binding.welfareSelectedAnimation, binding.welfareIcon)
            addAnimatorListener(binding.discoverySelectedAnimation, binding.discoveryIcon)
            addAnimatorListener(binding.mineSelectedAnimation, binding.myIcon)
        }

        private fun addAnimatorListener(
            selectAnimationView: LottieAnimationView,
            icon: ImageView
        ) {
            // Each tab gets its own BooleanRef, shared only between its icon and its animation
            // listener.
            val ref = Ref.BooleanRef()

            selectAnimationView.addAnimatorListener(
                OnClickAnimatorListener(
                    icon,
                    ref,
                    selectAnimationView
                )
            )

        }


        /**
         * Opens the message center only when the network is connected; otherwise a network error
         * toast is shown.
         */
        fun goMessageCenter() {
            if (NetworkUtils.isConnected()) {
                lifecycleScope.launch { com.mivarex.bsamagent.goMessageCenter() }
            } else {
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }
}
