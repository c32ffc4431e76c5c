/*
 * Converts JS bridge requests and responses to and from JSON through GsonUtils, and flattens a
 * JSON object of HTTP headers into a string map.
 */
package com.mivarex.marsweb.util

import com.mivarex.marsweb.data.JSRequest
import com.mivarex.marsweb.data.JSResponse
import org.json.JSONObject

object DataParser {
    /**
     * 解析JS调用的请求数据
     */
    fun parseJSRequest(json: String): JSRequest {
        return GsonUtils.fromJson(json)
    }

    /**
     * JS调用的响应数据JSON序列化
     */
    fun <T> toJSResponse(data: JSResponse) = GsonUtils.toJson(data)

    fun parseHttpHeaders(str: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // Throws JSONException if str is not a JSON object; each value is stored as its toString
        // text, so {"a":1} yields a -> "1".
        val jsonObj = JSONObject(str)
        jsonObj.keys().forEach {
            headers[it] = jsonObj.get(it).toString()
        }
        return headers
    }
}
