/*
 * Debounces repeated actions by comparing the current time with a stored timestamp. One variant
 * keeps a timestamp per package name in a map. The other keeps one timestamp shared by every
 * caller. The state lives in the companion object, so it lasts for the life of the process.
 */
package com.mivarex.bsamagent.core.util

import android.util.Log
import java.util.HashMap

class ClickTimeCheckUtils {

    companion object {

        const val TAG = "ClickTimeCheckUtils";
        private var mLastOperateTime: Long = 0;

        private val pkgLastTaskTime: HashMap<String, Long> = HashMap<String, Long>()

        fun isClickTimeShort(time: Long,pkgName: String): Boolean {
            var result = false
            val lastClickTime = pkgLastTaskTime.get(pkgName)
            val currentTime = System.currentTimeMillis()
            // The time is stored even when the call is rejected, so rapid calls keep extending the
            // window. With time=500 and calls at 1000, 1300 and 1700 ms, the second and third
            // calls both count as too short.
            pkgLastTaskTime.put(pkgName,currentTime)
            if (lastClickTime != null && currentTime - lastClickTime < time) {
                Log.i(TAG, "operate too frequently, ignore")
                result = true
            }
            return result

        }

        fun isClickTimeShort(time: Long): Boolean {
            var result = false
            val lastClickTime = mLastOperateTime
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < time) {
                Log.i(TAG, "operate too frequently, ignore")
                result = true
            } else {
                // Only accepted calls move the timestamp. With the same calls, this variant
                // accepts 1700, because 1700-1000 is at least 500. The first call always passes
                // because the stored time starts at 0.
                mLastOperateTime = currentTime
            }
            return result
        }
    }
}
