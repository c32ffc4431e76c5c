package com.obdevex.aizo.commend.callback

/** The pairing handshake with the device: started, and its result code. */
interface OnBtAuthListener {
    fun authStart()

    fun authResult(result: Int)
}
