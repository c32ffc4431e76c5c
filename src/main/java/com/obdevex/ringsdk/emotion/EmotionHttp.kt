/*
 * Sends a batch of PPI items to an HTTPS emotion-calculation endpoint and returns the parsed
 * algorithm results. The suspend function moves to the IO dispatcher and wraps the blocking
 * HttpsURLConnection exchange in a cancellable continuation, so callers await either the result
 * list or the thrown exception. The endpoint base and API key come from the first entry of
 * LocalSave.moodAuthInfo, so that list must hold at least one entry.
 */
package com.obdevex.ringsdk.emotion

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.EmotionAlgoResult
import com.obdevex.ringsdk.bean.EmotionBase
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.toJsonString
import com.obdevex.ringsdk.util.SSLManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object EmotionHttp {

    /**
     * The continuation is resumed once: with the parsed data on success, or with the caught
     * exception on any failure, including an empty or unparseable body.
     */
    suspend fun request(data: List<PpiItemBean>): List<EmotionAlgoResult> = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { cont ->
            val params: Map<String, String> = mapOf(
                "api_key" to LocalSave.moodAuthInfo[0].authKey,
                "type" to "jsonFile",
                "ppi" to data.toJsonString(),
                "with_fft" to "0",
                "with_nc" to "0",
                "with_stacking" to "1"
            )

            var conn: HttpsURLConnection? = null

            try {
                // The path is appended directly to serviceUrl, so the stored URL needs a trailing
                // slash.
                conn = (URL(LocalSave.moodAuthInfo[0].serviceUrl + "api/v6/algoppi/emotion-calculation").openConnection() as HttpsURLConnection).apply {
                    sslSocketFactory = SSLManager.getSSLContext().socketFactory
                    hostnameVerifier = EmotionHostnameVerifier
                    requestMethod = "POST"
                    connectTimeout = 15000
                    readTimeout = 15000
                    useCaches = false
                    setRequestProperty("Content-Type", "application/json")
                    setRequestProperty("charset", "UTF-8")
                    setRequestProperty("Accept", "application/json")
                    doOutput = true
                    connect()
                }
                val os = conn.outputStream
                "请求参数  ${params.toJsonString()}".logBx()
                os.write(params.toJsonString().toByteArray(Charsets.UTF_8))
                os.close()
                "请求结果code ${conn.responseCode}".logBx()
                // For error statuses, reading inputStream throws, and the catch below handles that
                // exception.
                BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { reader ->
                    val response = reader.readText()
                    "请求response ${response}".logBx()
                    // Gson returns null for an empty body, and the check below turns that case
                    // into an exception instead of passing null on.
                    val emotionBasegson: EmotionBase? = Gson().fromJson<EmotionBase>(response, object : TypeToken<EmotionBase>() {}.type)
                    if (emotionBasegson != null) {
                        cont.resume(emotionBasegson.data)
                    } else {
                        throw IllegalStateException("Empty emotion response")
                    }
                }

            } catch (e: Exception) {
                "激活异常 $e".logEx()
                e.printStackTrace()
                cont.resumeWithException(e)
            } finally {
                // Runs on both paths after the continuation is resumed and releases the
                // connection.
                conn?.disconnect()
            }


        }
    }
}
