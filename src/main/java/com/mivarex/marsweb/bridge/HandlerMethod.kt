package com.mivarex.marsweb.bridge

import com.mivarex.marsweb.IJSCallHandler
import com.mivarex.marsweb.INativeJSCallback
import com.mivarex.marsweb.data.JSResponse
import com.mivarex.marsweb.exception.Errors
import com.mivarex.marsweb.exception.ResultIllegalException

import java.lang.reflect.Method

import org.json.JSONObject

class HandlerMethod(
    private val method: Method,
    private val instance: Any
) {

    var result = false
    var callback = false
    private var destroyed = false

    fun execute(callbackId: String, json: JSONObject, jsCallback: INativeJSCallback?): JSResponse {
        // The callback overload is used whenever callback is set; a call without a callback id
        // gets a callback that drops the answer. Otherwise the method gets the JSON alone.
        val returnValue = if (callback) {
            method.invoke(instance, json, jsCallback ?: object : INativeJSCallback {
                override fun onResult(result: JSONObject?) {}
            })
        } else {
            method.invoke(instance, json)
        }
        // Only result methods without a callback must return a JSONObject. A method given the
        // callback answers through it later; every other case answers OK with an empty result.
        return if (!callback && result) {
            if (returnValue is JSONObject) {
                val resultString = returnValue.toString()
                return Errors.handlerOK(
                    callbackId,
                    resultString
                )
            } else
                throw ResultIllegalException("the return type of interface must be JSONObject !")
        } else if (callback && jsCallback != null) Errors.waitingResult(callbackId)
        else Errors.handlerOK(callbackId, "")
    }

    fun onDestroy() {
        // This guard keeps onHandlerDestroy from running twice when onDestroy is called again.
        if (!destroyed) {
            if (instance is IJSCallHandler) {
                instance.onHandlerDestroy()
            }
            destroyed = true
        }
    }
}
