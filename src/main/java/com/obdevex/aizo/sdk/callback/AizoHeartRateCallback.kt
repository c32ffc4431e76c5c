package com.obdevex.aizo.sdk.callback

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoHeartRateCallback {
    fun heartRate(timeMillis: Long, heartRate: Int, isImmediate: Boolean)
}
