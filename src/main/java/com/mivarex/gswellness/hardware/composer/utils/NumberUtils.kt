package com.mivarex.gswellness.hardware.composer.utils

object NumberUtils {
    /**
     * The standard codec delivers Dart ints as Int or Long depending on their size; any Number is
     * widened to Long, anything else (a numeric String included) is parsed, and 0 when it is none.
     */
    fun castToLong(value: Any): Long {
        return when (value) {
            is Number -> value.toLong()
            else -> value.toString().toLongOrNull() ?: 0L
        }
    }
}
