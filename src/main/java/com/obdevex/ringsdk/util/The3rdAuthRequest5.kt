/*
 * Makes the same HTTPS call as The3rdAuthRequest3, step for step, and returns the same BaseResult
 * type. The request runs blocking inside the coroutine block on the caller's thread. A null map
 * gives a GET; otherwise device and app fields are added and the map goes as a JSON POST body. A
 * body code of 200 returns the result; anything else is thrown to the caller.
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

suspend fun The3rdAuthRequest5(
    host: String,
    paramsMap: MutableMap<String, Any?>?,
): BaseResult<List<The3rdAuthInfoResult>> {


    // No dispatcher switch happens here; the caller must already be off the main thread to avoid
    // blocking it.
    return suspendCancellableCoroutine {
        var httpsUrlConnection: HttpsURLConnection? = null
        try {
            logBx("请求URL： $host")
            logBx("请求参数： ${paramsMap.toJsonString()}")
            val url = URL(host)
            // A non-HTTPS URL fails this cast and is reported through the catch.
            httpsUrlConnection = url.openConnection() as HttpsURLConnection
            httpsUrlConnection.sslSocketFactory = SSLManager.getSSLContext().socketFactory
            // Each hostname is still checked by the default verifier, even though the socket
            // factory comes from SSLManager.
            httpsUrlConnection.hostnameVerifier = HostnameVerifier { hostname, session ->
                HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            // Only null selects GET; any non-null map, even an empty one, gives POST.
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
                outputStream.write(paramsMap.toJsonString().toByteArray())
                outputStream.close()
            }
            // Asking for responseCode sends the request; an error status of 400 or more makes
            // inputStream throw.
            logBx("请求结果Code： ${httpsUrlConnection.responseCode}")
            val readerInput = BufferedReader(InputStreamReader(httpsUrlConnection.inputStream, Charsets.UTF_8))
            val response = readerInput.use { it.readText() }
            logBx("请求Response： $response")
            // TypeToken keeps the generic element type, which Gson would otherwise lose.
            val dataBean: BaseResult<List<The3rdAuthInfoResult>> = Gson().fromJson(
                response,
                object : TypeToken<BaseResult<List<The3rdAuthInfoResult>>>() {}.type
            )
            // The body's own code decides success, whatever the HTTP status was.
            if (dataBean.code == 200)
                it.resume(dataBean)
            else
                it.resumeWithException(Exception(dataBean.message))
        } catch (e: Exception) {
            logEx("HTTP请求异常： $e")
            e.printStackTrace()
            // Every Exception in the block, including parse failures, resumes the caller with that
            // same exception.
            it.resumeWithException(e)
        } finally {
            // The connection is released whichever branch ran.
            httpsUrlConnection?.disconnect()
        }
    }
}
