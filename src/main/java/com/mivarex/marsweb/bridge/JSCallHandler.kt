/*
 * Receives JavaScript calls as JSON strings and routes them to the view's handle method. Calls
 * without a callback id get the serialized response synchronously. Calls with one get a waiting
 * marker at once and are posted to a main-thread Handler, whose callback dispatches them and lets
 * a SafeJSCallback carry the answer back.
 */
package com.mivarex.marsweb.bridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.webkit.JavascriptInterface

import com.mivarex.marsweb.IWebView
import com.mivarex.marsweb.data.JSRequest
import com.mivarex.marsweb.exception.Errors
import com.mivarex.marsweb.util.DataParser
import com.mivarex.marsweb.util.GsonUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * The interface that JavaScript calls native when using MarsWeb
 */
class JSCallHandler(
    private val mContext: Context,
    private val view: IWebView,
) {

    /**
     * Bound to the main looper, since JavascriptInterface methods are called on a WebView
     * background thread rather than the UI thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper(), HandlerCallback())

    companion object {
        const val TAG = "MarsWeb_JSCH"
    }

    /**
     * The interface that JavaScript calls native, receiving the JSON string [json]
     */
    @JavascriptInterface
    fun processCall(json: String?): String {
        // Null or blank input is rejected with an invalid-request response that carries an empty
        // callback id.
        if (json.isNullOrBlank()) {
            Log.e(TAG, "params empty, request invalid")
            return GsonUtils.toJson(Errors.requestParamInvalid(""))
        }
        val request = DataParser.parseJSRequest(json)
        val data = request.data
        Log.e(TAG, "data: $data")
        for (k in data.keySet()) {
            val v = data.get(k).toString()
            Log.e(TAG, "key: $k, value: $v")
        }
        val callbackId = request.callbackId
        // With no id there is nothing to call back, so the view handles the call on this
        // background thread and its response is returned directly.
        return if (callbackId.isNullOrEmpty()) {
            val response = view.handle("", request.method, JSONObject(request.data.toString()), null)
            GsonUtils.toJson(response)
        } else {
            // Requests with a callback id are handled asynchronously on the main thread
            mHandler.obtainMessage(1, request).sendToTarget()
            GsonUtils.toJson(Errors.waitingResult(request.callbackId))
        }
    }

    private fun dispatchRequest(messageId: String?, request: JSRequest, callback: SafeJSCallback) {
        Log.e(TAG, "dispatchRequest [messageId: $messageId, data: ${request.data}]")
        val response = view.handle(messageId.orEmpty(), request.method, JSONObject(request.data.toString()), callback)
        // A callback method answers through its callback; any other answer goes to the page here.
        if (response.code != Errors.ERR_WAITING_RESULT) callback.register(response)
    }

    private inner class HandlerCallback : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            // Only what 1, as sent by processCall, is handled; the non-null assertion holds
            // because only requests with a non-empty callback id are posted.
            if (msg.what == 1) {
                val request: JSRequest = msg.obj as JSRequest
                val callback =
                    SafeJSCallback(WeakReference(view), request.callbackId!!)
                dispatchRequest(request.callbackId, request, callback)
            }
            return false
        }

    }
}
