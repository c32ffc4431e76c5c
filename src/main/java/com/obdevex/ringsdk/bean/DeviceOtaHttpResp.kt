package com.obdevex.ringsdk.bean

/** The firmware server's answer: above 0 when [packlist] holds a newer firmware for the ring. */
data class DeviceOtaHttpResp(
    val upgradable: Int = 0,
    val packlist: List<DeviceOtaPack> = emptyList(),
)
