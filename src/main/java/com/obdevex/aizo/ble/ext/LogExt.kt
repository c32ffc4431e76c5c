/*
 * Extension helpers that send any value to AizoLog at e, b or i level, adding a "tag:" prefix only
 * when the tag is not blank; the top-level overloads take the value as an argument.
 */
package com.obdevex.aizo.ble.ext

import com.obdevex.aizo.ble.util.AizoLog

fun Any?.alogE(tag: String? = null) {
    // A null receiver logs as the text "null".
    AizoLog.e(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Any?.alogB(tag: String? = null) {
    AizoLog.b(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Any?.alogI(tag: String? = null) {
    AizoLog.i(if (tag.isNullOrBlank()) this.toString() else "$tag:$this")
}

fun Throwable.alog() {
    AizoLog.e(this)
}

/** The same logs, called with the value first. */
@JvmName("alogEOf")
fun alogE(data: Any?, tag: String?) = data.alogE(tag)

@JvmName("alogBOf")
fun alogB(data: Any?, tag: String?) = data.alogB(tag)

@JvmName("alogIOf")
fun alogI(data: Any?, tag: String?) = data.alogI(tag)
