/*
 * Encrypts the body of each request that is not GET and not on APIServiceHelper's encryption skip
 * list, replacing it with the ciphertext from the injected strategy. The body is read as UTF-8 and
 * encrypted with the app id and the request's own Timestamp header. The request is then rebuilt
 * with the same method and content type.
 */
package com.mivarex.bsaccount.data.source.remote

import android.util.Log
import com.mivarex.bsaccount.data.encrypt.EncryptionStrategy
import com.blankj.utilcode.util.LogUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class EncryptionInterceptor(private val mEncryptStrategy: EncryptionStrategy) : Interceptor {

    companion object {
        const val TAG = "EncryptionInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (APIServiceHelper.escapeEncrypt(request.url.toString())
            || request.method == "GET"
        ) {
            Log.i(TAG, "intercept -- escape")
            return chain.proceed(request)
        }

        // A body without a content type, or a missing body, is sent on as JSON.
        var mediaType = request.body?.contentType()
        if (mediaType == null) {
            mediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()
        }
        // The timestamp comes from the request's own header, so it has to be present when this
        // runs; without it an empty string is used.
        val timestamp = request.header("Timestamp") ?: ""
        val buffer = Buffer()
        var bodyStr = ""
        var resultStr = ""
        try {
            request.body?.apply {
                writeTo(buffer)
                bodyStr = buffer.readUtf8()
            }
            resultStr = mEncryptStrategy.encrypt(
                bodyStr,
                APIServiceHelper.BSAPPID,
                timestamp
            )
            LogUtils.i("OkHttp Request Info", "body length: ${bodyStr.length}")
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "invalid body, ${e.message}")
        } finally {
            try {
                buffer.close()
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
        var bodyReq = RequestBody.create(mediaType, resultStr)
        val newRequest = request.newBuilder().method(request.method, bodyReq).build()
        return chain.proceed(newRequest)
    }
}
