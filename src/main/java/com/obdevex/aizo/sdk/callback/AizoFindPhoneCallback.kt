package com.obdevex.aizo.sdk.callback

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoFindPhoneCallback {
    fun startFindPhone()
    fun stopFindPhone()
}
