package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.be.DeviceConfig

/** The ring's monitoring settings and supported features, once it reports them. */
interface DeviceConfigCallback {
    fun deviceConfig(bean: DeviceConfig)
}
