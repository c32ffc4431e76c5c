/*
 * Reports whether a nullable Context is usable: null is false, a destroyed activity is false, and
 * anything else is true.
 */
package com.mivarex.bsamagent.core

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * 判断Context是否有效
 */
fun Context?.isAvailable(): Boolean {
    if (null == this) {
        return false
    } else if (this !is Application && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
        if (this is FragmentActivity) {
            return !this.isDestroyed
        } else if (this is Activity) {
            return !this.isDestroyed
        }
    }
    return true
}
