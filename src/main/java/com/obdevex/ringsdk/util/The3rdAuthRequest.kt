/*
 * Sends one HTTPS request as a suspending call and parses the JSON reply into a BaseResult holding
 * a list of The3rdAuthInfoResult. A null parameter map gives a GET with no body; a non-null map
 * gives a POST whose body is that map, extended with app and device fields, as JSON. The coroutine
 * resumes with the result when its code is 200, and with an exception otherwise or on any failure.
 * The connection is disconnected in the finally block after either outcome.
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
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets

//使用Gson
@Throws(Exception::class)
suspend fun request3rdAuth(host: String, paramsMap: MutableMap<String, Any>?): BaseResult<List<The3rdAuthInfoResult>> =
    suspendCancellableCoroutine { continuation ->
        var conn: HttpsURLConnection? = null
        try {
            logBx("请求URL： $host")
            logBx("请求参数： ${toJsonString(paramsMap)}")
            val url = URL(host)
            conn = url.openConnection() as HttpsURLConnection
            // TLS uses the socket factory from SSLManager's context, while hostnames are checked
            // by the platform's default verifier.
            conn.sslSocketFactory = SSLManager.getSSLContext().socketFactory
            conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            // The method depends only on whether paramsMap is null, so an empty map still gives a
            // POST carrying the fields added below.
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
            if (paramsMap != null) {
                // These writes go into the caller's own map, overwriting any entries with the same
                // keys.
                paramsMap["appversion"] = LocalSave.appVersion
                paramsMap["appversionCode"] = LocalSave.appVersion
                paramsMap["appname"] = LocalSave.appName
                paramsMap["appchannel"] = LocalSave.appName
                paramsMap["pubchannel"] = "unknow"
                paramsMap["systype"] = "2"
                paramsMap["phone_mfr"] = AppSystemUtil.getManufacturer()
                paramsMap["osversion"] = AppSystemUtil.getAndroidVersion()
                paramsMap["country"] = AppSystemUtil.getCountry()
                paramsMap["language"] = AppSystemUtil.getLanguage()
                paramsMap["region"] = LocalSave.region
                val out: OutputStream = conn.outputStream
                logBx("请求Body： ${toJsonString(paramsMap)}")
                out.write(toJsonString(paramsMap).toByteArray(Charsets.UTF_8))
                out.close()
            }
            // Reading responseCode waits for the server's status line before the body is read.
            val responseCode = conn.responseCode
            logBx("请求结果Code： $responseCode")
            // For HTTP error statuses such as 404, reading conn.inputStream throws, which sends
            // control to the catch block.
            BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8)).use { reader ->
                val response = reader.readText()
                logBx("请求Response： $response")
                val baseResult: BaseResult<List<The3rdAuthInfoResult>> =
                    Gson().fromJson(response, object : TypeToken<BaseResult<List<The3rdAuthInfoResult>>>() {}.type)
                // This 200 is the code field inside the JSON body, checked separately from the
                // HTTP status.
                if (baseResult.code == 200) {
                    continuation.resume(baseResult)
                } else {
                    continuation.resumeWithException(Exception(baseResult.message))
                }
            }
        } catch (e: Exception) {
            logEx("HTTP请求异常： $e")
            e.printStackTrace()
            // Failures are delivered through the continuation, so the caller of request3rdAuth
            // receives them where it suspended.
            continuation.resumeWithException(e)
        } finally {
            conn?.disconnect()
        }
    }
