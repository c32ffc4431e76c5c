/*
 * Adds the device's OAID and UDID as extra fields to the JSON body of every request that is not
 * GET and not on APIServiceHelper's body-revision list. The body is read into a string and passed
 * through insertOAID and then insertUDID, each of which splices its field in before the last
 * closing brace. The request is then rebuilt with the same method and content type. If reading or
 * revising fails, the original request goes on unchanged.
 */
package com.mivarex.bsaccount.data.source.remote

import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.utils.DeviceUtils
import com.mivarex.bsaccount.utils.IdUtils
import com.blankj.utilcode.util.PermissionUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class BodyReviseInterceptor : Interceptor {

    companion object {
        private const val TAG = "BodyReviseInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        if (!APIServiceHelper.escapeBodyRevise(request.url.toString()) && request.method != "GET") {
            var mediaType = request.body?.contentType()
            if (mediaType == null) {
                // A body without a content type, or no body at all, gets a JSON media type for the
                // rebuilt request.
                mediaType = "application/json; charset=UTF-8".toMediaTypeOrNull()
            }
            val buffer = Buffer()
            var bodyStr = ""
            try {
                var sourceStr = ""
                // With a null body sourceStr stays empty, both inserts return it unchanged, and
                // the rebuilt request carries an empty body.
                request.body?.apply {
                    writeTo(buffer)
                    sourceStr = buffer.readUtf8()
                }
                // Append the device ids to the JSON body unless already present
                sourceStr = insertOAID(sourceStr)
                // The order matters because only insertOAID drops the comma after an opening
                // brace: "{}" first becomes {"oaid":"X"}, and insertUDID's unconditional comma
                // then gives valid {"oaid":"X","udid":"Y"}.
                bodyStr = insertUDID(sourceStr)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(TAG, "invalid body, ${e.message}")
                // On any failure the untouched original request is sent, so the server then gets a
                // body without the ids.
                return chain.proceed(request)
            } finally {
                try {
                    buffer.close()
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }

            var bodyRequest = RequestBody.create(mediaType, bodyStr)
            request = request.newBuilder().method(request.method, bodyRequest).build()
            return chain.proceed(request)
        } else {
            Log.i(TAG, "body escape revise")
            return chain.proceed(request)
        }
    }

    private fun insertIMEI(rawBodyString: String): String {
        var sourceString = rawBodyString
        if (!TextUtils.isEmpty(sourceString) && !sourceString.contains("\"IMEI\"")) {
            val position = sourceString.lastIndexOf("}")
            if (position > 0) {
                sourceString = sourceString.substring(0, position)
                sourceString = sourceString + ",\"IMEI\":\"" + DeviceUtils.IMEI
                sourceString = "$sourceString\"" + rawBodyString.substring(position)
            }
        }
        return sourceString
    }

    private fun getIMEIJson(): String {
        Log.e(TAG, "hasPermission: ${PermissionUtils.isGranted("android.permission.READ_PRIVILEGED_PHONE_STATE")}")
        var sourceString = "{\"IMEI\":\"" + DeviceUtils.IMEI
        sourceString = "$sourceString\"}"
        return sourceString
    }


    /**
     * Puts the new field just before the last '}', keeping that brace and any text after it (the
     * closing ']' of an array body).
     * Empty bodies, bodies already holding the "udid" key, and bodies whose last '}' is at index 0
     * come back unchanged.
     */
    private fun insertUDID(rawBodyString: String): String {
        var sourceString = rawBodyString
        if (!TextUtils.isEmpty(sourceString) && !sourceString.contains("\"udid\"")) {
            val position = sourceString.lastIndexOf("}")
            if (position > 0) {
                sourceString = sourceString.substring(0, position)
                sourceString = sourceString + ",\"udid\":\"" + IdUtils.getUdId()
                sourceString = "$sourceString\"" + rawBodyString.substring(position)
            }
        }
        return sourceString
    }

    /**
     * For example, {"a":1} has its last '}' at index 6. The prefix {"a":1 gets ,"oaid":"X plus a
     * closing quote, and then the tail } is added back, giving {"a":1,"oaid":"X"}. The comma is
     * left out when the prefix ends in '{'. Empty bodies, bodies already holding "oaid" and bodies
     * whose last '}' is at index 0 are returned as is.
     */
    private fun insertOAID(rawBodyString: String): String {
        var sourceString = rawBodyString
        if (!TextUtils.isEmpty(sourceString) && !sourceString.contains("\"oaid\"")) {
            val position = sourceString.lastIndexOf("}")
            if (position > 0) {
                sourceString = sourceString.substring(0, position)
                sourceString = sourceString + (if (sourceString.trimEnd().endsWith("{")) "" else ",") + "\"oaid\":\"" + IdUtils.getOaid()
                sourceString = "$sourceString\"" + rawBodyString.substring(position)
            }
        }
        return sourceString
    }
}
