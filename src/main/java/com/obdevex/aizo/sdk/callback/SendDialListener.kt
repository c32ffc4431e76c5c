package com.obdevex.aizo.sdk.callback

/** Progress and end of sending a watch face. */
interface SendDialListener {
    fun progress(progress: Int)

    fun success()

    fun error(throwable: Throwable, state: Int)
}
