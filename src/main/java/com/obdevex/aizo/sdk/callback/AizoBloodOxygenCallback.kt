package com.obdevex.aizo.sdk.callback

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoBloodOxygenCallback {
    fun bloodOxygen(timeMillis: Long, bloodOxygen: Int, isImmediate: Boolean)
}
