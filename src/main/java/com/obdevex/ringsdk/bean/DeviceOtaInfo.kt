package com.obdevex.ringsdk.bean

/** Answer of the firmware server: above 0 when [otaPackageList] holds a newer firmware. */
data class DeviceOtaInfo(
    val upgradable: Int = 0,
    val otaPackageList: List<OtaPackage> = emptyList(),
)
