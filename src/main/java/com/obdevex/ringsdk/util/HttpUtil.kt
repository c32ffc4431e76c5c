/*
 * Sends one JSON request over HTTPS and parses the reply into a BaseResult of the caller's type.
 * The blocking connection work runs inside a cancellable coroutine wrapped in an overall timeout.
 * A POST body is built from the caller's map plus app, device and locale fields. The caller gets
 * the parsed result, null when the overall timeout elapses, or an exception for transport, parse
 * or business-code failures.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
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
import kotlinx.coroutines.withTimeoutOrNull

object HttpUtil {
    /**
     * Default timeout in milliseconds (30000). It is read on each call that omits a timeout, so
     * changing it affects later requests.
     */
    var TIMEOUT = 1000 * 30      // 超时时间


    /**
     * Because T is reified in an inline function, the TypeToken below keeps the concrete type
     * argument, so Gson can build the nested data of BaseResult<T> instead of generic maps.
     */
    suspend inline fun <reified T> request(
        host: String,
        paramsMap: MutableMap<String, Any>? = null,
        timeout: Int = TIMEOUT
    ): BaseResult<T>? {
        // The same value bounds the whole call here and also each connect and read below; if this
        // outer limit elapses, request returns null instead of throwing.
        return withTimeoutOrNull(timeout.toLong()) {
            suspendCancellableCoroutine { continuation ->
                var connection: HttpsURLConnection? = null
                try {
                    logBx("请求URL： $host")
                    logBx("请求参数： ${paramsMap.toJsonString()}")
                    connection = URL(host).openConnection() as HttpsURLConnection
                    connection.sslSocketFactory = SSLManager.getSSLContext().socketFactory
                    connection.hostnameVerifier = HostnameVerifier { hostname, session ->
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                    }
                    // A null map means GET with no body; any map, even an empty one, means POST
                    // with a JSON body.
                    connection.requestMethod = if (paramsMap == null) "GET" else "POST"
                    connection.connectTimeout = timeout
                    connection.readTimeout = timeout
                    connection.useCaches = false
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.setRequestProperty("charset", "UTF-8")
                    connection.setRequestProperty("Accept", "application/json")
                    connection.setRequestProperty("platform", "Android")
                    connection.doOutput = paramsMap != null
                    connection.connect()

                    // 统一添加请求参数
                    if (paramsMap != null) {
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
                        val outputStream = connection.outputStream
                        logBx("请求Body： ${paramsMap.toJsonString()}")
                        outputStream.write(paramsMap.toJsonString().toByteArray(Charsets.UTF_8))
                        outputStream.close()
                    }

                    // For error status codes, reading inputStream below throws, so the caller
                    // receives an exception.
                    logBx("请求结果Code： ${connection.responseCode}")
                    val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8))
                    reader.use {
                        val response = it.readText()
                        logBx("请求Response： $response")
                        val jsonResult = Gson().fromJson<BaseResult<T>>(response, object : TypeToken<BaseResult<T>>() {}.type)
                        // Only a body code of 200 counts as success; a body with code 401, for
                        // example, resumes with an Exception carrying the body's message.
                        if (jsonResult.code == 200) {
                            continuation.resume(jsonResult)
                        } else {
                            continuation.resumeWithException(Exception(jsonResult.message))
                        }
                    }
                } catch (ex: Exception) {
                    logEx("HTTP请求异常： $ex")
                    ex.printStackTrace()
                    continuation.resumeWithException(ex)
                } finally {
                    // Runs on both success and failure, after the continuation has been resumed.
                    connection?.disconnect()
                }
            }
        }
    }
}
