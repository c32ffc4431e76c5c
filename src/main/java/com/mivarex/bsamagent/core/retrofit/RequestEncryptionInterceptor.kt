/*
 * Adds device and app identification headers to each outgoing request. When the host enables
 * encryption, it also replaces the body with an encrypted copy. The timestamp given at
 * construction is used both as a header and as an input to body encryption. initInterceptor must
 * run before requests for the OAID header to be sent, because oaid starts empty.
 */
package com.mivarex.bsamagent.core.retrofit

import android.content.pm.PackageInfo
import android.os.Build
import android.text.TextUtils
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.util.DeviceUtils
import com.mivarex.bsamagent.core.util.SystemPropertiesProxy
import com.mivarex.common.CommonCarrier
import com.mivarex.deviceinfosdk.EncryptUtils
import com.mivarex.hostapi.utils.HostOpen
import com.mivarex.push.library.client.PushProviderHelper
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class RequestEncryptionInterceptor(val timestamp : String) : Interceptor {

    companion object {
        private const val BS_APP_ID = "YOUR_BS_APP_ID"
    }

    /**
     * Stays empty until initInterceptor runs, and while it is empty no OAID header is added.
     */
    private var oaid = ""

    fun initInterceptor() {
        oaid = DeviceUtils.getOaid(CoreCenter.context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // A failed IMEI lookup is swallowed, so the request still goes out without the IMEI
        // header.
        val imei: String = try {
            DeviceUtils.getIMEI()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        var udid: String? = ""
        // udid可以为空
        val request = chain.request()
        val builder = request.newBuilder()
        if (!TextUtils.isEmpty(imei)) {
            builder.addHeader("IMEI", EncryptUtils.getBsEncryptString(imei, BS_APP_ID))
        }

        // 如果RequestBody为空
        var contentType = request.body?.contentType()
        val oldRequestBody = request.body
        // Falls back to application/json when there is no body or no declared type, so a rebuilt
        // body always has a media type.
        if (oldRequestBody == null || contentType == null) {
            contentType =
                "application/json".toMediaTypeOrNull()
        }
        if (HostOpen.isEncryptionOpen(CoreCenter.context)) {
            try {
                request.body?.let {
                    // The original body is written into a temporary buffer and read as UTF-8 text.
                    // That text is encrypted with the app id and timestamp and set back under the
                    // same HTTP method. If encryption throws, the plain body is kept.
                    Buffer().use { buffer ->
                        it.writeTo(buffer)
                        val body = RequestBody.create(
                            contentType,
                            EncryptUtils.getBsEncryptBody(
                                buffer.readUtf8(),
                                BS_APP_ID,
                                timestamp
                            )
                        )
                        builder.method(request.method, body)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        builder.addHeader("ROM", SystemPropertiesProxy.get(CoreCenter.context, "ro.build.id"))
        // UDID is queried only when CommonCarrier.isBSAMAgentUse() is true. Otherwise udid stays
        // "" and an empty UDID header is still added.
        if (CommonCarrier.isBSAMAgentUse()) {
            udid = PushProviderHelper.queryUDID(CoreCenter.context)
        }

        var packageInfo : PackageInfo? = null
        CoreCenter.context.packageManager?.let {
            packageInfo = it.getPackageInfo(CoreCenter.context.packageName, 0)
        }

        builder.addHeader("VersionCode", "${packageInfo?.versionCode}")
        builder.addHeader("VersionName", packageInfo?.versionName!!)
        builder.addHeader("BsAppID", BS_APP_ID)
        if (udid != null) {
            builder.addHeader("UDID", udid)
        }
        builder.addHeader("Model", Build.MODEL)
        // This is the same timestamp passed to getBsEncryptBody, so the header matches the value
        // used to encrypt the body.
        builder.addHeader("Timestamp", timestamp)
        builder.addHeader("NeedTransform", "true")
        if (oaid.orEmpty().isNotEmpty()) {
            builder.addHeader("OAID", oaid)
        }
        // last step
        return chain.proceed(builder.build())
    }
}
