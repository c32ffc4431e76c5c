package com.obdevex.ringsdk.bean

/** The ring's touch gestures: on or off, and which mode they drive. */
data class DeviceSmartTouchMode(
    val touchSwitch: Int = 0,
    val touchMode: Int = 0,
)
