package com.obdevex.aizo.sdk.listener

/** Lets the app accept or refuse a workout the watch starts, pauses, resumes or ends. */
interface AizoSportListener {
    fun start(): Boolean

    fun pause(): Boolean

    fun pursue(): Boolean

    fun end(): Boolean
}
