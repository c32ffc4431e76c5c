package com.mivarex.bsaccount.utils

import android.content.Context
import android.provider.Settings
import android.util.Log
import miuix.core.util.SystemProperties

class SecureHelper(private val context: Context) {
    companion object {
        private const val TAG = "SecureHelper"
        private const val SETTING_VALUE_OFF = 0
    }

    //开启开发者选项指令
    // adb shell settings put global development_settings_enabled 1
    //关闭开发者选项指令
    // adb shell settings put global development_settings_enabled 0
    //开启禁用优化数指令
    // adb shell setprop persist.sys.miui_optimization false
    //开启禁用锁屏
     //adb shell settings put system bs_unlock_enter_system 1
    fun performingCTS(): Boolean {
        try {
            // check developer option
            val developModeOn = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED
            ) == 1
            //check stayAwake  is on
            val stayAwakeOn = Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.STAY_ON_WHILE_PLUGGED_IN
            ) != SETTING_VALUE_OFF

            /* check Lock Screen   */
            val lockScreenOff = Settings.System.getInt(
                context.contentResolver,
                "bs_unlock_enter_system",
                SETTING_VALUE_OFF
            ) == 1
            //check disable miui optimize
            val miuiOptimizeOff = !SystemProperties.getBoolean(
                "persist.sys.miui_optimization",
                !"1".equals(SystemProperties.get("ro.miui.cts"))
            )
            Log.i(
                TAG, "developerMode: $developModeOn"
                        + ", stayAwake: $stayAwakeOn"
                        + ", miuiOptimizationDisabled: $miuiOptimizeOff"
                        + ", lockScreenDisabled: $lockScreenOff"
            )
            return developModeOn && stayAwakeOn && miuiOptimizeOff && lockScreenOff
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

}
