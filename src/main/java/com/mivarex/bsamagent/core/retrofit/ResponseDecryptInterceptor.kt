/*
 * Decrypts the body of each successful OkHttp response when the host reports encryption as
 * enabled, using the constructor's timestamp and a fixed app id. The whole body is buffered,
 * decoded as text in the declared charset or UTF-8, and then either kept as that text or passed
 * through the decrypt routine. Either way, a new body replaces the original. If any step throws,
 * the raw bytes are put back as the body. Unsuccessful responses and responses without a body are
 * returned untouched.
 */
package com.mivarex.bsamagent.core.retrofit

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.hostapi.utils.HostOpen
import com.blankj.utilcode.util.LogUtils

import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

class ResponseDecryptInterceptor(val timestamp: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            val body = response.body
            if (body == null) {
                LogUtils.i("响应体为空")
            } else {
                var source: BufferedSource? = null
                var buffer: Buffer? = null
                try {
                    source = body.source()
                    // Requests the entire stream so the buffer holds every byte before it is
                    // decoded; otherwise only what had already arrived would be read.
                    source?.request(Long.MAX_VALUE)
                    buffer = source?.buffer()
                    var charset: Charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        // charset(default) returns the default when the content type has no
                        // charset parameter, so a plain application/json body decodes as UTF-8.
                        charset = contentType.charset(charset) ?: charset
                    }
                    // Reads from a clone so the buffer keeps its bytes for the raw fallback in the
                    // catch block.
                    val content = buffer?.clone()?.readString(charset) ?: ""
                    val open = HostOpen.isEncryptionOpen(CoreCenter.getContext())
                    if (!open) {
                        // The body is rebuilt from text even without decryption, so the returned
                        // response does not depend on the source closed in finally.
                        val create = ResponseBody.create(contentType, content)
                        response = response.newBuilder().body(create).build()
                    } else {
                        val bsDecryptBody =
                            EncryptUtils.getBsDecryptBody(content, APP_ID, timestamp)
                        val create = ResponseBody.create(contentType, bsDecryptBody)
                        response = response.newBuilder().body(create).build()
                    }
                } catch (e: Exception) {
                    // On any failure the response keeps the bytes as received, undecrypted.
                    LogUtils.e("解密异常====》$e")
                    buffer?.let {
                        val raw = ResponseBody.create(body.contentType(), it.clone().readByteArray())
                        response = response.newBuilder().body(raw).build()
                    }
                } finally {
                    // Source and buffer are closed in separate try blocks, so a failure closing
                    // one still lets the other close.
                    try {
                        source?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        buffer?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return response
    }

    private companion object {
        private const val APP_ID = "YOUR_AGENT_APP_ID"
    }
}
