/*
 * Builds reply envelopes: a one-element list holding the result on success, or a three-element
 * list of code, message and details on failure.
 */
package com.example.flutter_feture_ai

import android.util.Log

internal object MessagesPigeonUtils {
    fun wrapResult(result: Any?): List<Any?> {
        return listOf(result)
    }

    fun wrapError(exception: Throwable): List<Any?> {
        return if (exception is FlutterError) {
            listOf(
                exception.code,
                exception.message,
                exception.details
            )
        } else {
            // For other throwables, the simple class name becomes the code and toString the
            // message; with no cause, details begins "Cause: null".
            listOf(
                exception.javaClass.simpleName,
                exception.toString(),
                "Cause: " + exception.cause?.toString() + ", Stacktrace: " + Log.getStackTraceString(exception)
            )
        }
    }
}
