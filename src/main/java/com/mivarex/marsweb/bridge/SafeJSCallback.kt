/*
 * Sends the outcome of a bridge call back to the page. onResult wraps the result with responseId
 * into an OK response via Errors.handlerOK. register then serializes any JSResponse with Gson and
 * runs it on the main thread as a javascript: URL calling JSBridge.register. The view is held
 * through a WeakReference, so a pending callback does not keep it alive. If the view or its
 * WebView is gone, the response is dropped with a log.
 */
package com.mivarex.marsweb.bridge

import android.util.Log
import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.IWebView
import com.mivarex.marsweb.data.JSResponse
import com.mivarex.marsweb.exception.Errors
import com.mivarex.marsweb.util.GsonUtils
import com.mivarex.marsweb.util.ThreadChannel
import java.lang.ref.WeakReference
import org.json.JSONObject

class SafeJSCallback(private val view: WeakReference<IWebView>, private val responseId: String) : INativeJSCallback {


    private val TAG: String = "MarsWeb_JSCH"

    /**
     * 业务处理完成后给H5的返回
     */
    override fun onResult(result: JSONObject?) {
        // A null result becomes the string "null" through Kotlin's nullable toString.
        register(Errors.handlerOK(responseId, result.toString()))
    }

    /**
     * 把应答(结果或错误)交给H5
     */
    fun register(response: JSResponse) {
        // WebView.loadUrl has to run on the UI thread, so the whole delivery is posted there.
        ThreadChannel.runOnMain {
            val realWebView = view.get()?.getWebView()
            if (realWebView == null) {
                Log.e(TAG, "on result but webview destroyed")
            } else {
                val call = GsonUtils.toJson(response)
                val url = "javascript: JSBridge.register('$call')"
                Log.e(TAG, "onResult: $url")
                // The JSON is inserted unquoted, so the page receives it as an object literal
                // rather than a string.
                realWebView.loadUrl("javascript: JSBridge.register($call);")
            }
        }
    }
}
