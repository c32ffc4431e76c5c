package com.obdevex.aizo.commend.callback

/** Raw bytes from the device, before any packet parsing. */
interface OnOriginalHexListener {
    fun sendHex(data: ByteArray)
}
