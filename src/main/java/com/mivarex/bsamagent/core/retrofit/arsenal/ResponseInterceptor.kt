/*
 * Decrypts successful response bodies for the arsenal client when the host reports encryption
 * enabled, using the constructor's timestamp and this package's app id. The full body is buffered,
 * decoded with the declared charset or UTF-8, and replaced by either the same text or its
 * decrypted form. If any step throws, the source and buffer references are cleared, so the finally
 * block closes nothing and the response goes back as received. Unsuccessful responses and those
 * without a body pass through unchanged.
 */
package com.mivarex.bsamagent.core.retrofit.arsenal

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.hostapi.utils.HostOpen
import com.blankj.utilcode.util.LogUtils

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource

class ResponseInterceptor(val timestamp: String) : Interceptor {
    @Throws(IOException::class)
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
                    // Buffers the whole stream first, so the decoded text covers every byte rather
                    // than only what had arrived.
                    source?.request(Long.MAX_VALUE)
                    buffer = source?.buffer()
                    var charset: Charset = Charset.forName("UTF-8")
                    val contentType = body.contentType()
                    if (contentType != null) {
                        // A content type without a charset parameter yields the UTF-8 default
                        // passed in.
                        charset = contentType.charset(charset) ?: charset
                    }
                    // Decoding a clone leaves the buffered bytes unconsumed in the source.
                    val content = buffer?.clone()?.readString(charset) ?: ""
                    val open = HostOpen.isEncryptionOpen(CoreCenter.getContext())
                    if (!open) {
                        // The body is rebuilt even when decryption is off, because the original
                        // source is closed in finally once this path succeeds.
                        val create = ResponseBody.create(contentType, content)
                        response = response.newBuilder().body(create).build()
                    } else {
                        val bsDecryptBody =
                            EncryptUtils.getBsDecryptBody(content, APP_ID, timestamp)
                        val create = ResponseBody.create(contentType, bsDecryptBody)
                        response = response.newBuilder().body(create).build()
                    }
                } catch (e: Exception) {
                    // On error, the received response is returned without decryption, and its
                    // source is left open for the caller to read.
                    LogUtils.e("解密异常====》$e")
                    source = null
                    buffer = null
                } finally {
                    try {
                        // Closing only happens after a replacement body has been set, since the
                        // catch path nulls both references.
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
        private const val APP_ID = "YOUR_ARSENAL_APP_ID"
    }
}
