package com.mivarex.common.util

import android.util.Log

object RuntimeCmdManager {
    private const val TAG = "RuntimeCmdManager"

    /** Clears all data of [packageName] through the package manager's shell command. */
    @JvmStatic
    fun clearAppUserData(packageName: String) {
        try {
            Runtime.getRuntime().exec(arrayOf("pm", "clear", packageName))
        } catch (e: Exception) {
            Log.e(TAG, "clearAppUserData $packageName failed", e)
        }
    }
}
