package com.obdevex.ringsdk.ota.realtel_model

import com.obdevex.ringsdk.context
import com.realsil.sdk.core.RtkConfigure
import com.realsil.sdk.core.RtkCore
import com.realsil.sdk.dfu.RtkDfu

/** Starts the Realtek update SDK the RTL rings are updated with ([debug] turns on its logs). */
object RtaManager {
    fun init(debug: Boolean) {
        RtkCore.initialize(context, RtkConfigure.Builder().debugEnabled(debug).printLog(debug).build())
        RtkDfu.initialize(context, debug)
    }
}
