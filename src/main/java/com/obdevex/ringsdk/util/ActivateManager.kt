/*
 * Sends one HTTPS request to the given host and turns its JSON reply into a BaseResult<String>.
 * With no parameter map it is a GET; with a map it is a POST whose JSON body is the map plus app,
 * device and locale fields taken from LocalSave and AppSystemUtil. The whole exchange runs
 * synchronously inside the suspendCancellableCoroutine block, so the continuation is resumed
 * before the block returns.
 */
package com.obdevex.ringsdk.util

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.toJsonString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal object ActivateManager {

    /**
     * The caller's await returns the parsed result only when the body's code is 200; any other
     * code, and any exception, makes the await throw.
     */
    private suspend fun postRequest(
        host: String,
        paramsMap: HashMap<String, Any>?
    ): BaseResult<String> = suspendCancellableCoroutine {
        var connection: HttpsURLConnection? = null
        try {
            logBx("请求URL： $host")
            logBx("请求参数： ${paramsMap.toJsonString()}")
            connection = (URL(host).openConnection())  as HttpsURLConnection
            connection.sslSocketFactory = SSLManager.getSSLContext().socketFactory
            connection.hostnameVerifier = HttpUtil.getHostnameVerifier()
            connection.requestMethod = if (paramsMap == null) "GET" else "POST"  //有参数时用POST，否则用GET
            connection.connectTimeout = HttpUtil.TIMEOUT
            connection.readTimeout = HttpUtil.TIMEOUT
            connection.useCaches = false  //设置不使用缓存
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("charset", "UTF-8");

            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("platform","Android")
            connection.doOutput = true  //打开输出流，以便于写参数
            connection.connect()
            if(paramsMap != null){
                // These fields go into the caller's own HashMap, so the map still holds them after
                // the call. LocalSave.appVersion fills two keys and LocalSave.appName fills two.
                paramsMap.put("appversion" , LocalSave.appVersion)
                paramsMap.put("appversionCode" , LocalSave.appVersion)
                paramsMap.put("appname" , LocalSave.appName)
                paramsMap.put("appchannel" , LocalSave.appName)
                paramsMap.put("pubchannel" , "unknow")
                paramsMap.put("systype" , "2")
                paramsMap.put("phone_mfr" , AppSystemUtil.getManufacturer())
                paramsMap.put("osversion" , AppSystemUtil.getAndroidVersion())
                paramsMap.put("country" , AppSystemUtil.getCountry())
                paramsMap.put("language" , AppSystemUtil.getLanguage())
                paramsMap.put("region" , LocalSave.region)
                val os = connection.outputStream
                logBx("请求Body： ${paramsMap.toJsonString()}")
                os.write(paramsMap.toJsonString().toByteArray())
                os.close()
            }
            logBx("请求结果Code： ${connection.responseCode}")
            // When the HTTP status is an error, reading inputStream throws, and the catch below
            // turns that into a failed resume.
            connection.inputStream.bufferedReader().use { reader ->
                val sbResponse = reader.readText()
                logBx("请求Response： $sbResponse")
                val baseResult = Gson().fromJson<BaseResult<String>>(sbResponse , object : TypeToken<BaseResult<String>>() {}.type)

                // 200 here is the code field of the JSON body, not the HTTP status.
                if (baseResult.code == 200) {
                    it.resume(baseResult)
                } else {
                    // The body's message becomes the exception text the caller receives.
                    it.resumeWithException(Exception(baseResult.message))
                }
            }
        } catch (e: Exception) {
            logEx("HTTP请求异常： $e")
            e.printStackTrace()
            it.resumeWithException(e)
        } finally {
            // Runs after the resume in both outcomes, releasing the connection.
            connection?.disconnect()
        }
    }


}
