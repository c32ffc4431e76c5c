/*
 * Passes each request down the chain unchanged and returns whatever response comes back.
 */
package com.mivarex.bsaccount.data.source.remote

import okhttp3.Interceptor
import okhttp3.Response

class NetInterceptor : Interceptor {

    companion object {
        private const val TAG = "NetInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var mediaType = request.header("Content-Type") ?: "application/json; charset=UTF-8"
        return chain.proceed(request)
    }
}
