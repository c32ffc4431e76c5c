/*
 * Hooks run before and after a JavaScript call, each returning a string.
 */
package com.mivarex.marsweb

interface IJSCallInterceptor {

    fun onJSCallPreExecute(view: IWebView, methodName: String, data: String): String

    fun onJSCallPostExecute(view: IWebView, methodName: String, data: String): String
}
