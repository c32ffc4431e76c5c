package com.mivarex.bsamagent.util

import android.content.Context
import com.google.gson.Gson
import com.mivarex.bsamagent.arsenal.ArsenalAgent
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

/**
 * Opens what an ad (float ball, pop-up, exit dialog, Dart's openAd) points to. The jump types of
 * an AdInfo are the splash ad's, so the ad goes through ArsenalAgent.splashAdJump; the callers
 * report the click themselves with the entity.
 */
object AdHelper {
    fun openAd(context: Context, adInfo: AdInfo, from: String?, entity: AnalyticsExposureClickEntity?) {
        ArsenalAgent.splashAdJump(context, Gson().toJson(adInfo), entity?.subFrom ?: from ?: "")
    }
}
