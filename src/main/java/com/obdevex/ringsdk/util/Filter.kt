/*
 * Holds small stateless checks and helpers. The isAvail functions test a reading against inclusive
 * bounds from Constant, or fixed bounds of 28 and 42 for isAvailTp. The scale functions derive a
 * height for a new width from the original width-to-height ratio using divApp. isOpenLocation
 * reads the system location setting.
 */
package com.obdevex.ringsdk.util

import android.content.Context
import android.provider.Settings

import com.obdevex.aizo.ext.divApp
import com.obdevex.ringsdk.Constant
import com.obdevex.ringsdk.ext.logIx

object Filter {
    fun isAvailHr(hr: Int): Boolean {
        return Constant.MIN_HR <= hr && hr <= Constant.MAX_HR
    }

    fun isAvailBo(bo: Int): Boolean {
        return Constant.MIN_BO <= bo && bo <= Constant.MAX_BO
    }

    fun isAvailStress(st: Int): Boolean {
        return Constant.MIN_STRESS <= st && st <= Constant.MAX_STRESS
    }

    fun isAvailHRV(hrv: Int): Boolean {
        return Constant.MIN_HRV <= hrv && hrv <= Constant.MAX_HRV
    }

    fun getWidthScale(width: Int, height: Int): Double {
        return width.divApp(height.toDouble()) * 1.0
    }

    fun getHeight(width: Int, widthScale: Double): Int {
        return width.divApp(widthScale).toInt()
    }

    fun getScaleAftHeight(width: Int, height: Int, afterWidth: Int): Int {
        return getHeight(afterWidth, getWidthScale(width, height))
    }

    fun isOpenLocation(context: Context): Boolean {
        // If the secure LOCATION_MODE setting cannot be read, the error is logged through logIx
        // and location counts as off. Any mode other than LOCATION_MODE_OFF counts as on.
        val locationMode: Int = try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (throwable: Throwable) {
            throwable.logIx()
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    }
    fun isAvailTp(tp:Float):Boolean{
        return 28f<=tp && tp<=42f
    }
}
