/*
 * Queries an OTA server over HTTPS and returns the parsed reply, or throws. A null paramsMap sends
 * a GET with no body. A non-null map is extended with app and phone details and sent as a JSON
 * POST. The response is read whole and parsed with Gson into BaseResult<DeviceOtaHttpResp>. It is
 * accepted only when its code is 200. Any I/O or parse error is logged and rethrown after the
 * connection is closed.
 */
package com.obdevex.ringsdk.ota

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.bean.BaseResult
import com.obdevex.ringsdk.bean.DeviceOtaHttpResp
import com.obdevex.ringsdk.ext.logBx
import com.obdevex.ringsdk.ext.logEx
import com.obdevex.ringsdk.ext.toJsonString
import com.obdevex.ringsdk.util.AppSystemUtil
import com.obdevex.ringsdk.util.HttpUtil
import com.obdevex.ringsdk.util.SSLManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

fun requestOtaQuery(host: String, paramsMap: MutableMap<String, Any>?): BaseResult<DeviceOtaHttpResp> {
    var urlConnection: HttpsURLConnection? = null
    val data: BaseResult<DeviceOtaHttpResp>
    try {
        "请求URL： $host".logBx()
        "请求参数： ${paramsMap.toJsonString()}".logBx()

        urlConnection = URL(host).openConnection() as HttpsURLConnection
        urlConnection.apply {
            sslSocketFactory = SSLManager.getSSLContext().socketFactory
            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
            // The request method and doOutput both depend on whether paramsMap is null, so a GET
            // never opens an output stream.
            requestMethod = if (paramsMap == null) "GET" else "POST"
            connectTimeout = HttpUtil.TIMEOUT
            readTimeout = HttpUtil.TIMEOUT
            useCaches = false
            setRequestProperty("Content-Type", "application/json") //packjson
            setRequestProperty("charset", "UTF-8")
            setRequestProperty("Accept", "application/json")
            setRequestProperty("platform", "Android")
            doOutput = paramsMap != null
            connect()

            // These puts change the caller's map in place and overwrite any keys with the same
            // names. They run before the body is serialized, so they are included in the POST.
            paramsMap?.apply {
                put("appversion", LocalSave.appVersion)
                put("appversionCode", LocalSave.appVersion)
                put("appname", LocalSave.appName)
                put("appchannel", LocalSave.appName)
                put("pubchannel", "unknow")
                put("systype", "2")
                put("phone_mfr", AppSystemUtil.getManufacturer())
                put("osversion", AppSystemUtil.getAndroidVersion())
                put("country", AppSystemUtil.getCountry())
                put("language", AppSystemUtil.getLanguage())
                put("region", LocalSave.region)
            }

            if (paramsMap != null) {
                val os = outputStream
                logBx("请求Body： ${paramsMap.toJsonString()}")
                os.write(paramsMap.toJsonString().toByteArray(Charsets.UTF_8))
                os.close()
            }

            logBx("请求结果Code： $responseCode")

            // For HTTP statuses of 400 and up, inputStream throws, so such replies end in the
            // catch block rather than in the code check below.
            data = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use { reader ->
                val resultString = reader.readText()
                logBx("请求Response： $resultString")

                Gson().fromJson<BaseResult<DeviceOtaHttpResp>>(
                    resultString,
                    object : TypeToken<BaseResult<DeviceOtaHttpResp>>() {}.type
                )
            }
        }

    } catch (ex: Exception) {
        "HTTP请求异常： $ex".logEx()
        ex.printStackTrace()
        throw ex
    }finally {
        urlConnection?.disconnect()
    }

    // code is the server's own result field, not the HTTP status. Any other value becomes an
    // Exception that carries the server's message.
    if (data.code == 200) {
        return data
    } else {
        throw Exception(data.message)
    }
}
