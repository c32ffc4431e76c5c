/*
 * Streams an HTTP response body into a file and reports progress to one Int callback; OkHttp calls
 * onFailure or onResponse on its own thread, so the callback runs off the main thread.
 */
package com.mivarex.gswellness.hardware.composer.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Writes the downloaded body to path and reports the progress in percent (0..100); -1 when the
 * request or the write fails or the server answers with an error.
 */
class DownloadFileCallback(
    private val callback: (Int) -> Unit,
    private val path: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback(-1)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            val body = it.body
            if (!it.isSuccessful || body == null) {
                callback(-1)
                return
            }
            try {
                // This is -1 when the size is unknown; then only the final 100 is reported.
                val total = body.contentLength()
                var done = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    FileOutputStream(File(path)).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                // Each percent goes out once, and 100 waits for the closed file:
                                // with total 20000, 8192 bytes gives 40 and 16384 gives 81.
                                if (percent != lastPercent && percent < 100) {
                                    lastPercent = percent
                                    callback(percent)
                                }
                            }
                        }
                    }
                }
                // Reached only once both streams close without error, so 100 means the file is
                // complete.
                callback(100)
            } catch (e: IOException) {
                // Also catches a path that can't be opened for writing.
                callback(-1)
            }
        }
    }
}
