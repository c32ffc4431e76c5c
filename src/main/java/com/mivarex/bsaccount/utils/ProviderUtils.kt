package com.mivarex.bsaccount.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Copies the file behind a content Uri (such as one the gallery returns) into the app's cache, so
 * it can be handed on as a File.
 */
object ProviderUtils {

    interface FileUriListener {
        fun onComeplete(file: File?)
    }

    /**
     * Runs on a background thread and reports on the main thread; the listener gets null when the
     * Uri is null or can't be read.
     */
    @JvmStatic
    fun getFileFromUri(uri: Uri?, context: Context, listener: FileUriListener) {
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        if (uri == null) {
            listener.onComeplete(null)
            return
        }
        Thread {
            val file = try {
                if (uri.scheme == "file") {
                    File(uri.path!!)
                } else {
                    var name = "picked_${System.currentTimeMillis()}"
                    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                        if (it.moveToFirst() && !it.isNull(0)) {
                            File(it.getString(0)).name.takeIf { n -> n.isNotEmpty() && n != "." && n != ".." }?.let { n -> name = n }
                        }
                    }
                    val out = File(context.cacheDir, name)
                    context.contentResolver.openInputStream(uri)!!.use { input ->
                        out.outputStream().use { input.copyTo(it) }
                    }
                    out
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            main.post { listener.onComeplete(file) }
        }.start()
    }
}
