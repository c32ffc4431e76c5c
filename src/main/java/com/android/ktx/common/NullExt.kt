/*
 * Null checks that count an empty List as null, in a Boolean form and in a form that runs exactly
 * one of two lambdas.
 */
package com.android.ktx.common

/**
 * For example, emptyList<Int>().isNull() is true and listOf(1).isNull() is false.
 */
fun <T : Any> T?.isNull(): Boolean = when (this) {
    null -> true
    is List<*> -> this.isEmpty()
    else -> false
}

@JvmOverloads
inline fun <T : Any> T?.isNull(notNull: () -> Unit = {}, nullAction: () -> Unit = {}) {
    when (this) {
        null -> nullAction()
        is List<*> -> if (this.isEmpty()) {
            nullAction()
        } else {
            notNull()
        }
        else -> notNull()
    }
}

/**
 * T has no bound, so this also works on nullable receivers and is the exact inverse of isNull.
 */
fun <T> T.notNull(): Boolean = when (this) {
    null -> false
    is List<*> -> this.isNotEmpty()
    else -> true
}

@JvmOverloads
inline fun <T> T.notNull(nullAction: () -> Unit = {}, notNull: () -> Unit = {}) {
    when (this) {
        null -> nullAction()
        is List<*> -> if (this.isEmpty()) {
            nullAction()
        } else {
            notNull()
        }
        else -> notNull()
    }
}
