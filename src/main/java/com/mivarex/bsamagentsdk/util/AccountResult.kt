/*
 * Bridges account SDK callbacks to a Flutter method channel result, turning SDK errors into
 * channel errors and non-empty responses into channel successes.
 */
package com.mivarex.bsamagentsdk.util

import android.util.Log
import com.mivarex.bsaccount.sdk.BSAccountSDK
import io.flutter.plugin.common.MethodChannel

class AccountResult<T>(private val result: MethodChannel.Result) : BSAccountSDK.Result<T> {
    override fun onError(errorCode: Int, errorMessage: String) {
        Log.i("BsAccountUtil", "errorCode:" + errorCode + ", errorMessage:" + errorMessage)
        // The numeric code is sent as a string, for example 401 becomes "401", with no details.
        result.error("" + errorCode, errorMessage, null)
    }

    override fun onSuccess(response: T) {
        // A null or Unit response is only logged, and the channel result is not answered.
        if (response == null || response is Unit) {
            Log.i("BsAccountUtil", "onSuccess: no result")
        } else {
            Log.i("BsAccountUtil", "onSuccess:$response")
            result.success(response)
        }
    }
}
