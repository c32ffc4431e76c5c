/*
 * Null checks, in callback and Boolean forms, that also treat an empty List as null; other empty
 * collections and empty strings still count as present. nullDefault maps null or blank strings to
 * a fallback.
 */
package com.obdevex.aizo.ble.ext

@JvmOverloads
fun <T> T.isNull(notNull: () -> Unit = {}, nullAction: () -> Unit = {}) {
    if (this == null) {
        nullAction()
        return
    }

    //判断集合内容是否为空
    if (this is List<*> && this.isEmpty()) {
        nullAction()
        return
    }

    notNull()
}

/**
 * 判断是否为空
 */
fun <T> T.isNull(): Boolean {
    if (this == null) {
        return true
    }
    //判断集合内容是否为空
    return this is List<*> && this.isEmpty()
}

@JvmOverloads
fun <T> T.notNull(nullAction: () -> Unit = {}, notNull: () -> Unit = {}) {
    if (this == null) {
        nullAction()
        return
    }

    if (this is List<*> && this.isEmpty()) {
        nullAction()
        return
    }

    notNull()
}

fun <T> T.notNull(): Boolean {
    if (this == null) {
        return false
    }

    return this !is List<*> || !this.isEmpty()
}

fun String?.nullDefault(defaltStr: String = ""): String {
    // Blank strings such as "  " also return the default, not only empty ones.
    if (this.isNullOrBlank()) {
        return defaltStr
    }

    return this
}
