package com.obdevex.aizo.sdk.result

/** The device's state block: battery level ([electricity], 0-100), whether it is charging, its work mode. */
data class DeviceStatus(
    val electricity: Int = 0,
    val isCharging: Boolean = false,
    val workMode: Int = 0,
)
