/*
 * Starts an asynchronous HTTP GET of a URL and passes the response, the target path and the
 * caller's Int callback to DownloadFileCallback.
 */
package com.mivarex.gswellness.hardware.composer.utils

import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadUtils {
    fun downloadFile(url: String, path: String, callback: (Int) -> Unit) {
        val downloadClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        val request: Request = Request.Builder().url(url).build()
        val call: Call = downloadClient.newCall(request)
        // enqueue returns at once, and the response reaches DownloadFileCallback on an OkHttp
        // dispatcher thread, not the caller's thread.
        call.enqueue(DownloadFileCallback(callback, path))
    }
}
