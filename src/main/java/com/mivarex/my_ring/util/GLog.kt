/*
 * Passes info and error messages straight to Android's Log under the given tag.
 */
package com.mivarex.my_ring.util

import android.util.Log

object GLog {
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
