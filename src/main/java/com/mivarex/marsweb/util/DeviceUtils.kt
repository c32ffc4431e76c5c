/*
 * Reads the device IMEI. It uses the platform TelephonyManager when the privileged phone-state
 * permission is granted, otherwise it falls back to PhoneUtils. Any exception makes it return an
 * empty string.
 */
package com.mivarex.marsweb.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.PhoneUtils

object DeviceUtils {
    private const val TAG = "DeviceUtils"
    @JvmStatic
    fun getIMEI(context: Context): String {
        return try {
            var imeiString = ""
            val permissionStatus = ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
            Log.i(TAG, "permissionStatus=$permissionStatus")
            // 无系统服务时退回到 PhoneUtils
            val telephonyManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissionStatus == PackageManager.PERMISSION_GRANTED) {
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            } else {
                null
            }
            if (telephonyManager != null) {
                // Slot index 0 asks for the first SIM slot's IMEI.
                imeiString = telephonyManager.getImei(0)
            } else {
                imeiString = PhoneUtils.getIMEI()
            }
            imeiString;
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
