package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.battery.PowerState

/** Battery level and working mode as the ring reports them. */
interface PowerStateCallback {
    fun PowerState(bean: PowerState)
}
