package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.obdevex.ringsdk.be.DeviceConfig
import com.obdevex.ringsdk.callback.DeviceConfigCallback

/** Logs the monitoring settings and features the ring reports after connecting. */
class InitDeviceConfigCallback : DeviceConfigCallback {
    override fun deviceConfig(bean: DeviceConfig) {
        Log.i(AizoSDKImpl.TAG, "device config $bean")
    }
}
