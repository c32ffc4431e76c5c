/*
 * Runs one step in a chain of startup dialogs: it fetches a popup ad config and preloads its image
 * with Glide. It then checks the stored show history to decide whether to open an
 * AdDialogFragment, and otherwise hands control to nextDialogShowAction. Control runs
 * handleShowAction → profile token → requestDialogConfig → loadAdResources → Glide listener →
 * handleAdDialogData on the main thread → showAdFragment → fragment callbacks. The inherited flags
 * hasChecked and stillAlive are shared across these steps to stop repeat requests and overlapping
 * dialogs. Two SPUtils keys, the last shown id_updatedTime pair and the last show time, carry
 * history between runs.
 */
package com.mivarex.bsamagent.util

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.bsamagent.AdDialogFragment
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.detail.utils.FormatLabelUtils
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference

/**
 * subFrom is the route source for analytics; when it is null, clicks fall back to
 * AgentEnv.routeSource, while exposures use an empty string.
 */
class AdDialogBannerHelper constructor(
    private val activity: FragmentActivity,
    private val subFrom: String?
) :
    DialogShowAction() {
    /**
     * Held weakly, so the helper does not keep a dismissed fragment alive; it is read only to test
     * whether the dialog is still showing.
     */
    private var adDialogFragment: WeakReference<AdDialogFragment>? = null
    /**
     * These are compared against adInfo.annButtonStyle in adShow; any other style value gets the
     * default animation.
     */
    private val AD_ANIMATION_DEFAULT = 1 //动效一
    private val AD_ANIMATION_TWO = 2 //动效二
    private val AD_ANIMATION_THREE = 3 //动效三
    override fun handleShowAction() {
        // hasChecked is set once a config arrives, so later calls skip the network. They do
        // nothing while this dialog is loading or alive, and otherwise pass straight on to the
        // next action.
        if (hasChecked) {
            Log.i(TAG, "hasChecked")
            if (stillAlive) {
                return
            }
            nextDialogShowAction?.handleShowAction()
            return
        }
        // The guards below return without calling nextDialogShowAction, so the chain stops here
        // and hasChecked stays false, letting a later call try again.
        if (activity.isDestroyed) {
            Log.i(TAG, "activity destroyed, ignore")
            return
        }
        if (!NetworkUtils.isConnected()) {
            Log.i(TAG, "no network, ignore")
            return
        }
        // If the fragment was collected or has no dialog, the expression is null, which is not
        // equal to true, so loading goes on.
        if ((adDialogFragment?.get()?.dialog)?.isShowing == true) {
            Log.i(TAG, "ad dialog showing")
            return
        }
        launchSilent {
            var token: String? = null
            // A failed profile load does not stop the request; the token simply stays null.
            when (val profileResult = CoreCenter.mediatorRepository.loadProfile()) {
                is Result.Success -> {
                    token = profileResult.data.accessToken
                }
                else -> {
                    Log.i("AppHomeModel", "getAdDialog: token is null")
                }
            }
            val request = DialogRequest(1)
            // On Error hasChecked is left false, so the next handleShowAction repeats the network
            // request.
            when (val response =
                CoreCenter.agentGameRepository.requestDialogConfig(token, request)) {
                is Result.Success -> {
                    loadAdResources(response.data)
                }
                is Result.Error -> {
                    nextDialogShowAction?.handleShowAction()
                    Log.i(TAG, "get ad error[${response.exception}]")
                }
            }
        }

    }


    private fun loadAdResources(adInfo: AdInfo) {
        // Set before the validity checks, so even a hidden or unusable config is not requested
        // again by this helper.
        hasChecked = true
        if (!adInfo.isShow ) {
            Log.i(TAG, "received ad but don't show")
            if (nextDialogShowAction != null) {
                nextDialogShowAction?.handleShowAction()
            }
            return
        }
        // TextUtils.isEmpty is also true for null, so a missing URL or a jumpType of zero or below
        // skips the ad.
        if (TextUtils.isEmpty(adInfo.gifImgUrl) ||  adInfo.jumpType <= 0) {
            Log.i(TAG, "ad resource error")
            if (nextDialogShowAction != null) {
                nextDialogShowAction?.handleShowAction()
            }
            return
        }
        // Marks the load as in progress, so calls arriving after hasChecked return instead of
        // starting the next action early.
        stillAlive = true

        // Takes the text after the last dot: for "x/y.gif", lastIndexOf gives 3, plus 1 is 4, and
        // substring yields "gif". With no dot the index becomes 0 and the whole URL is compared.
        // The comparison is case-sensitive, so "GIF" takes the plain drawable branch.
        val imgIndex = adInfo.gifImgUrl!!.lastIndexOf(".") + 1
        val imgType = adInfo.gifImgUrl!!.substring(imgIndex)
        if (imgType == "gif") {
            // asGif yields a GifDrawable that can be looped; submit() loads without a view target,
            // so the result arrives only through the listener.
            Glide.with(activity).asGif()
                .load(adInfo.gifImgUrl)
                .addListener(object : RequestListener<GifDrawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        Log.i(TAG, "ad resource load failed")
                        // Clears the loading flag before passing on, so later calls move straight
                        // to the next action.
                        stillAlive = false
                        if (nextDialogShowAction != null) {
                            nextDialogShowAction?.handleShowAction()
                        }
                        BSAMAgentEventUtils.reportAdAction(
                            adInfo,
                            "/popup_ad",
                            100,
                            "load_image_error"
                        )
                        // Returning false leaves Glide's own failure handling in place.
                        return false
                    }

                    override fun onResourceReady(
                        resource: GifDrawable,
                        model: Any?,
                        target: Target<GifDrawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Loop and start are set here because the drawable is only attached to an
                        // ImageView later, in adShow.
                        resource.setLoopCount(GifDrawable.LOOP_FOREVER)
                        resource.start()
                        handleAdDialogData(adInfo, resource)
                        return false
                    }
                })
                .submit()
        } else {
            //非gif图片
            Glide.with(activity).load(adInfo.gifImgUrl)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        Log.i(TAG, "ad resource load failed")
                        // Same failure path as the GIF branch: clear the flag, pass on, and report
                        // the load error.
                        stillAlive = false
                        if (nextDialogShowAction != null) {
                            nextDialogShowAction?.handleShowAction()
                        }
                        BSAMAgentEventUtils.reportAdAction(
                            adInfo,
                            "/popup_ad",
                            100,
                            "load_image_error"
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        handleAdDialogData(adInfo, resource)
                        return false
                    }
                }).submit()
        }
    }

    //处理弹窗数据
    private fun handleAdDialogData(adInfo: AdInfo, resource: Drawable) {
        // Moves to the main thread before checking the activity and creating or showing the
        // fragment.
        launchSilent(Dispatchers.Main) {
            Log.i(TAG, "show ad dialog")
            // Cleared here; showAdFragment sets it again only if the dialog is actually shown.
            stillAlive = false
            if (activity.isDestroyed) { //页面已经被销毁
                return@launchSilent
            }
            // A changed ad bypasses the frequency rules. Stored "5_a" against id 5 with
            // updatedTime "b" gives "5_b", which differs, so it shows. This only applies once some
            // pair has been stored; on a first run, or with id 0 or an empty updatedTime, the
            // frequency rules decide.
            if (adInfo.id != 0 && adInfo.updatedTime != ""
                && SPUtils.getInstance().contains("banner_announce_id_update_time")
                && SPUtils.getInstance().getString("banner_announce_id_update_time") != (adInfo.id.toString() + "_" + adInfo.updatedTime)) {
                showAdFragment(adInfo, resource)
                return@launchSilent
            }

            // Any other value logs and passes on to the next action without showing a dialog.
            when (adInfo.showFrequency) {
                // 显示频率（1-永久、2-每次、3-每天、4-每3天、5-每7天）
                1 -> { //永久
                    // Any recorded show time, even from an earlier ad, blocks this ad unless the
                    // id check above let it through.
                    if (SPUtils.getInstance().contains("banner_announce_show_time")) {
                        Log.i(TAG, "banner announce has shown")
                        nextDialogShowAction?.handleShowAction()
                        return@launchSilent
                    }
                    showAdFragment(adInfo, resource)
                }
                2 -> { //每次
                    // Shows on every run that reaches this step, with no history check.
                    showAdFragment(adInfo, resource)
                }
                3 -> { //每天
                    //上次展示时间是当天
                    if (SPUtils.getInstance().contains("banner_announce_show_time") &&
                        DateUtils.isToday(SPUtils.getInstance().getLong("banner_announce_show_time"))
                    ) {
                        Log.i(TAG, "banner announce has shown today")

                        nextDialogShowAction?.handleShowAction()
                        return@launchSilent
                    }
                    showAdFragment(adInfo, resource)
                }
                4 -> { //每3天
                    // Skips when FormatLabelUtils.isWithinDay reports the stored show time within
                    // 3 days; the 7-day case below works the same with 7.
                    if (SPUtils.getInstance().contains("banner_announce_show_time") &&
                        FormatLabelUtils.isWithinDay(
                            SPUtils.getInstance().getLong("banner_announce_show_time"),
                            3
                        )
                    ) {
                        Log.i(TAG, "banner announce has shown three day")

                        nextDialogShowAction?.handleShowAction()
                        return@launchSilent
                    }
                    showAdFragment(adInfo, resource)
                }
                5 -> { //每7天
                    if (SPUtils.getInstance().contains("banner_announce_show_time") &&
                        FormatLabelUtils.isWithinDay(
                            SPUtils.getInstance().getLong("banner_announce_show_time"),
                            7
                        )
                    ) {
                        Log.i(TAG, "banner announce has shown seven day")
                        nextDialogShowAction?.handleShowAction()
                        return@launchSilent
                    }
                    showAdFragment(adInfo, resource)

                }
                else -> {
                    Log.i(TAG, "banner announce illegal showFrequency")
                    nextDialogShowAction?.handleShowAction()
                }
            }
        }
    }

    //展示弹窗
    private fun showAdFragment(adInfo: AdInfo, resource: Drawable) {
        // Reports before the history is written and the fragment is created.
        BSAMAgentEventUtils.reportAdAction(adInfo, "/popup_ad", 1)
        //记录数据展示时间
        SPUtils.getInstance().put(
            "banner_announce_id_update_time",
            adInfo.id.toString() + "_" + adInfo.updatedTime
        )
        // Both keys are written at display time; they feed the id and frequency checks in
        // handleAdDialogData on later runs.
        SPUtils.getInstance().put("banner_announce_show_time", System.currentTimeMillis())
        // Stays true until dismissCallBack, so repeated handleShowAction calls return while the
        // dialog is alive.
        stillAlive = true
        val fragment = AdDialogFragment()
        adDialogFragment = WeakReference(fragment)
        fragment.setAdDialogCallBack(object : AdDialogFragment.AdDialogCallBack {
            override fun adClick() {
                // Built at click time with the route-source fallback and the ad's id, jumpType and
                // jumpTypeID as strings.
                val analyticsExposureClickEntity = AnalyticsExposureClickEntity(
                    "/popup_ad", subFrom
                        ?: AgentEnv.routeSource,
                    appID = adInfo.id,
                    appType = adInfo.jumpType.toString(),
                    appAppstore = adInfo.jumpTypeID.toString()
                )
                BSAMAgentEventUtils.reportAdAction(adInfo, "/popup_ad", 2)
                AdHelper.openAd(activity, adInfo, null, analyticsExposureClickEntity)
            }

            @SuppressLint("ResourceType")
            override fun adShow(adImage: ImageView, adView: LottieAnimationView, adText: TextView, adTips: ImageView) {
                // Set again when the fragment binds its views, keeping the flag true for the
                // dialog's lifetime.
                stillAlive = true
                adImage.setImageDrawable(resource)
                if (adInfo.canShowAnnLogo()) {
                    adTips.visibility = View.VISIBLE
                } else {
                    adTips.visibility = View.GONE
                }
                // The running animation is cancelled before a new asset is set, so the button
                // never plays the previous style.
                adView.cancelAnimation()
                if (adInfo.annButtonStyle == AD_ANIMATION_DEFAULT) {
                    adView.setAnimation("screen/screen_anim_def.json")
                } else if (adInfo.annButtonStyle == AD_ANIMATION_TWO) {
                    adView.setAnimation("screen/screen_anim_two.json")
                } else if (adInfo.annButtonStyle == AD_ANIMATION_THREE) {
                    adView.setAnimation("screen/screen_anim_three.json")
                } else {
                    adView.setAnimation("screen/screen_anim_def.json")
                }
                adView.playAnimation()
                if (adInfo.annLogoTitle.isNullOrBlank()) {
                    adText.text = StringUtils.getString(R.string.annLogo_title_def)
                } else {
                    // The value is a text size in px converted to dp: titles of up to 7 characters
                    // get 54, 8 to 10 get 40, and longer ones get 34. A 9-character title takes
                    // 40f into px2dp.
                    var padding = 34f
                    if (adInfo.annLogoTitle != null && adInfo.annLogoTitle!!.length <= 7) {
                        padding = 54f
                    } else if (adInfo.annLogoTitle != null && adInfo.annLogoTitle!!.length <= 10) {
                        padding = 40f
                    }
                    adText.textSize = SizeUtils.px2dp(padding).toFloat()
                    adText.text = adInfo.annLogoTitle
                }

                // Unlike the click entity, this uses an empty string rather than
                // AgentEnv.routeSource when subFrom is null.
                val analyticsExposureClickEntity = AnalyticsExposureClickEntity(
                    "/popup_ad", subFrom ?: ""
                )
                BSAMAgentEventUtils.recordPageExposure(analyticsExposureClickEntity)

                // Only these two jumpType values send the extra post-content exposure.
                if (adInfo.jumpType == 12 || adInfo.jumpType == 4) {
                    BSAMAgentEventUtils.reportPostContentExposure(
                        analyticsExposureClickEntity,
                        adInfo
                    )
                }

            }

            override fun dismissCallBack() {
                // The chain continues only after the user closes the dialog, and the alive flag is
                // cleared afterwards.
                nextDialogShowAction?.handleShowAction()
                stillAlive = false
            }

            override fun adCancel() {
                BSAMAgentEventUtils.reportAdAction(adInfo, "/popup_ad", 3)
            }
        })
        // The tag "adDialog" names the fragment in the activity's support fragment manager.
        fragment
            .showAllowingStateLoss(activity.supportFragmentManager, "adDialog")
    }


    companion object {
        private const val TAG = "AdDialogBannerHelper"

    }
}
