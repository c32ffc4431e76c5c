package com.obdevex.aizo.commend.callback

/** Packets the device sent that answer no request of the app. */
interface OnDeviceOtherHexListener {
    fun sendHex(data: ByteArray)
}
