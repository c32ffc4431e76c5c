/*
 * Three one-shot listeners that turn replies of the ring service into resumed coroutines. Each is
 * registered on the SDK's service callback under a key. On its first matching reply it unregisters
 * that key, then resumes its continuation if still active, with an empty cancel handler. Sport
 * replies with a type other than 0 are ignored, and the listener stays registered until one
 * arrives.
 */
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
    override fun onGetCurSportData(type: Int, timestamp: Long, step: Int, distance: Int, cal: Int, cursleeptime: Int, totalrunningtime: Int, steptime: Int) {
        if (type != 0) return
        // Unregistering before resuming keeps a second type-0 report from reaching a continuation
        // that has already been resumed.
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            // The reported timestamp is multiplied by 1000: a report time of 60 becomes 60000.
            continuation.resume(DailySportData(timestamp * 1000, step.toLong(), distance, cal)) {}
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
    override fun onGetCurSportData(type: Int, reportTime: Long, step: Int, distance: Int, cal: Int, cursleeptime: Int, totalrunningtime: Int, steptime: Int) {
        if (type != 0) return
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            // The reply's reportTime is not used. The record takes the constructor's timestamp
            // unscaled, unlike SportDataCallback.
            continuation.resume(DailySportData(timestamp, step.toLong(), distance, cal)) {}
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
    override fun onGetDeviceInfo(version: Int, macAddress: String?, vendorCode: String?, productCode: String?, crcResult: Int) {
        // The reply's parameters are not read; the result is whatever currentDeviceInfo returns at
        // this point.
        sdk.mServiceCallback.unregisterServiceCallback(key)
        if (continuation.isActive) {
            continuation.resume(sdk.mServiceCallback.currentDeviceInfo()) {}
        }
    }
}
