package com.obdevex.ringsdk.callback

import com.obdevex.ringsdk.bean.DeviceOtaInfo

/** Answer of the firmware server: whether a newer firmware exists. */
interface DeviceOtaQueryCallback {
    fun OnDeviceOtaQueryResponse(otaInfo: DeviceOtaInfo)
}
