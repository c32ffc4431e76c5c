package com.obdevex.aizo.commend.callback

/**
 * Reply bytes of a hex request, or its error state.
 */
interface OnBleRequrestHexListener {
    fun onError(errorCode: Int, t: Throwable?)

    fun onSuccess(array: ByteArray)
}
