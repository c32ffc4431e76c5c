package com.mivarex.gswellness.hardware.composer.huadu

import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.model.DailySportData
import com.mivarex.gswellness.hardware.composer.model.DeviceInfo

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes with the first current-sport report (type 0) after the query, then unregisters.
 */
class SportDataCallback(
    private val continuation: CancellableContinuation<DailySportData>,
    private val sdk: HuaDuSDKImpl,
    private val key: String
) : HDServiceCallbackAdapter() {
    override fun onGetCurSportData(p0: Int, p1: Long, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int) {
        if (p0 != 0) return
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            continuation.resume(DailySportData(p1 * 1000, p2.toLong(), p3, p4)) {}
        }
    }
}

/**
 * Like SportDataCallback, but the record carries the day's timestamp it was asked for.
 */
class DayDataCallback(
    private val timestamp: Long,
    private val continuation: CancellableContinuation<DailySportData>,
    private val sdk: HuaDuSDKImpl,
    private val key: String
) : HDServiceCallbackAdapter() {
    override fun onGetCurSportData(p0: Int, p1: Long, p2: Int, p3: Int, p4: Int, p5: Int, p6: Int, p7: Int) {
        if (p0 != 0) return
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            continuation.resume(DailySportData(timestamp, p2.toLong(), p3, p4)) {}
        }
    }
}

/**
 * Resumes with the device info the service callback has just cached from the ring's answer.
 */
class DeviceInfoCallback(
    private val continuation: CancellableContinuation<DeviceInfo>,
    private val sdk: HuaDuSDKImpl,
    private val key: String
) : HDServiceCallbackAdapter() {
    override fun onGetDeviceInfo(p0: Int, p1: String?, p2: String?, p3: String?, p4: Int) {
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            continuation.resume(sdk.mServiceCallback.currentDeviceInfo()) {}
        }
    }
}
