/*
 * Sends one HTTPS request for device authentication and suspends the caller until a parsed reply
 * or an exception is delivered. All blocking connection work runs inside the
 * suspendCancellableCoroutine block, on the calling thread. A null paramsMap gives GET; otherwise
 * app and device fields are added to the map and it is posted as JSON. The body's own code field,
 * not the HTTP status, picks between resuming with the result and resuming with an exception.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.DeviceAuthResult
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
import kotlin.text.Charsets

/**
 * 功能描述：<br>
 * 设备认证门禁设备
 *
 * 参数：<br>
 * host：设备认证请求的Host主机路径<br>
 * paramsMap：设备认证参数，如：<br>
 * {<br>
 *     "sn": "<SERIAL_NUMBER>",                                    <br>
 *     "reader_no": "<READER_NO>",                                    <br>
 *     "authkey": "<AUTH_KEY>",                                    <br>
 *     "mobile": "<MOBILE>",                                <br>
 *     "identityno": ""                                <br>
 * }
 *
 * 结果：<br>
 * BaseResult<DeviceAuthResult>
 */
suspend fun requestDeviceAuth(host:String, paramsMap: MutableMap<String, Any>?): BaseResult<DeviceAuthResult> = suspendCancellableCoroutine {

    // Declared outside try so finally can disconnect even when setup fails partway.
    var conn: HttpsURLConnection? = null
    try {
        logBx("请求URL： $host")
        logBx("请求参数： ${paramsMap.toJsonString()}")
        val url = URL(host)
        // A non-https URL makes this cast throw, and the catch resumes the caller with that
        // exception.
        conn = url.openConnection() as HttpsURLConnection
        conn.sslSocketFactory = SSLManager.getSSLContext().socketFactory
        // Hostname checking is delegated to the platform default, while trust comes from the
        // SSLManager context set above.
        conn.hostnameVerifier = HostnameVerifier { hostname, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        // Example: null gives GET with no body; an empty map still gives POST, with a body holding
        // only the fields added below.
        conn.requestMethod = if (paramsMap == null) "GET" else "POST"
        conn.connectTimeout = HttpUtil.TIMEOUT
        conn.readTimeout = HttpUtil.TIMEOUT
        conn.useCaches = false
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("charset", "UTF-8")
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("platform", "Android")
        conn.doOutput = true
        conn.connect()

        // Writes into the caller's map, so the caller sees these keys afterwards.
        paramsMap?.let {
            it["appversion"] = LocalSave.appVersion
            it["appversionCode"] = LocalSave.appVersion
            it["appname"] = LocalSave.appName
            it["appchannel"] = LocalSave.appName
            it["pubchannel"] = "unknow"
            it["systype"] = "2"// 2：Android

            it["phone_mfr"] = AppSystemUtil.getManufacturer()
            it["osversion"] = AppSystemUtil.getAndroidVersion()
            it["country"] = AppSystemUtil.getCountry()
            it["language"] = AppSystemUtil.getLanguage()
            it["region"] = LocalSave.region
        }
        if (paramsMap != null) {
            val os = conn.outputStream
            logBx("请求Body： ${paramsMap.toJsonString()}")
            os.write(paramsMap.toJsonString().toByteArray())
            os.close()
        }
        // Reading responseCode completes the request, so the body must already be written; an HTTP
        // error status makes inputStream throw next.
        logBx("请求结果Code： ${conn.responseCode}")
        val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
        reader.use { _ ->
            val response = reader.readText()
            logBx("请求Response： ${response}")
            val result = Gson().fromJson<BaseResult<DeviceAuthResult>>(response, object : TypeToken<BaseResult<DeviceAuthResult>>() {}.type)
            // Example: code 200 resumes normally; code 401 resumes with an Exception carrying the
            // server's message.
            if (result.code == 200) {
                it.resume(result)

            } else {
                it.resumeWithException(Exception(result.message))
            }
        }
    } catch (e: Exception) {
        logEx("HTTP请求异常： $e")
        e.printStackTrace()
        // URL, connection, I/O and JSON failures all reach the caller through here.
        it.resumeWithException(e)
    } finally {
        conn?.disconnect()
    }

}
