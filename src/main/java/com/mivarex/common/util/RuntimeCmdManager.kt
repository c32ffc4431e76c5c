/*
 * Runs the package manager's clear command for one package as a child process and waits for it. A
 * nonzero exit code is logged with the child's error text. Any Exception is logged, not thrown.
 */
package com.mivarex.common.util

import android.util.Log

object RuntimeCmdManager {
    private const val TAG = "RuntimeCmdManager"

    /** Clears all data of [packageName] through the package manager's shell command. */
    @JvmStatic
    fun clearAppUserData(packageName: String) {
        try {
            val process = Runtime.getRuntime().exec(arrayOf("pm", "clear", packageName))
            try {
                process.outputStream.close()
                process.inputStream.use { it.readBytes() }
                val error = process.errorStream.use { String(it.readBytes()) }
                val exitCode = process.waitFor()
                if (exitCode != 0) {
                    Log.e(TAG, "clearAppUserData $packageName exited with $exitCode: $error")
                }
            } finally {
                // destroy runs whether reading the streams succeeded or threw, so the child
                // process is released either way.
                process.destroy()
            }
        } catch (e: Exception) {
            Log.e(TAG, "clearAppUserData $packageName failed", e)
        }
    }
}
