package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.sos.DeviceSos

/** SOS events of the ring. */
interface DeviceSosCallback {
    fun deviceSos(bean: DeviceSos)
}
