package com.obdevex.aizo.ble.util

import android.os.Looper

object BleUtil {
    /** Whether the caller runs on the main thread. */
    fun isMainThread(): Boolean = Looper.getMainLooper() == Looper.myLooper()
}
