package com.obdevex.ringsdk.callback

/** A number the ring answered (a state or a result code). */
interface ICallback {
    fun result(r: Int)
}
