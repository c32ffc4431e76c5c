/*
 * Prepares each outgoing request by adding cached device identifiers, encrypting the body when the
 * host reports encryption enabled, and appending fixed app, build, version and timestamp headers
 * before proceeding. The identifiers are loaded lazily from SpUtils and held in fields for the
 * life of the interceptor. To encrypt, the body is read as UTF-8 text and passed with the app id
 * and timestamp to the encrypt routine. The result replaces the body while the HTTP method stays
 * the same. If encryption throws, the original body goes out.
 */
package com.mivarex.bsamagent.core.retrofit.arsenal

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.bsamagent.core.util.SystemPropertiesProxy
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.hostapi.utils.HostOpen

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response

import okio.Buffer

class RequestInterceptor(val timestamp: String) : Interceptor {

    /**
     * An empty value means the identifier is not yet known, and it is looked up again on the next
     * request.
     */
    private var smDeviceId = ""
    private var arsenalOAID = ""

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        //获取并添加设备唯一标识
        ensureHeaders()
        // Each identifier header is added only when a non-empty value is available.
        if (!TextUtils.isEmpty(smDeviceId)) {
            requestBuilder.addHeader("DeviceId", smDeviceId)
        }
        if (!TextUtils.isEmpty(arsenalOAID)) {
            requestBuilder.addHeader("OAID", arsenalOAID)
        }
        //加解密
        val requestBody = request.body
        // Falls back to application/json when there is no body or the body declares no content
        // type.
        val mediaType = requestBody?.contentType()
            ?: "application/json".toMediaTypeOrNull()

        val isOpenEnc = HostOpen.isEncryptionOpen(CoreCenter.getContext())
        if (isOpenEnc) {
            try {
                val body = request.body
                if (body != null) {
                    val buff = Buffer()
                    body.writeTo(buff)
                    val bsEncryptBody = EncryptUtils.getBsEncryptBody(
                        buff.readUtf8(),
                        APP_ID,
                        timestamp
                    )
                    val create = RequestBody.create(mediaType, bsEncryptBody)
                    // Passing the original method keeps the verb and changes only the body.
                    requestBuilder.method(request.method, create)
                }
            } catch (e: Exception) {
                // After a failure the builder still holds the original body, so the request
                // proceeds unencrypted.
                e.printStackTrace()
            }
        }
        //添加必要请求头参数
        requestBuilder.addHeader("ROM", SystemPropertiesProxy.get(CoreCenter.getContext(), "ro.build.id"))
        // addHeader appends rather than replaces, so a request that already carries one of these
        // names ends up with two values.
        requestBuilder.addHeader("BsAppID", APP_ID)
        requestBuilder.addHeader("Model", Build.MODEL)
        val packageManager: PackageManager? = CoreCenter.getContext().packageManager
        val packageInfo: PackageInfo? = packageManager?.getPackageInfo(CoreCenter.getContext().packageName, 0)
        // With a null packageInfo this sends the literal text "null".
        requestBuilder.addHeader("VersionCode", packageInfo?.versionCode.toString())
        requestBuilder.addHeader("VersionName", packageInfo?.versionName!!)
        requestBuilder.addHeader("DeviceModel", Build.MODEL)
        // Carries the same timestamp that was given to the encrypt routine.
        requestBuilder.addHeader("Timestamp", timestamp)
        requestBuilder.addHeader("DeviceBrand", Build.BRAND)
        //构建新请求
        val build = requestBuilder.build()
        return chain.proceed(build)
    }

    /**
     * Looks up each identifier only while its field is empty, so once a non-empty value is cached,
     * later requests skip the lookup.
     */
    private fun ensureHeaders() {
        if (smDeviceId.isEmpty()) {
            smDeviceId = SpUtils.smDeviceId()
        }
        if (arsenalOAID.isEmpty()) {
            arsenalOAID = SpUtils.arsenalOAID()
        }
    }

    private companion object {
        private const val APP_ID = "YOUR_ARSENAL_APP_ID"
    }
}
