/*
 * Averages blood-oxygen readings collected while registered as a service callback and reports the
 * result through HwDispatcher. startMonitor only registers, and readings arrive via
 * onReceiveSensorData. The monitor ends in one of three ways. run is treated as a timeout and also
 * sends callRemoteOpenBlood(false). Sensor type 2 reporting state 0 removes this Runnable from
 * TaskExecutor and reports without that call. A disconnect removes the Runnable, sends the close
 * call, unregisters and reports TrainingResult(-1, 2, 0.0) without any average.
 */
package com.mivarex.gswellness.hardware.composer.huadu.diagnosis

import android.util.Log
import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.huadu.HDServiceCallbackImpl
import com.mivarex.gswellness.hardware.composer.huadu.RemoteCall
import com.mivarex.gswellness.hardware.composer.huadu.adapter.HDServiceCallbackAdapter
import com.mivarex.gswellness.hardware.composer.model.TrainingResult
import com.mivarex.gswellness.hardware.composer.utils.TaskExecutor
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService
import java.util.UUID

/**
 * 血氧检测
 */
class Spo2MonitorTask(private val mService: IRemoteService?,
                      private val mRemoteCall: RemoteCall,
                      private val mServiceCallback: HDServiceCallbackImpl)
    : HDServiceCallbackAdapter(), Runnable {

    private val TAG = Spo2MonitorTask::class.simpleName

    /**
     * Random per instance; the same key is unregistered in both endMonitor and the disconnect
     * path.
     */
    private val callbackKey = UUID.randomUUID().toString()

    private val oxygenList = ArrayList<Int>()

    fun startMonitor() {
        mServiceCallback.registerServiceCallback(callbackKey, this)
    }

    private fun endMonitor(timeout: Boolean) {
        Log.i(TAG, "endMonitor timeout=$timeout")
        if (timeout) {
            closeBloodPressure()
        }
        mServiceCallback.unregisterServiceCallback(callbackKey)
        // Only positive readings are stored, so [96, 98, 97] gives 97.0; with none the average is
        // 0.0.
        val average = if (oxygenList.size > 0) oxygenList.average() else 0.0
        Log.i(TAG, "endMonitor average=$average")
        val result = TrainingResult(0, 2, average)
        HwDispatcher.instance().notificationSender().trainingResultNotification(result)
    }

    private fun closeBloodPressure() {
        // The result is only logged; the monitor ends the same way whatever it returns.
        val res = mRemoteCall.callRemoteOpenBlood(mService, false)
        Log.i(TAG, "closeBloodTraining res=$res")
    }

    override fun onConnectStateChanged(state: Int) {
        when (state) {
            0, 1 -> {
                TaskExecutor.removeTask(this)
                closeBloodPressure()
                mServiceCallback.unregisterServiceCallback(callbackKey)
                val result = TrainingResult(-1, 2, 0.0)
                HwDispatcher.instance().notificationSender().trainingResultNotification(result)
            }
        }
    }

    override fun onSensorStateChange(type: Int, state: Int) {
        when (type) {
            2 -> {
                when (state) {
                    0 -> {
                        // Removing the pending Runnable first keeps run from calling endMonitor a
                        // second time.
                        TaskExecutor.removeTask(this)
                        endMonitor(false)
                    }
                }
            }
        }
    }

    override fun onReceiveSensorData(heartrate: Int, systolicPressure: Int, diastolicPressure: Int, oxygen: Int, fatigueValue: Int) {
        if (oxygen > 0) {
            oxygenList.add(oxygen)
        }
    }

    override fun run() {
        endMonitor(true)
    }
}
