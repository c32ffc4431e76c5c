package com.obdevex.aizo.sdk.callback

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoEmergencyCallback {
    fun emergency(timeMillis: Long, type: Int)
}
