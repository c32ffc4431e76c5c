package com.obdevex.aizo.sdk.callback

import com.obdevex.aizo.sdk.bean.SleepDetail
import com.obdevex.aizo.sdk.bean.SleepTotal

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoSleepCallback {
    fun sleep(sleepTotal: SleepTotal?, detailList: List<SleepDetail>)
}
