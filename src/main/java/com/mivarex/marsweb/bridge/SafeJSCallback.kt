package com.mivarex.marsweb.bridge

import android.util.Log
import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.IWebView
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
        ThreadChannel.runOnMain {
            val realWebView = view.get()?.getWebView()
            if (realWebView == null) {
                Log.e(TAG, "on result but webview destroyed")
            } else {
                val resultStr = result.toString()
                val methodStr = Errors.handlerOK(responseId, resultStr)
                val call = GsonUtils.toJson(methodStr)
                val url = "javascript: JSBridge.register('$call')"
                Log.e(TAG, "onResult: $url")
                realWebView.loadUrl("javascript: JSBridge.register($call);")
            }
        }
    }
}
