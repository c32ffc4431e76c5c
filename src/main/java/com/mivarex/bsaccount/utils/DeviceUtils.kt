/*
 * Exposes the device IMEI through a property getter that computes it on every read. It never
 * throws: any exception is printed and yields an empty string.
 */
package com.mivarex.bsaccount.utils

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.mivarex.bsaccount.BSAccountApp
import com.blankj.utilcode.util.PhoneUtils
import kotlin.jvm.JvmStatic

object DeviceUtils {

    /**
     * Return the IMEI number
     */
    @JvmStatic
    val IMEI: String
        get() {
            return try {
                // On Android Q and above, it asks TelephonyManager for slot 0 and maps a null or
                // empty IMEI to "". If the service lookup returns null, or the SDK is older, it
                // falls back to PhoneUtils. A SecurityException from missing phone permission is
                // caught by the outer handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val telephonyManager = BSAccountApp.app.getSystemService(Context.TELEPHONY_SERVICE)
                    if (telephonyManager != null) {
                        val imei = (telephonyManager as TelephonyManager).getImei(0)
                        if (TextUtils.isEmpty(imei)) "" else imei
                    } else {
                        PhoneUtils.getIMEI()
                    }
                } else {
                    PhoneUtils.getIMEI()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }


}
