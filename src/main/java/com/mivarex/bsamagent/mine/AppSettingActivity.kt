/*
 * Shows the settings screen: section labels, a version line, beta, privacy and update entries,
 * video auto-play and volume choices, and a logout button that follows the login state. Upgrade
 * info flows from SettingViewModel.mUpgradeInfo into the version label and, when it is null or
 * showFlag is set, into showUpdateDialog, which builds a bottom sheet whose buttons call
 * buttonClick to hand a Task to the core download manager. Download progress reaches the sheet
 * from mStatus observations and from a one-off query in statusJob, and both go through
 * updateViews. The video choices are Int values kept in SPUtils: the popups write them and
 * refreshChoiceView reads them back when a popup closes. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.mivarex.bsamagent.mine

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.Task
import com.mivarex.bsamagent.butler.download.DownloaderProxy
import com.mivarex.bsamagent.butler.download.downloader.DownloaderBrand
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.BaseActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arsenal.statistics.TBAnalyticsBean
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.showFlag
import com.mivarex.bsamagent.core.data.tipUpdateFlag
import com.mivarex.bsamagent.core.event.AccountChangedEvent
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.util.ActivityUtils
import com.mivarex.bsamagent.core.util.ClickTimeCheckUtils
import com.mivarex.bsamagent.core.util.SelfUpdateUtil
import com.mivarex.bsamagent.core.util.SizeUtil
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.core.util.getVersionCode
import com.mivarex.bsamagent.core.util.isSelfUpdateOnKaiserOrPenrose
import com.mivarex.bsamagent.core.view.CommonProgressButton
import com.mivarex.bsamagent.core.view.video.VideoControlCenter
import com.mivarex.bsamagent.databinding.ActivityAppSettingBinding
import com.mivarex.bsamagent.databinding.LayoutPopupVideoAutoBinding
import com.mivarex.bsamagent.databinding.LayoutPopupVideoVolumeBinding
import com.mivarex.bsamagent.detail.CommonBtnBindAdapter
import com.mivarex.bsamagent.util.setDownloadStatus
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppSettingActivity : BaseActivity() {
    private lateinit var binding: ActivityAppSettingBinding
    private val mViewModel by viewModels<SettingViewModel> { SettingModelFactory() }
    /**
     * The update bottom sheet and its content view are created together on the first newer-version
     * call to showUpdateDialog and then reused, so the texts set at creation are not refreshed on
     * later calls.
     */
    private var mDialog: BottomSheetDialog? = null
    private var mDialogView: View? = null
    /**
     * Built on the first buttonClick and reused by every later click, so its WiFi requirement is
     * fixed by the status seen at that first click.
     */
    private var task: Task? = null
    /**
     * Launched in GlobalScope, so it is not tied to the activity lifecycle; it is cancelled before
     * each relaunch and in onDestroy.
     */
    private var statusJob: Job? = null
    /**
     * Set from the intent before onCreate runs; if the extra is absent the injector stores null,
     * replacing "unknown".
     */
    @JvmField
    var subFrom: String? = "unknown"
    /**
     * Only passed to the view model when subFrom is "/prompt_self_update".
     */
    @JvmField
    var upgradeApp: UpgradeApp? = null
    /**
     * Keeps its default of false when the intent carries no such extra.
     */
    @JvmField
    var tipUpdateAutoFlag: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onAccountChangeEvent to be delivered; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        val args: Map<String, Any?> = mutableMapOf("page_url" to "/my/setting")
        VerticalAnalytics.onEvent(1770002, args)


        binding = DataBindingUtil.setContentView(this, R.layout.activity_app_setting)
        binding.introduceOne.findViewById<TextView>(R.id.tv_introduce).text =
            getString(R.string.setting_item_16)
        binding.introduceTwo.findViewById<TextView>(R.id.tv_introduce).text =
            getString(R.string.setting_item_23)
        binding.introduceThree.findViewById<TextView>(R.id.tv_introduce).text =
            getString(R.string.basic_setting)
        binding.introduceVideo.findViewById<TextView>(R.id.tv_introduce).text =
            getString(R.string.setting_item_24)

        binding.titleLayout.findViewById<ImageView>(R.id.image_back).setOnClickListener {
            finish()
        }
        binding.titleLayout.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.my_list_5)

        // Read once here, so the observer below compares each new upgrade against the version
        // installed when the screen opened; it may be null, and then no upgrade is ever shown as
        // newer.
        val currentCode = getVersionCode(mViewModel.appPackage)
        binding.tvVersion.setTextColor(Color.parseColor("#80000000"))
        binding.tvVersion.text =
            String.format(getString(R.string.current_version), mViewModel.versionName)
        // Arriving from the self-update prompt passes the upgrade carried by the intent and its
        // auto flag; any other source lets the view model load the info itself.
        if (subFrom == "/prompt_self_update") {
            mViewModel.updateUpgradeInfo(true, upgradeApp, tipUpdateAutoFlag)
        } else {
            mViewModel.updateUpgradeInfo()
        }
        // The beta and manual update entries exist only for this carrier; elsewhere they are
        // hidden, so updateUpgradeInfo(true) is reachable only through the initial call.
        if (CommonCarrier.isBSAMAgentUse()) {
            binding.itemBeta.setOnClickListener {
                CommonStartActivity.startBetaPage()
            }
        } else {
            binding.itemBeta.visibility = View.GONE
        }
        binding.itemPrivacy.setOnClickListener {
            CommonStartActivity.startPrivacyPage()
        }
        if (CommonCarrier.isBSAMAgentUse()) {
            binding.itemUpdate.setOnClickListener {
                mViewModel.updateUpgradeInfo(true)
            }
        } else {
            binding.itemUpdate.visibility = View.GONE
        }

        refreshChoiceView()
        binding.itemVideoPlay.setOnClickListener {
            showAutoPlayPopup()
        }
        binding.itemVideoVolume.setOnClickListener {
            showVolumeSettingPopup()
        }

        // Download status changes are forwarded to the update sheet; before the sheet exists
        // updateViews does nothing.
        mViewModel.mStatus.observe(this) {
            updateViews(it)
        }

        mViewModel.mPushShow.observe(this) {
            if (it) {
                binding.linPush.visibility = View.VISIBLE
            } else {
                binding.linPush.visibility = View.GONE
            }
        }
        // Example: upgrade versionCode 120 against installed 118 shows the new-version text; 118
        // against 118, or a null upgrade, restores the current-version text.
        mViewModel.mUpgradeInfo.observe(this) {
            if (it != null && currentCode != null && it.versionCode > currentCode) {
                binding.tvVersion.setTextColor(Color.parseColor("#00D062"))
                binding.tvVersion.text =
                    String.format(getString(R.string.new_version), it.versionName)
            } else {
                binding.tvVersion.setTextColor(Color.parseColor("#80000000"))
                binding.tvVersion.text =
                    String.format(getString(R.string.current_version), mViewModel.versionName)
            }

            // A null upgrade still goes to showUpdateDialog, which then only shows the no-update
            // toast; a non-null upgrade opens the dialog only when showFlag is set.
            if (it == null) {
                showUpdateDialog()
            } else if (it.showFlag) {
                showUpdateDialog()
            }
        }
        // With the system downloader this switch is hidden.
        if (DownloaderProxy.get().brand == DownloaderBrand.SYSTEM) {
            binding.ssiDataOn.visibility = View.GONE
        }
        // The auto update and subscribe auto-install switches are hidden on the toolbox carrier.
        if (CommonCarrier.isToolBoxUse()) {
            binding.ssiAutoUpdate.visibility = View.GONE
            binding.ssiSubscribeAutoInstall.visibility = View.GONE
        }

        binding.btnLogout.setOnClickListener {
            logout()
        }

        // Sets the logout button visibility from the repository's login state.
        checkLogin()
        initPageDurationBean(
            TBAnalyticsBean(
                pageName = "/setting",
                pageSrc = "tools&others"
            )
        )
    }

    /**
     * Maps the stored values to their summary text; any value other than 1 or 3, including an
     * unset key, shows the same text as the default.
     */
    private fun refreshChoiceView() {
        // Defaults to 2, which matches the else branch of the auto-play popup.
        val videoAutoPlay = SPUtils.getInstance().getInt("video_auto_play", 2)
        when (videoAutoPlay) {
            1 -> {
                binding.itemVideoPlay.setIntroduce(getString(R.string.setting_item_29))
            }
            3 -> {
                binding.itemVideoPlay.setIntroduce(getString(R.string.setting_item_30))
            }
            else -> {
                binding.itemVideoPlay.setIntroduce(getString(R.string.setting_item_26))
            }
        }
        // Defaults to 1 here, while the volume popup treats 2 and unknown values as its else case.
        val videoVolume = SPUtils.getInstance().getInt("video_volume_setting", 1)
        when (videoVolume) {
            1 -> {
                binding.itemVideoVolume.setIntroduce(getString(R.string.setting_item_31))
            }
            3 -> {
                binding.itemVideoVolume.setIntroduce(getString(R.string.setting_item_32))
            }
            else -> {
                binding.itemVideoVolume.setIntroduce(getString(R.string.setting_item_28))
            }
        }
    }

    /**
     * Runs on the main dispatcher because it changes view visibility after the repository check.
     */
    private fun checkLogin() {
        launchSilent(Dispatchers.Main) {
            val repository = Injection.provideMediatorRepository(this@AppSettingActivity)
            if (repository.isLogin()) {
                binding.btnLogout.visibility = View.VISIBLE
            } else {
                binding.btnLogout.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the profile first; if loading does not return Result.Success nothing is logged out and
     * the button is left as it is.
     */
    private fun logout() {
        launchSilent {
            val repository = Injection.provideMediatorRepository(this@AppSettingActivity)
            val loadProfileStatus = repository.loadProfile()
            if (loadProfileStatus is Result.Success) {
                val userProfile = loadProfileStatus.data
                // The toolbox carrier logs out through the repository directly, while other
                // carriers go through the view model.
                if (CommonCarrier.isToolBoxUse()) {
                    repository.logout(CoreCenter.getContext(), userProfile)
                } else {
                    mViewModel.compatibleLogout(userProfile)
                }
                // Re-reads the login state so the button hides once the logout has taken effect.
                checkLogin()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountChangeEvent(event: AccountChangedEvent) {
        Log.i("", "dana AccountChangedEvent")
        // Only flag 0 hides the button; other flags leave it unchanged.
        if (event.flag == 0) {
            binding.btnLogout.visibility = View.GONE
        }
    }

    /**
     * Called by the upgrade observer; it shows the no-update toast, or shows the sheet and
     * restores its download state.
     */
    private fun showUpdateDialog() {
        val appPackage = mViewModel.appPackage
        val currentCode = getVersionCode(appPackage)
        val upgrade = mViewModel.mUpgradeInfo.value
        // Both a missing upgrade and an unreadable installed version fall back to the no-update
        // toast.
        if (upgrade == null || currentCode == null) {
            ToastUtils.showShort(getString(R.string.setting_item_8))
            return
        }

        if (upgrade.versionCode > currentCode) {
            if (mDialog == null || mDialogView == null) {
                mDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
                mDialogView = View.inflate(this, R.layout.layout_update_dialog, null)
                mDialogView?.findViewById<TextView>(R.id.tv_version)?.text =
                    mViewModel.mUpgradeInfo.value!!.versionName
                mDialogView?.findViewById<TextView>(R.id.tv_size)?.text =
                    SizeUtil.getGameSize(mViewModel.mUpgradeInfo.value!!.size) + "MB"
                mDialogView?.findViewById<TextView>(R.id.tv_detail)?.text =
                    mViewModel.mUpgradeInfo.value!!.changeLog
                mDialogView?.findViewById<CommonProgressButton>(R.id.button_status)
                    ?.setOnClickListener {
                        buttonClick()
                    }
                mDialogView?.findViewById<Button>(R.id.update_late)?.setOnClickListener {
                    mDialog?.dismiss()
                }
                // Swaps the button row for the progress panel before starting the download, so the
                // user sees progress at once.
                mDialogView?.findViewById<Button>(R.id.update_now)?.setOnClickListener {
                    mDialogView?.findViewById<LinearLayout>(R.id.lin_button)?.visibility = View.GONE
                    mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)?.visibility =
                        View.VISIBLE
                    buttonClick()
                }
                mDialog?.setContentView(mDialogView!!)
            }
            // Cancelling the previous query keeps two status lookups from racing to set the same
            // views.
            statusJob?.cancel()
            statusJob = GlobalScope.launch(Dispatchers.Main) {
                val downloadManager = Injection.provideCoreDownloadManager(CoreCenter.getContext())
                val currentStatus: APPStatus = downloadManager.queryAppStatus(mViewModel.appPackage)
                // Only an active or paused download shows the progress panel; any other status
                // brings back the update buttons.
                if (currentStatus is APPStatus.Downloading || currentStatus is APPStatus.Paused) {
                    mDialogView?.findViewById<LinearLayout>(R.id.lin_button)?.visibility = View.GONE
                    mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)?.visibility =
                        View.VISIBLE
                    updateViews(currentStatus)
                } else {
                    mDialogView?.findViewById<LinearLayout>(R.id.lin_button)?.visibility =
                        View.VISIBLE
                    mDialogView?.findViewById<ConstraintLayout>(R.id.download_status)?.visibility =
                        View.GONE
                }
            }
            mDialog?.show()
            // When tipUpdateFlag is set the download starts without waiting for a tap.
            if (upgrade.tipUpdateFlag) {
                buttonClick()
            }
        } else {
            ToastUtils.showShort(getString(R.string.setting_item_8))
        }
    }

    /**
     * Picks the display name, builds the Task once, skips repeated taps within 1000 ms for the
     * same package, then passes the task, the upgrade and an analytics entity to
     * autoHandleDownload.
     */
    private fun buttonClick() {
        val upgrade = mViewModel.mUpgradeInfo.value ?: return
        // On devices where isSelfUpdateOnKaiserOrPenrose holds, a fixed string resource replaces
        // the upgrade's own app name.
        val appName = if (isSelfUpdateOnKaiserOrPenrose(applicationContext, mViewModel.appPackage)) {
            getString(R.string.lable4_kaiser_penrose_katyusha_patriot_mikoyan)
        } else {
            upgrade.appName
        }
        // Runs on every call, before the tap-interval check, with the new version code as a
        // string.
        SelfUpdateUtil.processOldTask(CoreCenter.getContext(), upgrade.versionCode.toString())
        if (task == null) {
            // If the current status is WaitingWiFi the task is built with requireWiFi 0 and
            // inspectWifi false, otherwise with requireWiFi 1 and the default inspection.
            task = if (mViewModel.mStatus.value is APPStatus.WaitingWiFi) {
                Task(
                    mViewModel.appPackage,
                    appName,
                    upgrade.appIcon,
                    downURL = upgrade.downloadUrl!!,
                    taskId = -1,
                    requireWiFi = 0,
                    from = AgentEnv.routeSource,
                    subFrom = subFrom,
                    apkHash = upgrade.apkHash,
                    versionCode = upgrade.versionCode.toString(),
                    apkSize = upgrade.size,
                    startupType = 4
                ).inspectAttribute(inspectWifi = false)
            } else {
                Task(
                    mViewModel.appPackage,
                    appName,
                    upgrade.appIcon,
                    downURL = upgrade.downloadUrl!!,
                    taskId = -1,
                    requireWiFi = 1,
                    from = AgentEnv.routeSource,
                    subFrom = subFrom,
                    apkHash = upgrade.apkHash,
                    versionCode = upgrade.versionCode.toString(),
                    apkSize = upgrade.size,
                    startupType = 4
                ).inspectAttribute()
            }
        }
        // A second tap on the same pkgName within 1000 ms returns here, after the task has already
        // been built.
        if (ClickTimeCheckUtils.isClickTimeShort(
                1000,
                upgrade.pkgName
            )
        ) {
            return
        }
        val downloadManager = Injection.provideCoreDownloadManager(CoreCenter.getContext())

        // With subFrom null the analytics pageSrc becomes an empty string.
        downloadManager.autoHandleDownload(task!!, mViewModel.mUpgradeInfo.value, AnalyticsExposureClickEntity(pageName = "/my/setting", pageSrc = subFrom ?: "", navigation = "/detect_self_update"))

    }

    /**
     * Shared by the mStatus observer and statusJob, so a status from either source gives the same
     * panel.
     */
    private fun updateViews(status: APPStatus) {
        // Does nothing until showUpdateDialog has created the sheet view.
        mDialogView?.run {
            this.findViewById<LinearLayout>(R.id.lin_button)?.visibility = View.GONE
            this.findViewById<ConstraintLayout>(R.id.download_status).visibility = View.VISIBLE
            //进度条
            val progress = this.findViewById<ProgressBar>(R.id.download_progress)
            val current = this.findViewById<TextView>(R.id.tv_current)
            val total = this.findViewById<TextView>(R.id.tv_total)
            val currentSpeed = this.findViewById<TextView>(R.id.tv_status)
            setDownloadStatus(progress, current, total, currentSpeed, status, null, null)
            //按钮
            val button = this.findViewById<CommonProgressButton?>(R.id.button_status)
            CommonBtnBindAdapter.updateBtnStatus(button, status)
        }
    }

    /**
     * Highlights the stored choice, saves a new choice on tap, and relies on the dismiss listener
     * to refresh the summary.
     */
    private fun showAutoPlayPopup() {
        val contentView = DataBindingUtil.inflate<LayoutPopupVideoAutoBinding>(
            LayoutInflater.from(this),
            R.layout.layout_popup_video_auto,
            null,
            false
        )
        val autoPlayPopup = PopupWindow(
            contentView.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Outside touches and focus let the popup close when the user taps elsewhere or presses
        // back, which also runs the dismiss listener.
        autoPlayPopup.isOutsideTouchable = true
        autoPlayPopup.isFocusable = true
        // Value 1 highlights llAutoAny, 3 highlights llAutoOff, and 2 or any other value
        // highlights llAutoWifi.
        val autoPlay = SPUtils.getInstance().getInt("video_auto_play", 2)
        when (autoPlay) {
            1 -> {
                contentView.llAutoAny.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivAutoAny.visibility = View.VISIBLE
            }
            3 -> {
                contentView.llAutoOff.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivAutoOff.visibility = View.VISIBLE
            }
            else -> {
                contentView.llAutoWifi.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivAutoWifi.visibility = View.VISIBLE
            }
        }
        // Only choice 1 sets VideoControlCenter.playUseFlow to true; choices 2 and 3 clear it.
        contentView.llAutoAny.setOnClickListener {
            saveKeyAndDismissPopup("video_auto_play", 1, autoPlayPopup)
            VideoControlCenter.playUseFlow = true
        }
        contentView.llAutoWifi.setOnClickListener {
            saveKeyAndDismissPopup("video_auto_play", 2, autoPlayPopup)
            VideoControlCenter.playUseFlow = false
        }
        contentView.llAutoOff.setOnClickListener {
            saveKeyAndDismissPopup("video_auto_play", 3, autoPlayPopup)
            VideoControlCenter.playUseFlow = false
        }
        // Restores the window alpha dimmed below and refreshes the summary text, whichever way the
        // popup closes.
        autoPlayPopup.setOnDismissListener {
            ActivityUtils.setWindowBackgroundAlpha(this, 1.0f)
            refreshChoiceView()
        }
        // The window is dimmed before showing; the dismiss listener must undo this or it would
        // stay dimmed.
        ActivityUtils.setWindowBackgroundAlpha(this, 0.7f)
        autoPlayPopup.showAsDropDown(binding.itemVideoPlay.getArrowView() as View)
    }

    /**
     * Works the same way as showAutoPlayPopup, on the volume key.
     */
    private fun showVolumeSettingPopup() {
        val contentView = DataBindingUtil.inflate<LayoutPopupVideoVolumeBinding>(
            LayoutInflater.from(this),
            R.layout.layout_popup_video_volume,
            null,
            false
        )
        val volumeSettingPopup = PopupWindow(
            contentView.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        volumeSettingPopup.isOutsideTouchable = true
        volumeSettingPopup.isFocusable = true
        // Value 1 highlights llVolumeOff, 3 highlights llVolumeState, and 2 or any other value
        // highlights llVolumeOn.
        val videoVolume = SPUtils.getInstance().getInt("video_volume_setting", 1)
        when (videoVolume) {
            1 -> {
                contentView.llVolumeOff.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivVolumeOff.visibility = View.VISIBLE
            }
            3 -> {
                contentView.llVolumeState.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivVolumeState.visibility = View.VISIBLE
            }
            else -> {
                contentView.llVolumeOn.setBackgroundColor(
                    resources.getColor(
                        R.color.green_1a00d062,
                        theme
                    )
                )
                contentView.ivVolumeOn.visibility = View.VISIBLE
            }
        }
        contentView.llVolumeOff.setOnClickListener {
            saveKeyAndDismissPopup("video_volume_setting", 1, volumeSettingPopup)
        }
        contentView.llVolumeState.setOnClickListener {
            saveKeyAndDismissPopup("video_volume_setting", 3, volumeSettingPopup)
        }
        contentView.llVolumeOn.setOnClickListener {
            saveKeyAndDismissPopup("video_volume_setting", 2, volumeSettingPopup)
        }
        volumeSettingPopup.setOnDismissListener {
            ActivityUtils.setWindowBackgroundAlpha(this, 1.0f)
            refreshChoiceView()
        }
        ActivityUtils.setWindowBackgroundAlpha(this, 0.7f)
        volumeSettingPopup.showAsDropDown(binding.itemVideoVolume.getArrowView() as View)
    }

    /**
     * Writes the value before dismissing, so the dismiss listener's refreshChoiceView already
     * reads the new value.
     */
    private fun saveKeyAndDismissPopup(key: String, videoAutoPlay: Int, autoPlayPopup: PopupWindow) {
        SPUtils.getInstance().put(key, videoAutoPlay)
        autoPlayPopup.dismiss()
    }

    override fun onDestroy() {
        // The GlobalScope job would otherwise keep running after the activity is gone.
        statusJob?.cancel()
        // Dismissing the sheet before super.onDestroy keeps its window from outliving the
        // activity.
        mDialog?.dismiss()
        super.onDestroy()
        mViewModel.destroy()
        EventBus.getDefault().unregister(this)
    }
}
