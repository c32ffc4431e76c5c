package com.obdevex.aizo.commend.callback

import com.obdevex.aizo.bean.BlePkgByte

/**
 * Outcome of one framed request: the reply packet, an error, and whether the send itself went out.
 */
interface OnBleRequrestCallback {
    fun onError(state: Int, t: Throwable?, uuid: String)

    fun onSuccess(blePkgByte: BlePkgByte)

    fun sendPackage(isSuccess: Boolean)
}
