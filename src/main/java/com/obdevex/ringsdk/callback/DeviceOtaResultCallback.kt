package com.obdevex.ringsdk.callback

/** Progress and end of a firmware update. */
interface DeviceOtaResultCallback {
    fun onSuccess()

    fun onFail(state: Int)

    fun onProgress(progress: Int)
}
