/*
 * Decrypts the bodies of successful responses to non-GET requests whose URL is not on
 * APIServiceHelper's decryption skip list. It uses the injected strategy with the app id and the
 * response's Timestamp header. The server timestamp is recorded through CommonUtil before
 * decryption, and the response is rebuilt with the plaintext as its body under the original
 * Content-Type.
 */
package com.mivarex.bsaccount.data.source.remote

import android.util.Log
import com.mivarex.bsaccount.data.encrypt.DecryptionStrategy
import com.mivarex.bsaccount.utils.CommonUtil
import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

class DecryptInterceptor(private val mDecryptStrategy: DecryptionStrategy) : Interceptor {

    companion object {
        const val TAG = "DecryptInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (APIServiceHelper.escapeDecrypt(request.url.toString())
            || request.method == "GET"
        ) {
            Log.i(TAG, "intercept -- escape")
            return chain.proceed(request)
        }

        var response = chain.proceed(request)
        // Unsuccessful responses are returned untouched, with their body unread.
        if (response.isSuccessful) {
            val newRes = response.newBuilder()
            val mediaType = response.header("Content-Type") ?: "application/json; charset=UTF-8"
            val timestamp = response.header("Timestamp") ?: ""
            // string() consumes the body, so the response must be rebuilt with a fresh body below;
            // a missing header or body falls back to an empty string.
            val sourceStr = response.body?.string() ?: ""
            var result = ""

            CommonUtil.setServerTimeStamp(timestamp)

            // If decryption throws, the failure is passed to the caller as an IOException.
            try {
                result = mDecryptStrategy.decrypt(
                    sourceStr,
                    APIServiceHelper.BSAPPID,
                    timestamp
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw IOException("Response decryption failed", e)
            }
            LogUtils.i("OkHttp Result Info", "body length: ${result.length}")
            newRes.body(ResponseBody.create(mediaType.toMediaTypeOrNull(), result))
            response = newRes.build()
        }
        return response
    }


}
