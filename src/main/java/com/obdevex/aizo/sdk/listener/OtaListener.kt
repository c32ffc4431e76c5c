package com.obdevex.aizo.sdk.listener

import com.obdevex.aizo.sdk.bean.OtaFileBean

/** Progress and end of sending update files to the watch. */
interface OtaListener {
    fun otaProgress(otaFileBean: OtaFileBean, progress: Float)

    fun success(otaFileBean: OtaFileBean)

    fun error(otaFileBean: OtaFileBean, errorInt: Int)
}
