/*
 * Receives a JSON result, possibly null, that answers an asynchronous JavaScript call.
 */
package com.mivarex.marsweb

import org.json.JSONObject

interface INativeJSCallback {

    fun onResult(result: JSONObject?)
}
