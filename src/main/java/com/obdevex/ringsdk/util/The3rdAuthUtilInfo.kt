/*
 * Fetches third-party authentication info over HTTPS and suspends the caller until a list result
 * or an exception arrives. The request is built and read synchronously inside the
 * suspendCancellableCoroutine block. When paramsMap is present, it is enriched with app and system
 * fields and posted as JSON; when it is null, a GET is sent. Gson parses the reply into
 * BaseResult<List<The3rdAuthInfoResult>>, and only a code of 200 in that body counts as success.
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
import kotlin.text.Charsets

/**
 * 功能描述：<br>
 * 第三方认证
 *
 * 参数：<br>
 * host：获取方案类型的Host主机路径<br>
 * paramsMap：查询方案类型的参数，如：<br>
 * {<br>
 *     "adapt_id": "<ADAPT_ID>",                                    <br>
 *     "auth_key": "<AUTH_KEY>",                                    <br>
 *     "mac": "<MAC_ADDRESS>",                                <br>
 *     "identity_no": ""                                <br>
 * }
 *
 * 结果：<br>
 * BaseResult<List<The3rdAuthInfoResult>>
 */
suspend fun requestThe3rdAuthInfo(host:String, paramsMap: MutableMap<String, Any>?): BaseResult<List<The3rdAuthInfoResult>> = suspendCancellableCoroutine {

    // Kept outside try so the finally block can release a connection opened before a failure.
    var conn: HttpsURLConnection? = null
    try {
        logBx("请求URL： $host")
        logBx("请求参数： ${paramsMap.toJsonString()}")
        val url = URL(host)
        // Casting fails for a plain http URL; that exception is caught and passed to the caller.
        conn = url.openConnection() as HttpsURLConnection
        conn.sslSocketFactory = SSLManager.getSSLContext().socketFactory
        conn.hostnameVerifier = HostnameVerifier { hostname, session ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
        // Example: paramsMap null means GET and nothing written; any non-null map, even empty,
        // means POST.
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

        // Mutates the map the caller passed in; a repeated call overwrites these keys with current
        // values.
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
        // Body writing must come before this, since asking for the status finishes sending the
        // request.
        logBx("请求结果Code： ${conn.responseCode}")
        val reader = BufferedReader(InputStreamReader(conn.inputStream, Charsets.UTF_8))
        reader.use { _ ->
            val response = reader.readText()
            logBx("请求Response： ${response}")
            // The anonymous TypeToken keeps the nested generic list type, so list items are parsed
            // as The3rdAuthInfoResult.
            val result = Gson().fromJson<BaseResult<List<The3rdAuthInfoResult>>>(response, object : TypeToken<BaseResult<List<The3rdAuthInfoResult>>>() {}.type)
            if (result.code == 200) {
                it.resume(result)

            } else {
                // Any body code other than 200, for example 500, becomes an Exception with the
                // server's message.
                it.resumeWithException(Exception(result.message))
            }
        }
    } catch (e: Exception) {
        logEx("HTTP请求异常： $e")
        e.printStackTrace()
        it.resumeWithException(e)
    } finally {
        // Runs after success and failure alike.
        conn?.disconnect()
    }

}
