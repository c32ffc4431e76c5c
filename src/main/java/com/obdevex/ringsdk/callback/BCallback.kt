package com.obdevex.ringsdk.callback

/** Whether a request to the ring succeeded. */
interface BCallback {
    fun result(r: Boolean)
}
