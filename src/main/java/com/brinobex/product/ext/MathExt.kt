package com.brinobex.product.ext

import android.util.Log
import kotlin.math.roundToInt

/** [value] held within [min]..[max]. */
fun compliance(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

fun compliance(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

/** [a] / [b], 0 when [b] is 0. */
fun toDiv(a: Float, b: Int): Float = if (b == 0) 0f else a / b

fun toDiv(a: Float, b: Float): Float = if (b == 0f) 0f else a / b

fun toDiv(a: Float, b: Long): Float = if (b == 0L) 0f else a / b

fun toDiv(a: Int, b: Int): Float = if (b == 0) 0f else a.toFloat() / b

/** Rounded half up to the nearest whole number. */
fun Float.toRoundingInt(): Int = roundToInt()

@JvmName("toRoundingIntOf")
fun toRoundingInt(value: Float): Int = value.roundToInt()

/** [value] to the power [n]. */
fun pow(value: Number, n: Int): Double = Math.pow(value.toDouble(), n.toDouble())

/** Logs a failure. */
fun log(throwable: Throwable) {
    Log.e("brinobex", throwable.message, throwable)
}
