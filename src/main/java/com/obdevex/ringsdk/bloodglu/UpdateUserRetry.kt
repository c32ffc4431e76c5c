/*
 * Serializes the request once, then calls updateUserOnce on an IO coroutine up to three times, one
 * second apart. A non-null reply is returned at once. An IllegalArgumentException (a server error
 * code) stops the loop and returns null. Other exceptions or null replies lead to another attempt.
 */
package com.obdevex.ringsdk.bloodglu

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.ringsdk.bean.UserUpdate
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.toJsonString
import kotlinx.coroutines.delay

internal suspend fun retryUpdateUser(server: String, port: Int, dataMap: Map<String, Any>): UserUpdate? {
    var responseData: UserUpdate? = null
    val maxRetry = 3
    var currentRetry = 0
    // Serialized once, so every attempt sends identical text.
    val json = dataMap.toJsonString()
    while (currentRetry < maxRetry) {
        var exception: Exception? = null
        try {
            val job = Ktx.runIo {
                updateUserOnce(server, port, json)
            }
            responseData = job.await()
            if (responseData != null)
            {
                logBx("response $responseData  retry$currentRetry")
                return responseData
            }
        } catch (e: Exception) {
            exception = e
        }
        if (exception != null) {
            logBx("request error $exception  maxRetry$maxRetry  currentRetry$currentRetry")
            exception.printStackTrace()
            // Server-reported errors are not retried.
            if (exception is IllegalArgumentException) return null
        }
        currentRetry++
        delay(1000)
    }
    return responseData
}
