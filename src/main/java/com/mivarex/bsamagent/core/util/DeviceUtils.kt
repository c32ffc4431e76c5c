/*
 * Reads device identifiers and state through the shared CoreCenter context or a context passed in.
 * Identifier lookups catch exceptions and return an empty string on failure. State checks ask
 * system services directly.
 */
package com.mivarex.bsamagent.core.util

import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.push.library.client.PushProviderHelper
import com.blankj.utilcode.util.PhoneUtils

object DeviceUtils {

    private const val TAG = "DeviceUtils"

    @JvmStatic
    fun getIMEI(): String {
        try {
            // The IMEI comes from TelephonyManager slot 0 only on Android Q or later and only when
            // READ_PRIVILEGED_PHONE_STATE is granted. In every other case the PhoneUtils lookup is
            // used.
            var permissionStatus =
                    ContextCompat.checkSelfPermission(CoreCenter.context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
            Log.i(TAG, "permissionStatus=${permissionStatus}")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissionStatus == PackageManager.PERMISSION_GRANTED) {
                val tm = CoreCenter.context.getSystemService(Context.TELEPHONY_SERVICE)
                if (tm != null) {
                    return (tm as TelephonyManager).getImei(0)
                }
            }
            return PhoneUtils.getIMEI()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Any exception from either lookup ends up here, so callers get "" instead of an error.
        return ""
    }

    /**
     * 获取设备充电状态，是否正在充电
     */
    @JvmStatic
    fun isCharging(context: Context): Boolean {
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        // If the battery service is missing, the cast yields null and the device is reported as
        // not charging.
        return bm?.isCharging ?: false
    }

    /**
     * 存储是否低于最低预留空间
     */
    fun isStorageLow(context: Context): Boolean {
        val dir = context.getExternalFilesDir(null)
        if (dir != null) {
            val stat = StatFs(dir.absolutePath)
            val availableSize = stat.availableBytes
            val totalSize = stat.totalBytes

            // Storage counts as low when less than a tenth of the volume is free. On a 64 GB
            // volume that means under 6.4 GB available.
            return availableSize < totalSize/10
        }
        // If there is no external files directory, storage is treated as low.
        return true

    }

    fun isKeyguardLocked(context: Context): Boolean =
            (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

    fun isInteractive(context: Context): Boolean =
            (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    fun getOaid(context: Context): String {
        try {
            // The OAID is fetched by reflection from a static getOAID(Context), which is why
            // invoke gets a null receiver. If the class or method is missing, or the result is
            // null, the method returns "".
            val aClass = Class.forName("com.android.id.IdentifierManager")
            val method = aClass.getMethod("getOAID", Context::class.java)
            val value = method.invoke(null, context)
            return value?.toString() ?: ""
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    fun getUDID(): String {
        return PushProviderHelper.queryUDID(CoreCenter.context)
    }

}
