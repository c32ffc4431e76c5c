package com.obdevex.aizo.bean

import com.obdevex.aizo.commend.callback.OnBleRequrestCallback

/**
 * One request split into the pieces written one after another, with its sequence number.
 */
class SendPackage(private val byteList: MutableList<ByteArray>, val sn: Int) {
    private var requrestCallback: OnBleRequrestCallback? = null
    private var index = 0

    fun getByteList(): List<ByteArray> = byteList

    fun setRequrestCallback(callback: OnBleRequrestCallback?) {
        requrestCallback = callback
    }

    /** The next piece to write; null once every piece went out. */
    fun read(): ByteArray? = byteList.getOrNull(index)

    /** The piece read last was written. */
    fun poll() {
        index++
    }

    fun error(state: Int, t: Throwable?, uuid: String) {
        requrestCallback?.onError(state, t, uuid)
    }

    /** The whole package was sent, or not. */
    fun callBack(isSuccess: Boolean) {
        requrestCallback?.sendPackage(isSuccess)
    }
}
