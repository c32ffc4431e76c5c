package com.obdevex.aizo.sdk.callback

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoPressureCallback {
    fun pressure(timeMillis: Long, pressure: Int, isImmediate: Boolean)
}
