/*
 * Callback contract for a transfer: integer progress, reboot, success and errors.
 */
package com.mivarex.flutter_lorvevel

interface TwsSPPListener {
    fun onError()
    fun onProgress(progress: Int)
    fun onReboot()
    fun onSucceed()
}
