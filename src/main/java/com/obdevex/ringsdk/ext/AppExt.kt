package com.obdevex.ringsdk.ext

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Midnight (local time) of the day this time falls on. */
fun Long.cleanDay(): Long = Calendar.getInstance().apply {
    timeInMillis = this@cleanDay
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis

/** The time with its milliseconds dropped. */
fun cleanMillSec(time: Long): Long = time / 1000 * 1000

@JvmName("cleanDayOf")
fun cleanDay(time: Long): Long = time.cleanDay()

/** Days since 1970-01-01 of the local day this time falls on. */
fun dayNum(time: Long): Long {
    val offset = java.util.TimeZone.getDefault().getOffset(time)
    return TimeUnit.MILLISECONDS.toDays(time + offset)
}

/** Runs [action] on the main thread (now when already there). */
fun runMian(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
}

/** Starts [block] on [context] outside any screen's lifetime. */
fun scope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(context, block = block)

/** [time] written with [pattern]. */
fun toDataString(time: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(time)

/** A score rounded and held within 0..100. */
fun toPercentage(value: Double): Int = value.roundToInt().coerceIn(0, 100)

fun toPercentage(value: Float): Int = value.roundToInt().coerceIn(0, 100)

/** This value as JSON. */
fun Any?.toJsonString(): String = Gson().toJson(this)

@JvmName("toJsonStringOf")
fun toJsonString(value: Any?): String = value.toJsonString()
