package com.obdevex.ringsdk.ota

/** Steps of one firmware update. */
interface OtaListener {
    fun otaStart()

    fun onProgress(progress: Int, msg: String? = null)

    fun onError(errorInt: Int)

    fun otaSuccess()

    fun connectStatus(connect: Int)
}
