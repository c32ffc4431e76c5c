/*
 * Inspects every successful HTTP response for a token-invalidation error code and passes the
 * response on unchanged. intercept reads the body through a cloned buffer, parses it as
 * WebServiceResult and hands the result to checkTokenStatus. On code "108", checkTokenStatus
 * unbinds the push account, clears the stored user data and profile, and asks the user to log in
 * again.
 */
package com.mivarex.bsamagent.core.retrofit

import android.util.Log
import com.mivarex.bsamagent.core.CoreApp
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagentsdk.GsonUtils
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import java.io.IOException
import java.nio.charset.Charset

class BrokerInterceptor : Interceptor {

    companion object {
        private const val TAG = "WEB_BI"
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            val body = response.body
            if (body != null) {
                var source: BufferedSource? = null
                var buffer: Buffer? = null
                var errResult: WebServiceResult<*>? = null
                try {
                    source = body.source()
                    // Requesting Long.MAX_VALUE pulls the whole body into the source's buffer, so
                    // it can be read here before the downstream converter consumes it.
                    source?.request(Long.MAX_VALUE)
                    buffer = source?.buffer()

                    // UTF-8 is the default, and a charset parameter in Content-Type overrides it.
                    var charset: Charset = Charset.forName("UTF-8")
                    val contentType: MediaType? = body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset) ?: charset
                    }

                    // Reading from a clone leaves the buffered bytes unconsumed, so the caller
                    // still receives the full body.
                    val responseBodyString = buffer?.clone()?.readString(charset) ?: ""
                    if (responseBodyString.length > 0) {
                        // A parse failure on a non-JSON or unexpected body is caught below and
                        // only printed, so the response is still returned.
                        errResult = GsonUtils.fromJson(
                            responseBodyString,
                            WebServiceResult::class.java
                        )
                    }
                    errResult?.let { s -> checkTokenStatus(s) }
                } catch (e : Exception){
                    e.printStackTrace()
                } finally {
                    try {
                        buffer?.close()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }

                }
            } else {
                Log.i(TAG, "empty response body")
            }
        }
        // Every path returns the original response, including failed, empty and unparseable ones.
        return response
    }

    private fun checkTokenStatus(result: WebServiceResult<*>) {
        // Only errorCode "108" triggers cleanup. Any other code, or a null one, passes with no
        // effect.
        if (result.errorCode == "108") {
            Log.i(TAG, "hit user removed, clean local login data")
            launchSilent {
                // The profile is loaded before anything is cleared, because its userId is needed
                // to unbind push before clearUserData and clearProfile remove it.
                val profileResult = Injection.provideAgentAccountRepository(
                    CoreCenter.context
                ).loadProfile()

                // If the profile cannot be loaded, push unbinding is skipped, but local data is
                // still cleared.
                if (profileResult is Result.Success) {
                    CoreApp.mPushClient?.unSetAccount(
                        CoreCenter.context,
                        profileResult.data.userId.toString()
                    )
                }

                Injection.provideAgentAccountRepository(
                    CoreCenter.context
                ).clearUserData(CoreCenter.context)

                Injection.provideAgentAccountRepository(
                    CoreCenter.context
                ).clearProfile()

                // 清下系统登录的token
                SPUtils.getInstance().put("authorized_system_account", false)
                // The toast is shown only after the account and profile data have been cleared.
                ToastUtils.showShort(R.string.token_invalid_please_re_login)
            }
        }
    }
}
