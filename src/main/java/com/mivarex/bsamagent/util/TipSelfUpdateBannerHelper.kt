/*
 * Decides, on each main-screen dialog pass, whether to show a self-update banner for this app, and
 * otherwise hands control to the next action in the dialog chain. handleShowAction first filters
 * on the deeplink flag, a prior check, a destroyed activity, the network, a running self-update
 * download and the route source. It then asks the repository whether this app's own package has an
 * update. The result is merged into the download manager's update map, and a match with popupType
 * 1 goes through checkTipSelfUpdate, which applies the stored reminder time before showing the
 * banner. The banner hides after a delay or on click or close, then shows the float ball.
 */
package com.mivarex.bsamagent.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivarex.bsamagent.AppMainActivity
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.StatusShareConn
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.glide.loadNormalAppIcon
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.Dispatchers

/**
 * Extends DialogShowAction, whose inherited nextDialogShowAction, hasChecked and stillAlive fields
 * link this helper to the following dialog and keep its state across repeated handleShowAction
 * calls.
 */
class TipSelfUpdateBannerHelper(private val activity: Activity, private val bannerRootView: View, private val ignoreTipUpdateDialog: Boolean) : DialogShowAction() {
    companion object {
        private const val TAG: String = "TipSelfUpdateBannerHelper"
        private const val BANNER_VISIBLE_MILLIS = 10000L
    }

    private lateinit var gameIconIv: ImageView

    private lateinit var appNameTv: TextView

    private lateinit var launchBtn: TextView

    private lateinit var cancelBtn: ImageView

    /**
     * Set once the banner has been shown and never cleared here; later handleShowAction calls then
     * show the float ball instead of passing on to the next dialog.
     */
    private var tipUpdateFlag = false

    /**
     * Bound to the main looper so the hide runnable touches views on the UI thread, and so the
     * click handlers can cancel its pending post.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val appPackage = CoreCenter.context.packageName

    /**
     * Must be called before any banner is shown, because showBannerInternal reads these lateinit
     * views and would throw if they were unset.
     */
    fun initHelper() {
        gameIconIv = bannerRootView.findViewById(R.id.iv_game_icon)
        appNameTv = bannerRootView.findViewById(R.id.tv_app_name)
        launchBtn = bannerRootView.findViewById(R.id.btn_launch)
        cancelBtn = bannerRootView.findViewById(R.id.btn_cancel)
    }

    private fun checkTipSelfUpdate(upgradeApp: UpgradeApp) {
        launchSilent(Dispatchers.Main) {
            // For example, with rate 3 and a reminder time stored yesterday, isToday is false, so
            // the banner shows and the stored time moves to now; a time stored earlier today skips
            // to the next dialog instead.
            when(upgradeApp.updateRate) {
                // 每天提示一次
                3 -> {
                    if (SPUtils.getInstance().contains("self_update_dialog_reminder")) {
                        if (DateUtils.isToday(SPUtils.getInstance().getLong("self_update_dialog_reminder"))) {
                            nextDialogShowAction?.handleShowAction()
                        } else {
                            showBannerInternal(upgradeApp)
                            updateBannerShowed()
                        }
                    } else {
                        showBannerInternal(upgradeApp)
                        updateBannerShowed()
                    }
                }
                // 只提示一次
                1 -> {
                    // The reminder key is shared with rate 3, so a time stored under either rate
                    // blocks the banner here.
                    if (SPUtils.getInstance().contains("self_update_dialog_reminder")) {
                        nextDialogShowAction?.handleShowAction()
                    } else {
                        showBannerInternal(upgradeApp)
                        updateBannerShowed()
                    }
                }
                // 每次都提示
                2 -> {
                    showBannerInternal(upgradeApp)
                    updateBannerShowed()
                }
                else -> {
                    nextDialogShowAction?.handleShowAction()
                }
            }
        }
    }

    /**
     * Each of the three listeners cancels the pending auto-hide, so it cannot fire after the
     * banner is already gone.
     */
    private fun showBannerInternal(upgradeApp: UpgradeApp) {
        Log.i(TAG, "show selfUpdate reminder banner")
        tipUpdateFlag = true
        stillAlive = true
        bannerRootView.visibility = View.VISIBLE
        reportTipSelfUpdateShow()
        gameIconIv.loadNormalAppIcon(upgradeApp.appIcon)
        // Tapping the banner body leaves stillAlive true, so later handleShowAction calls return
        // early; it passes false to startSetting, where the launch button passes true.
        bannerRootView.setOnClickListener {
            mHandler.removeCallbacks(hideBannerRunnable)
            bannerRootView.visibility = View.GONE
            (activity as AppMainActivity).showFloatBall()
            reportTipSelfUpdateClick()
            CommonStartActivity.startSetting("/prompt_self_update", upgradeApp, false)
        }
        launchBtn.setOnClickListener {
            stillAlive = false
            mHandler.removeCallbacks(hideBannerRunnable)
            bannerRootView.visibility = View.GONE
            (activity as AppMainActivity).showFloatBall()
            reportTipSelfUpdateClick()
            CommonStartActivity.startSetting("/prompt_self_update", upgradeApp, true)
        }
        cancelBtn.setOnClickListener {
            stillAlive = false
            mHandler.removeCallbacks(hideBannerRunnable)
            bannerRootView.visibility = View.GONE
            reportTipSelfUpdateClose()
            (activity as AppMainActivity).showFloatBall()
        }
        // The banner hides after BANNER_VISIBLE_MILLIS (10 s) unless a listener removes this
        // runnable first.
        mHandler.postDelayed(hideBannerRunnable, BANNER_VISIBLE_MILLIS)
    }

    private fun updateBannerShowed() {
        // Stores wall-clock millis under the key that checkTipSelfUpdate reads for rates 1 and 3.
        SPUtils.getInstance().put("self_update_dialog_reminder", System.currentTimeMillis())
    }

    override fun handleShowAction() {
        if (ignoreTipUpdateDialog) {
            Log.i(TAG, "home is deeplink, ignore")
            nextDialogShowAction?.handleShowAction()
            hasChecked = true
            return
        }
        // For repeat calls after the check, nothing happens while the banner is still up;
        // otherwise the float ball shows if a banner was displayed, else the chain continues.
        if (hasChecked) {
            Log.i(TAG, "banner checked, ignore")
            if (stillAlive) {
                return
            }
            if (tipUpdateFlag) {
                (activity as AppMainActivity).showFloatBall()
            } else {
                nextDialogShowAction?.handleShowAction()
            }
            return
        }
        if (activity.isDestroyed) {
            Log.i(TAG, "activity destroyed, ignore")
            return
        }
        // Going offline returns without setting hasChecked or calling the next action, so a later
        // call re-runs the whole check.
        if (!NetworkUtils.isConnected()) {
            return
        }
        if (!isNeedCheck()) {
            Log.i(TAG, "self_update is running")
            nextDialogShowAction?.handleShowAction()
            hasChecked = true
            return
        }
        val routeSource = AgentEnv.routeSource
        // Only the /desktop and /game_space route sources can show the banner; any other source,
        // null included, passes on.
        if (!TextUtils.equals(routeSource, "/desktop") && !TextUtils.equals(routeSource, "/game_space")) {
            Log.i(TAG, "start from $routeSource, ignore")
            nextDialogShowAction?.handleShowAction()
            hasChecked = true
            return
        }
        launchSilent {
            // Set as soon as the coroutine starts, so calls that arrive during the request take
            // the hasChecked branch instead of requesting again.
            hasChecked = true
            val appList = ArrayList<App>()
            // Asks about this app alone, sending its installed version code.
            appList.add(App(appPackage, AppUtils.getAppVersionCode(appPackage)))
            when (val result = Injection.provideAgentGameRepository(CoreCenter.context).checkUpdate(appList)) {
                is Result.Success -> {
                    if (result.data.isEmpty()) {
                        nextDialogShowAction?.handleShowAction()
                        return@launchSilent
                    }
                    // Merges with the download manager's existing map, and server entries
                    // overwrite by package name: for example, {a: X} plus [self: Y] gives {a: X,
                    // self: Y}.
                    val updateApps = HashMap<String, UpgradeApp>()
                    updateApps.putAll(Injection.provideCoreDownloadManager(CoreApp.appContext).updateApps)
                    for (updateApp in result.data) {
                        updateApps[updateApp.pkgName] = updateApp
                    }
                    Injection.provideCoreDownloadManager(CoreApp.appContext).resetUpdateApps(updateApps, true)
                    // Because the merged map keeps the earlier entries, the upgrade tip stays on
                    // if any app has an update, not only this one.
                    Injection.provideCoreDownloadManager(CoreApp.appContext).showUpgradeTip(updateApps.isNotEmpty())
                    if (updateApps.containsKey(appPackage) && updateApps[appPackage] != null) {
                        val upgradeApp = updateApps[appPackage]!!
                        // Only popupType 1 goes on to the rate check; any other value passes on.
                        if (upgradeApp.popupType == 1) {
                            checkTipSelfUpdate(upgradeApp)
                        } else {
                            nextDialogShowAction?.handleShowAction()
                        }
                    } else {
                        nextDialogShowAction?.handleShowAction()
                    }
                }
                is Result.Error -> {
                    // An error only logs and continues the chain; hasChecked is already true, so
                    // no retry follows.
                    nextDialogShowAction?.handleShowAction()
                    Log.i(TAG, "upgrade: upgrade info error ${result.exception}")
                }
            }
        }
    }

    /**
     * The auto-hide path clears stillAlive and reports a close, just as the close button does.
     */
    private val hideBannerRunnable = Runnable {
        Log.i(TAG, "receive hide banner")
        bannerRootView.visibility = View.GONE
        stillAlive = false
        reportTipSelfUpdateClose()
        (activity as AppMainActivity).showFloatBall()
    }

    /**
     * The three report methods send the same event and page and differ only in action: 1 for show,
     * 2 for click, 3 for close.
     */
    private fun reportTipSelfUpdateShow() {
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["page_url"] = "/prompt_self_update"
        paramMap["action"] = 1
        VerticalAnalytics.onEvent(1770019L, paramMap)
    }

    private fun reportTipSelfUpdateClick() {
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["page_url"] = "/prompt_self_update"
        paramMap["action"] = 2
        VerticalAnalytics.onEvent(1770019L, paramMap)
    }

    private fun reportTipSelfUpdateClose() {
        val paramMap = LinkedHashMap<String, Any>()
        paramMap["page_url"] = "/prompt_self_update"
        paramMap["action"] = 3
        VerticalAnalytics.onEvent(1770019L, paramMap)
    }

    /**
     * 自升级任务既未在本地运行、也未被共享服务下载时才需要检查
     */
    fun isNeedCheck(): Boolean {
        val routeSource = AgentEnv.routeSource
        // Describes this app's own package at its installed version; the result of
        // inspectAttribute is what isTaskRunning is asked about.
        val task = Task(pkgName = appPackage, appName = "",
            downURL = "", apkHash = "", apkSize = "-1",
            taskId = -1L, requireWiFi = 0, from = routeSource,
            subFrom = "/prompt_self_update",
            versionCode = CoreCenter.context.getVersionCode(appPackage).toString(),
            appIcon = "", startupType = 4)
        val inspectTask = task.inspectAttribute()
        // StatusShareConn is queried by package name alone; a true result from either check makes
        // this false, and handleShowAction then skips the banner.
        return (!com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(CoreCenter.context).isTaskRunning(inspectTask)
                && !StatusShareConn.get(CoreCenter.context).isDownloadingByOthers(appPackage))
    }
}
