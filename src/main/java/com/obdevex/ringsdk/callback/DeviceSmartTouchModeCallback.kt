package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.DeviceSmartTouchMode

/** The ring's single-tap gesture setting, null when it did not answer. */
interface DeviceSmartTouchModeCallback {
    fun result(mode: DeviceSmartTouchMode?)
}
