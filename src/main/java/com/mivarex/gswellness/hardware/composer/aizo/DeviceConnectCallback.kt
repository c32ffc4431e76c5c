/*
 * Tracks the ring's Bluetooth connection by storing a DeviceState in aizoSDKImpl.mDeviceState and
 * broadcasting it through HwDispatcher's notification sender. On connect it also reports the bound
 * device by stored name and current MAC, then on the main thread resyncs device state and sends
 * the stored heart-rate interval. Disconnect and error only publish a new state.
 */
package com.mivarex.gswellness.hardware.composer.aizo

import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.control.HwPersistence
import com.mivarex.gswellness.hardware.composer.model.DeviceState
import com.mivarex.gswellness.hardware.composer.utils.launchMain
import com.obdevex.aizo.sdk.callback.AizoDeviceConnectCallback
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logIx

class DeviceConnectCallback(private val aizoSDKImpl: AizoSDKImpl) : AizoDeviceConnectCallback {
    override fun connect() {
        Log.i(AizoSDKImpl.TAG, "device connect")
        logIx("蓝牙回调已经连接")
        // A missing stored name falls back to an empty string, so the bound-device notice is still
        // sent.
        val deviceName = HwPersistence.instance().decodeString("connect_device_name") ?: ""
        ServiceSdkCommandV2.notifyBoundDevice(
            deviceName,
            DeviceManager.getMac()!!,
            object : BCallback {
                override fun result(b: Boolean) {
                    if (b) {
                        // Connection priority is requested only after the SDK confirms the bound
                        // device.
                        ServiceSdkCommandV2.requestConnectionPriority()
                        logIx("notifyBoundDevice true")
                    }
                }
            }
        )

        val state = DeviceState(-1, 0, -2)
        // mDeviceState is set before the broadcast, so it already holds the new state when
        // listeners run.
        aizoSDKImpl.mDeviceState = state
        HwDispatcher.instance().notificationSender()
            .onDeviceStateChanged(state)
        launchMain {
            aizoSDKImpl.syncDeviceState()
            var time = HwPersistence.instance().decodeInt("hr_monitor_time")
            // An unset or non-positive stored interval, for example 0, is replaced with 120 before
            // it is sent.
            if (time <= 0) {
                time = 120
            }
            aizoSDKImpl.setHrMeasureTime(time)
        }
    }

    override fun disconnect() {
        Log.i(AizoSDKImpl.TAG, "device disconnect")
        val state = DeviceState(-3, 0, -7)
        aizoSDKImpl.mDeviceState = state
        HwDispatcher.instance().notificationSender()
            .onDeviceStateChanged(state)
    }

    override fun connectError(throwable: Throwable, error: Int) {
        Log.i(AizoSDKImpl.TAG, "device connect error $error", throwable)
        // The SDK's error code is passed through unchanged as the state's third value.
        val state = DeviceState(-3, 0, error)
        aizoSDKImpl.mDeviceState = state
        HwDispatcher.instance().notificationSender()
            .onDeviceStateChanged(state)
    }
}
