/*
 * Routes broadcast intents either to the remote keepfit service held in mService or to classic
 * Bluetooth bonding helpers. It picks the branch by comparing the intent action without regard to
 * case. The ECG and factory-test branches return early, and the other actions go through one
 * if/else chain. An action that matches none of them does nothing. When mService is null, remote
 * calls are skipped and a line is logged; a RemoteException is printed rather than rethrown.
 */
package com.mivarex.gswellness.hardware.composer.huadu

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Log

import com.mivarex.gswellness.hardware.composer.huadu.utils.HDSysUtils
import com.sxr.sdk.ble.keepfit.aidl.IRemoteService

class HDActionReceiver(private val mService: IRemoteService?) : BroadcastReceiver() {
    private val TAG = HDActionReceiver::class.simpleName
    /**
     * Schedules a bond attempt on the main looper 100 ms ahead, and after each attempt schedules
     * the next with leftTimes lowered by one, whatever the attempt returned. Starting from 10, as
     * onReceive does, gives 11 attempts (10 down to 0), about 100 ms apart, so roughly 1.1 s in
     * all. A start of 0 or below still makes exactly one attempt.
     */
    private fun tryBondDevice(bd: BluetoothDevice, leftTimes: Int) {
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    val boundDeviceAPI = HDSysUtils.boundDeviceAPI(bd)
                    Log.i(TAG, "create bond device $leftTimes : $boundDeviceAPI")
                    if (leftTimes > 0) {
                        tryBondDevice(bd, leftTimes - 1)
                    }
                }, 100)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // action may be null; the nullable String.equals extension then returns false for every
        // comparison below, so no branch runs.
        val action = intent.action
        if (action.equals(HDBleService.ECG_SWITCH, ignoreCase = true)) {
            // Missing extras fall back to state false and mode 0, and those defaults are what
            // reach setEcgMode.
            val state = intent.getBooleanExtra("state", false)
            val mode = intent.getIntExtra("mode", 0)
            try {
                if (mService != null) {
                    mService.setEcgMode(state, mode)
                } else {
                    Log.i(TAG, "service null cannot set ecg mode")
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }
        if (action.equals(HDBleService.FACTORYMODE_TEST_SWITCH, ignoreCase = true)) {
            // Here the "mode" extra is read as a boolean, while the ECG branch reads the same key
            // as an int. A sender must put a boolean under this key, or the default false is used.
            val state = intent.getBooleanExtra("mode", false)
            try {
                if (mService != null) {
                    mService.startFactoryTestMode(state)
                } else {
                    Log.i(TAG, "service null cannot set start factory mode")
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            return
        }
        if (action.equals("demoACTION_NOTIFY_CLASSIC_BT_NEED_CONNECT", ignoreCase = true)) {
            // 连接此处暂不实现
        } else if (action.equals("demoACTION_NOTIFY_CLASSIC_BT_RETRY_BOND", ignoreCase = true)) {
            val deviceMac = intent.getStringExtra("deviceMac")
            val bd = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceMac)!!
            // Gives 10 retries after the first attempt; tryBondDevice controls the spacing.
            tryBondDevice(bd, 10)
        } else if (action.equals("demoACTION_NOTIFY_CLASSIC_BT_CREATE_BOND", ignoreCase = true)) {
            val device = intent.getParcelableExtra<BluetoothDevice>("device")
            val b = HDSysUtils.boundDeviceAPI(device)
            Log.i(TAG, "create bond device: $b")
        } else if (action.equals("demoACTION_REQUEST_DIAL_JSON_CONTENT", ignoreCase = true)) {
            var fileJsonData = intent.getStringExtra("fw")
            // A missing "fw" extra becomes an empty string, so getDialServerInfo always receives a
            // non-null argument.
            if (fileJsonData == null) fileJsonData = ""
            try {
                Log.i(TAG, "request dial json content: $fileJsonData")
                if (mService != null) {
                    mService.getDialServerInfo(fileJsonData)
                } else {
                    Log.i(TAG, "service null cannot get dial server info")
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }
}
