/*
 * Decides what the app's launch screen shows and then hands off to the main page. onCreate reads
 * the route source into sourcePoint and checks two stored flags: it shows the statement fragment
 * if the statement is not yet accepted, the guide fragment if the guide is not yet done, and
 * otherwise either opens the main page at once or requests a splash ad. A three-second
 * CountDownTimer, started in onResume, opens the main page if no ad arrives in time; the ad
 * observer cancels it. isShowScreenAd applies the stored show history to decide whether the ad
 * fragment appears, and adTo turns an ad click into navigation fields on sourcePoint before
 * goMain.
 */
package com.mivarex.bsamagent.statement

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.PageNavigation
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.ConstantUtil.Companion.IS_NEED_GUIDE
import com.mivarex.bsamagent.core.util.ConstantUtil.Companion.IS_NEED_GUIDE_NO_DATA
import com.mivarex.bsamagent.core.util.ConstantUtil.Companion.IS_NEED_STATEMENT
import com.mivarex.bsamagent.core.util.ConstantUtil.Companion.SHOW_SCREEN_AD
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.databinding.ActivityStatementBinding
import com.mivarex.bsamagent.detail.utils.FormatLabelUtils
import com.mivarex.bsamagent.util.setFullScreenFlag
import com.mivarex.bsamagent.viewmodels.StatementViewModel
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class StatementActivity : BaseActivity() {

    private val TAG = "StatementActivity"

    private val model by lazy { StatementViewModel() }

    private lateinit var binding: ActivityStatementBinding
    /**
     * Set by the observer from the view model's result; while it is null, onResume may start the
     * countdown.
     */
    private var screenAd: AdInfo? = null //开屏广告

    private var isFullScreen: Boolean = false
    /**
     * Starts true so the first onResume starts the countdown; showFragment and onTick clear it,
     * and onPause sets it again.
     */
    private var isStartTimeDown: Boolean = true //是否开启倒计时
    /**
     * Set in onPause once both setup flags are stored; it makes onResume restart the countdown and
     * stops the ad observer from calling goMain.
     */
    private var backedHome: Boolean = false //是否从后台切换到前台
    private var isBroughtToFront = false

    /**
     * Holds the launch source and navigation target; resolveSource fills it, adTo overwrites its
     * target fields, and goMain passes it on.
     */
    private val sourcePoint = PassPort()
    //倒计时
    private var timer: CountDownTimer = object : CountDownTimer(3000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds left, so 2400 ms gives 2; any tick from 3 down to 1 clears the flag so
            // onResume does not start the timer again.
            when((millisUntilFinished / 1000)) {
                1L,2L,3L -> {
                    isStartTimeDown = false
                }
            }
        }

        override fun onFinish() {
            goMain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the flag checks below, because they read isHideAd, isDeepLinkStart and
        // subFrom from sourcePoint.
        resolveSource()

        // A launcher start that only brought an existing task to the front closes this screen and
        // leaves the task as it was.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }

        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if(sourcePoint.isHideAd) {
                // With the ad hidden, a plain splash background is used instead of waiting for an
                // ad.
                window.decorView.setBackgroundResource(R.drawable.bg_splash_white)
            }
            isBroughtToFront = true
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_statement)
        Log.d(TAG, "onCreate")

        // Branches are checked in order, so the statement is shown before the guide and the ad
        // path runs only when both flags are stored as true.
        when {
            !SPUtils.getInstance().getBoolean(IS_NEED_STATEMENT) -> {
                showFragment(IS_NEED_STATEMENT)
            }
            !SPUtils.getInstance().getBoolean(IS_NEED_GUIDE) -> {
                showFragment(IS_NEED_GUIDE)
            }
            else -> {
                if (sourcePoint.isDeepLinkStart) {
                    // A deep-link start skips the ad when the task was brought to front or the
                    // source asks to hide the ad.
                    if (isBroughtToFront || sourcePoint.isHideAd) {
                        goMain()
                        return
                    }
                }
                // Registers the observer after a 300 ms delay and then requests the ad; the
                // countdown from onResume keeps running until a result arrives.
                launchSilent(Dispatchers.Main) {
                    delay(300)
                    initObserver()
                    model.getScreenAd()
                }
            }
        }
    }

    /**
     * 全屏
     */
    fun setFullScreen() {
        isFullScreen = true
        setFullScreenFlag(window)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full-screen flags are applied again each time the window gets focus, but only after
        // setFullScreen has been called.
        if (hasFocus && isFullScreen) {
            setFullScreenFlag(window)
        }
    }

    /**
     * 同意免责声明后的初始化
     */
    private fun initAfterConfirmed() {
        Log.i(TAG, "initAfterConfirmed")
        // Runs only on the guide path of showFragment, that is, after the statement has been
        // accepted.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
        CrashReport.setIsDevelopmentDevice(applicationContext, false)
        VerticalAnalytics.init(application)
        //推送初始化
        CoreApp.initPush(applicationContext)
    }

    fun showFragment(showType: String) {
        Log.i(TAG, "showType = $showType")
        // Stops onResume from starting the countdown while a fragment is on screen.
        isStartTimeDown = false
        val manager = supportFragmentManager.beginTransaction()
        when {
            showType == IS_NEED_STATEMENT -> {
                manager.replace(R.id.fl_content, AuthorityFragment())
            }
            showType == IS_NEED_GUIDE -> {
                initAfterConfirmed()
                manager.replace(
                        R.id.fl_content,
                        NecessaryInstallFragment.newInstance(sourcePoint.subFrom)
                )
            }
            showType == SHOW_SCREEN_AD -> {
                screenAd?.let {
                    // Stores the id and update time with the show time; isShowScreenAd compares
                    // against these on later launches.
                    SPUtils.getInstance().put("screen_ad_id_update_time", it.id.toString() + "_" + it.updatedTime)
                    SPUtils.getInstance().put("screen_ad_show_time", System.currentTimeMillis())
                    reportSplashAdShow(it)
                }
                var point = AnalyticsExposureClickEntity(
                    "/splash_ad",
                    sourcePoint.subFrom
                )
                // Post-content exposure is reported only for jump types 15 and 12.
                if (screenAd?.jumpType == 15) {
                    BSAMAgentEventUtils.reportPostContentExposure(point, screenAd)
                } else if (screenAd?.jumpType == 12) {
                    BSAMAgentEventUtils.reportPostContentExposure(point, screenAd)
                }
                manager.replace(
                    R.id.fl_content, ScreenAdFragment.getInstance(
                        screenAd
                    )
                )
            }
            showType == IS_NEED_GUIDE_NO_DATA -> {
                manager.replace(R.id.fl_content, GuideFragment())
            }
        }
        // Commits even after state has been saved, so a fragment change requested late in the
        // lifecycle still goes through.
        manager.commitAllowingStateLoss()
    }

    private fun reportSplashAdShow(ad: AdInfo) {
        var point = AnalyticsExposureClickEntity(
            "/splash_ad",
            sourcePoint.subFrom
        )
        BSAMAgentEventUtils.recordPageExposure(point)
        BSAMAgentEventUtils.reportAdAction(ad, "/splash_ad", 1)
    }

    /**
     * 注册数据监听
     */
    fun initObserver() {
        // Each result cancels the countdown; an absent, disabled or hidden ad opens the main page,
        // unless the app was in the background.
        model.screenAdData.observe(this, object : Observer<AdInfo?> {
            override fun onChanged(data: AdInfo?) {
                timer.cancel()
                screenAd = data
                if (null == screenAd || !screenAd!!.isShow || sourcePoint.isHideAd) {
                    if(!backedHome) {goMain()}
                } else {
                    // A false result means no fragment was shown, so the main page is opened
                    // instead.
                    if (!isShowScreenAd(screenAd!!) && !backedHome) goMain()
                }
            }
        })
    }
    /**
     * 是否需要显示开屏广告
     */
    private fun isShowScreenAd(data: AdInfo): Boolean {
        // Applies only when a show record already exists, the id is nonzero and the update time is
        // non-empty. For example, a stored "7_a" against ad 7 with update time "b" gives "7_b" and
        // shows the ad whatever its frequency.
        if (0 != data.id && "" != data.updatedTime
            && SPUtils.getInstance().contains("screen_ad_id_update_time")
            && SPUtils.getInstance().getString("screen_ad_id_update_time") != (data.id.toString() + "_" + data.updatedTime)
        ) {//若ID或更新时间有变，则立刻显示
            showFragment(SHOW_SCREEN_AD)
            return true
        }
        // Returns true only on branches that call showFragment; a first launch with no stored
        // record reaches this point because the key check above fails.
        when (data.showFrequency) {
            //1、仅显示一次
            1 -> {
                if (SPUtils.getInstance().contains("screen_ad_show_time")) {
                    Log.i(TAG, "screen ad has shown")
                    return false
                } else {
                    showFragment(SHOW_SCREEN_AD)
                }
            }
            //2、每次进入均显示
            2 -> {
                showFragment(SHOW_SCREEN_AD)
            }
            //3、每天显示
            3 -> {
                if (SPUtils.getInstance().contains("screen_ad_show_time")
                    && DateUtils.isToday(SPUtils.getInstance().getLong("screen_ad_show_time"))
                ) {
                    Log.i(TAG, "screen ad has shown today")
                    return false
                } else {
                    showFragment(SHOW_SCREEN_AD)
                }
            }
            //4、每三天显示
            4 -> {
                // Skips the ad when the last show falls within the given day range of
                // FormatLabelUtils.isWithinDay.
                if (SPUtils.getInstance().contains("screen_ad_show_time")
                    && FormatLabelUtils.isWithinDay(
                        SPUtils.getInstance().getLong("screen_ad_show_time"),
                        3
                    )
                ) {
                    Log.i(TAG, "screen ad has shown three day")
                    return false
                } else {
                    showFragment(SHOW_SCREEN_AD)
                }
            }
            //5、每七天显示
            5 -> {
                if (SPUtils.getInstance().contains("screen_ad_show_time")
                    && FormatLabelUtils.isWithinDay(
                        SPUtils.getInstance().getLong("screen_ad_show_time"),
                        7
                    )
                ) {
                    Log.i(TAG, "screen ad has shown seven day")
                    return false
                } else {
                    showFragment(SHOW_SCREEN_AD)
                }
            }
            else -> {
                Log.i(TAG, "screen ad illegal showFrequency")
                return false
            }
        }
        return true
    }

    private fun resolveSource() {
        PageNavigation.with().resolveSource(sourcePoint, intent, intent?.data?.toString())
        Log.i(TAG, "getType-->type = ${sourcePoint.type}" + "----from:${sourcePoint.routeSource}" + "----subFrom:${sourcePoint.subFrom}")
        // An empty subFrom falls back to routeSource, so the analytics entities built later always
        // get a value.
        if (TextUtils.isEmpty(sourcePoint.subFrom)) {
            sourcePoint.subFrom = sourcePoint.routeSource
        }
        AgentEnv.routeSource = sourcePoint.routeSource
        // Records the app entry on every creation of this screen, including those that finish
        // right away.
        BSAMAgentEventUtils.recordAppEnter(sourcePoint.routeSource, sourcePoint.msgId)
    }

    /**
     * Converts the ad's jump type into the target fields of sourcePoint; any other type, or a null
     * ad, sets type 0. It always ends in goMain.
     */
    fun adTo(screenAd: AdInfo?) {
        Log.i(TAG, "jumpType = ${screenAd?.jumpType}")
        val point = AnalyticsExposureClickEntity(
            "/splash_ad",
            sourcePoint.subFrom
        )
        when (screenAd?.jumpType) {
            1 -> {
                sourcePoint.type = 3
                sourcePoint.pkgName = screenAd.jumpPkgName
                sourcePoint.autoInstall = screenAd.canAutoInstall()
                sourcePoint.autoInstallType = "ad_auto_install_type"
            }
            2 -> {
                sourcePoint.type = 2
                sourcePoint.url = screenAd.deepLink
                sourcePoint.rankId = screenAd.jumpTypeID
            }
            3 -> {
                sourcePoint.type = 1
                sourcePoint.rankId = screenAd.jumpTypeID
            }
            4 -> {
                sourcePoint.type = 4
                sourcePoint.rankId = screenAd.jumpTypeID
                sourcePoint.title = screenAd.title
            }
            5 -> {
                sourcePoint.type = 101
                sourcePoint.deepLink = screenAd.deepLink
                sourcePoint.deepLinkPkgName = screenAd.deepLinkPkgName
                sourcePoint.isConfigBackup = screenAd.isConfigBackup == 1
                sourcePoint.backupDeepLinkPkgName = screenAd.backupDeepLinkPkgName
                sourcePoint.backupDeepLink = screenAd.backupDeepLink
            }
            9 -> {
                sourcePoint.type = 8
                sourcePoint.url = screenAd.deepLink
                sourcePoint.title = screenAd.title
            }
            10 -> {//打开外链
                sourcePoint.type = 9
                sourcePoint.deepLink = screenAd.deepLink
                sourcePoint.deepLinkPkgName = screenAd.deepLinkPkgName
            }
            12 -> {
                sourcePoint.type = 7
                sourcePoint.postId = screenAd.jumpTypeID
                // The click report is sent before navigation, only for post-content jump types 12
                // and 15.
                BSAMAgentEventUtils.reportPostContentClick(point, screenAd, "/post_detail", "post_cover")
            }
            13 -> {
                sourcePoint.type = 8
                sourcePoint.url = screenAd.jumpUrl
                sourcePoint.title = screenAd.title
            }
            15 -> {
                sourcePoint.type = 15
                sourcePoint.rankId = screenAd.jumpTypeID
                sourcePoint.title = screenAd.title
                sourcePoint.floorPageType = screenAd.jumpFloorPageType
                sourcePoint.rankType = screenAd.rankType
                BSAMAgentEventUtils.reportPostContentClick(point, screenAd, "/module_list", "post_cover")
            }
            else -> {
                sourcePoint.type = 0
            }
        }
        goMain()
    }

    /**
     * 跳转到主页
     */
    fun goMain() {
        // sourcePoint is passed as the target only when isValidDirection accepts it; otherwise the
        // main page opens with tab and source data alone.
        CommonStartActivity.startMain(
                sourcePoint.tabLocation,
                sourcePoint.welfareTab,
                sourcePoint.subFrom,
                if (sourcePoint.isValidDirection()) sourcePoint else null,
                sourcePoint.feedId
        )
        finish()
    }

    override fun onBackPressed() {
        // Back is handled only between accepting the statement and finishing the guide, where it
        // marks the guide done and opens the main page. In every other state it does nothing,
        // since super is never called.
        if (SPUtils.getInstance().getBoolean(IS_NEED_STATEMENT)
            && !SPUtils.getInstance().getBoolean(IS_NEED_GUIDE)) {
            SPUtils.getInstance().put(IS_NEED_GUIDE, true)
            goMain()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads as (isStartTimeDown and no ad yet) or backedHome, so a return from the background
        // always restarts the full three-second countdown.
        if(isStartTimeDown && null == screenAd || backedHome) {
            timer.start()
            backedHome = false
        }
    }

    override fun finish() {
        super.finish()
        // Removes the exit animation on every finish, including the one from goMain.
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps the countdown from reaching goMain while the screen is hidden.
        timer.cancel()
        if (SPUtils.getInstance().getBoolean(IS_NEED_STATEMENT)
                && SPUtils.getInstance().getBoolean(IS_NEED_GUIDE)) {
            isStartTimeDown = true
            backedHome = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a countdown that is still running from calling goMain after the
        // activity is gone.
        timer.cancel()
    }
}
