/*
 * Shorthand logging: the value is stringified, prefixed with "tag:" when the tag is non-blank, and
 * passed to EiotLog.e, EiotLog.b or EiotLog.i.
 */
package com.obdevex.ringsdk.ext

import android.annotation.SuppressLint
import com.obdevex.ringsdk.util.EiotLog

@SuppressLint("LogNotTimber")
fun Any?.logEx(tag: String? = null) {
    EiotLog.e(if (tag.isNullOrBlank()) "$this" else "$tag:$this")
}

@SuppressLint("LogNotTimber")
fun Any?.logBx(tag: String? = null) {
    EiotLog.b(if (tag.isNullOrBlank()) "$this" else "$tag:$this")
}

@SuppressLint("LogNotTimber")
fun Any?.logIx(tag: String? = null) {
    EiotLog.i(if (tag.isNullOrBlank()) "$this" else "$tag:$this")
}

fun Throwable.alog() {
    EiotLog.e(this)
}

/** The same logs, called with the value first. */
@JvmName("logBxOf")
fun logBx(data: Any?, tag: String? = null) = data.logBx(tag)

/**
 * Distinct JVM names avoid a clash with the extension forms, which compile to the same static
 * signature.
 */
@JvmName("logIxOf")
fun logIx(data: Any?, tag: String? = null) = data.logIx(tag)

@JvmName("logExOf")
fun logEx(data: Any?, tag: String? = null) = data.logEx(tag)
