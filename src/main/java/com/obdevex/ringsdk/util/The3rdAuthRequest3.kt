/*
 * Sends one HTTPS request to the given address and suspends until the JSON reply is parsed into a
 * BaseResult holding a list of The3rdAuthInfoResult. The whole exchange runs synchronously inside
 * the suspendCancellableCoroutine block, on the caller's thread. A null map means a GET with no
 * body. A non-null map is filled with device and app fields, then sent as a JSON POST body. Only a
 * body code of 200 resumes normally; every other outcome reaches the caller as an exception.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.The3rdAuthInfoResult
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun The3rdAuthRequest3(
    host: String,
    paramsMap: MutableMap<String, Any?>?,
): BaseResult<List<The3rdAuthInfoResult>> {
    // The block runs at once on the calling thread, so the blocking network I/O below happens on
    // whatever dispatcher the caller chose.
    return suspendCancellableCoroutine {
        var httpsUrlConnection: HttpsURLConnection? = null
        try {
            logBx("请求URL： $host")
            logBx("请求参数： ${paramsMap.toJsonString()}")
            val url = URL(host)
            httpsUrlConnection = url.openConnection() as HttpsURLConnection
            httpsUrlConnection.sslSocketFactory = SSLManager.getSSLContext().socketFactory
            // The custom socket factory above replaces the TLS setup, while hostname checking
            // still defers to the platform default verifier.
            httpsUrlConnection.hostnameVerifier = HostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            // The method follows the map alone: for example, an empty but non-null map still gives
            // POST with a body of only the fields added below.
            httpsUrlConnection.requestMethod = if (paramsMap == null) "GET" else "POST"
            httpsUrlConnection.connectTimeout = HttpUtil.TIMEOUT
            httpsUrlConnection.readTimeout = HttpUtil.TIMEOUT
            httpsUrlConnection.useCaches = false//不使用缓存

            //设置通用的请求属性
            httpsUrlConnection.setRequestProperty("Content-Type", "application/json")
            httpsUrlConnection.setRequestProperty("charset", "UTF-8")
            httpsUrlConnection.setRequestProperty("Accept", "application/json")
            httpsUrlConnection.setRequestProperty("platform", "Android")

            httpsUrlConnection.doOutput = true
            //建立实际的连接
            httpsUrlConnection.connect()
            //将请求参数写入请求体
            paramsMap?.apply {
                set("appversion", LocalSave.appVersion)
                set("appversionCode", LocalSave.appVersion)
                set("appname", LocalSave.appName)
                set("appchannel", LocalSave.appName)
                set("pubchannel", "unknow")
                set("systype", "2")
                set("phone_mfr", AppSystemUtil.getManufacturer())
                set("osversion", AppSystemUtil.getAndroidVersion())
                set("country", AppSystemUtil.getCountry())
                set("language", AppSystemUtil.getLanguage())
                set("region", LocalSave.region)
                val outputStream = httpsUrlConnection.outputStream
                logBx("请求Body： ${paramsMap.toJsonString()}")
                // Kotlin's toByteArray() encodes as UTF-8, which matches the charset header set
                // above.
                outputStream.write(paramsMap.toJsonString().toByteArray())
                outputStream.close()
            }
            // Reading the status sends the request. For codes of 400 and above, inputStream
            // throws, so such replies end in the catch.
            logBx("请求结果Code： ${httpsUrlConnection.responseCode}")
            val readerInput = BufferedReader(InputStreamReader(httpsUrlConnection.inputStream, Charsets.UTF_8))
            val response = readerInput.use { it.readText() }
            logBx("请求Response： $response")
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
            // list elements as The3rdAuthInfoResult.
            val dataBean: BaseResult<List<The3rdAuthInfoResult>> = Gson().fromJson(
                response,
                object : TypeToken<BaseResult<List<The3rdAuthInfoResult>>>() {}.type
            )
            // Success is judged by the code in the body, not the HTTP status: an HTTP 200 reply
            // whose body has code 500 fails with the body's message.
            if (dataBean.code == 200)
                it.resume(dataBean)
            else
                it.resumeWithException(Exception(dataBean.message))
        } catch (e: Exception) {
            logEx("HTTP请求异常： $e")
            e.printStackTrace()
            it.resumeWithException(e)
        } finally {
            // This runs after resume or resumeWithException has been called, on both the success
            // and failure paths.
            httpsUrlConnection?.disconnect()
        }
    }
}
