/*
 * Handles the exit dialog for AppMainActivity: viewing opens the ad with click analytics and
 * reports action 2, continuing reports action 3 and performs the normal back press, and showing
 * puts the stored drawable into the image and records an exposure.
 */
package com.mivarex.bsamagent

import com.mivarex.bsamagent.core.AgentEnv
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.util.AdHelper
import com.bumptech.glide.load.resource.gif.GifDrawable
import android.widget.ImageView

class ExitDialogCallback(private val adInfo: AdInfo, private val activity: AppMainActivity) : ExitDialogFragment.ExitDialogCallBack {
    override fun viewNow() {
        // Falls back to the global route source when the activity has no subFrom; missing config
        // values become 0 or empty strings.
        val subfrom = activity.subFrom ?: AgentEnv.routeSource
        val configData = activity.exitDialogConfigData
        val adId = configData?.id ?: 0
        val adType = configData?.jumpType?.toString() ?: ""
        val adTypeId = configData?.jumpTypeID?.toString() ?: ""
        val entity = AnalyticsExposureClickEntity("/exit_ad", subfrom, ad_id = adId, ad_url_type = adType, ad_url_type_id = adTypeId)
        AdHelper.openAd(activity, adInfo, "/exit_ad", entity)
        BSAMAgentEventUtils.reportAdAction(activity.exitDialogConfigData, "/exit_ad", 2)
    }

    override fun continueExit() {
        BSAMAgentEventUtils.reportAdAction(activity.exitDialogConfigData, "/exit_ad", 3)
        activity.superOnBackPressed()
    }

    override fun adShow(adImage: ImageView) {
        activity.exitDialogResource.let {
            // An animated GIF is set to loop forever and started before display; other drawables
            // are shown as they are.
            if (it is GifDrawable) {
                it.setLoopCount(GifDrawable.LOOP_FOREVER)
                it.start()
            }
        }
        adImage.setImageDrawable(activity.exitDialogResource)
        // Unlike viewNow, exposure uses an empty subFrom rather than the route source when none is
        // set.
        val subfrom = activity.subFrom ?: ""
        val recordEntity = AnalyticsExposureClickEntity("/exit_ad", subfrom)
        BSAMAgentEventUtils.recordPageExposure(recordEntity)
    }

    override fun dismissCallBack() {
    }
}
