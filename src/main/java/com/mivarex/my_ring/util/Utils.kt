/*
 * Gathers stateless helpers that the rest of the app calls for unit conversion, number and date
 * text, calendar ranges, logging, toasts and launching system screens. Time-of-day values travel
 * as Floats whose fraction holds minutes divided by 100, so 7.30 means 7:30; toFloatTime produces
 * them from timestamps and the floatTime helpers turn them back into text, milliseconds or minute
 * counts. The Calendar range helpers accept a null receiver, fall back to today's midnight, and
 * work on a clone, so they never modify the caller's Calendar. The only shared mutable state is
 * the top-level toast, which each toast call replaces. The plain functions at the end repeat
 * several helpers in argument-first form.
 */
package com.mivarex.my_ring.util

import android.app.Activity
import android.app.LocaleManager
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.Process
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.mivarex.my_ring.RingMediator
import com.mivarex.my_ring.db.Historical
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.system.exitProcess
import lib.linktop.carering.api.HistoricalData

/**
 * Every loge and logi call is a no-op while this stays false, since each checks it before writing
 * to Log.
 */
val DEBUG_ON = false

/**
 * Returns true regardless of the running SDK level, unlike its P and S siblings which read
 * Build.VERSION.SDK_INT.
 */
fun isReachAndroidM() = true

fun isReachAndroidP() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

fun isReachAndroidS() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Rounds half up to times decimal places by scaling, rounding to an integer and scaling back:
 * 3.14159.round(2) gives 314.159, then 314, then 3.14. NaN input makes roundToInt throw
 * IllegalArgumentException.
 */
fun Double.round(times: Int = 1): Double {
    val multiplier = 10.0.pow(times)
    return ((this * multiplier).roundToInt()) / multiplier
}

/**
 * Float twin of Double.round with the multiplier narrowed to Float, so 2.345f.round(1) scales to
 * 23.45, rounds to 23 and returns 2.3.
 */
fun Float.round(times: Int = 1): Float {
    val multiplier = 10.0.pow(times).toFloat()
    return ((this * multiplier).roundToInt()) / multiplier
}

fun Context.launchActivity(cls: Class<*>) {
    val intent = Intent(this, cls)
    this.startActivity(intent)
}

/**
 * Scales only by 1.8 and rounds to one decimal, without the 32 offset, so it converts a
 * temperature difference: 37 becomes 66.6.
 */
fun Number.toTempF(): Double = (this.toDouble() * 1.8).round()

/**
 * Adds the offset after toTempF has already rounded, so 37 becomes 66.6 + 32 = 98.6.
 */
fun Number.toTempFReal(): Double = this.toTempF() + 32.0

const val TAG = "CareRingApp"
private const val HTTP = "http"
private const val MAIL_TO = "mailto:"
/**
 * Milliseconds in 24 hours, 86,400,000; the L suffix makes the constant a Long.
 */
const val ONE_DAY_TS = 24 * 60 * 60 * 1000L
const val ONE_HOUR_MINUTES = 60

fun loge(tag: String, msg: String) {
    if (DEBUG_ON) Log.e(tag, msg)
}

fun loge(tag: String, msg: String, e: Throwable) {
    if (DEBUG_ON) Log.e(tag, msg, e)
}

fun loge(msg: String) {
    loge(TAG, msg)
}

fun loge(msg: String, e: Throwable) {
    loge(TAG, msg, e)
}

fun logi(tag: String, msg: String) {
    if (DEBUG_ON) Log.i(tag, msg)
}

fun logi(msg: String) {
    logi(TAG, msg)
}


/**
 * Accepts a local part of letters, digits, underscore, hyphen and dots, then either a bracketed
 * three-group numeric prefix or one or more dotted labels, ending in a 2–4 letter suffix or 1–3
 * digits with an optional closing bracket.
 */
private const val REGEX_EMAIL =
    "^([a-zA-Z\\d_\\-.]+)@((\\[\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.)|(([a-zA-Z\\d\\-]+\\.)+))([a-zA-Z]{2,4}|\\d{1,3})(]?)$"

/**
 * True for anything starting with the mailto: scheme; otherwise the whole string must match
 * REGEX_EMAIL.
 */
fun String.isEmailUrl(): Boolean {
    return startsWith(MAIL_TO) || Pattern.compile(REGEX_EMAIL).matcher(this).matches()
}

/**
 * Null gives false; any string beginning with http, including https, gives true.
 */
fun String?.isWebsiteUrl(): Boolean {
    return this?.startsWith(HTTP) ?: false
}

fun String.isEmailAddress(): Boolean {
    return Pattern.compile(REGEX_EMAIL).matcher(this).matches()
}

/**
 * Starts an activity for action and uri and reports RESULT_OK or RESULT_CANCELED. When
 * resolveActivity finds a handler, exceptions from startActivity propagate; when it finds none,
 * the launch is still attempted and any exception becomes RESULT_CANCELED.
 */
private fun Context.launch3rdApp(action: String, uri: String): Int {
    val intent = Intent(action, Uri.parse(uri))
    return if (intent.resolveActivity(this.applicationContext.packageManager) != null) {
        this.startActivity(intent)
        Activity.RESULT_OK
    } else {
        try {
            this.startActivity(intent)
            Activity.RESULT_OK
        } catch (e: Exception) {
            Activity.RESULT_CANCELED
        }
    }
}

/**
 * A timestamp of 0 is treated as no value and prints as '-'; otherwise the epoch milliseconds are
 * formatted with a new SimpleDateFormat on each call.
 */
fun Long.toDateString(format: String, locale: Locale): String {
    if (this == 0L) return "-"
    return SimpleDateFormat(format, locale).format(Date(this))
}

fun Long.toDateString(): String {
    return this.toDateString("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}

fun asSimpleDateFormat(format: String, locale: Locale): SimpleDateFormat {
    return SimpleDateFormat(format, locale)
}

/**
 * Reads the pattern from a string resource and pairs it with getLocale, which returns the JVM
 * default locale.
 */
fun Context.asSimpleDateFormat(@StringRes formatStringId: Int): SimpleDateFormat {
    return asSimpleDateFormat(getString(formatStringId), this.getLocale())
}

/**
 * ISO-8601 style pattern with a numeric offset such as +08:00, used by stringDateToTime for
 * parsing.
 */
fun asSimpleDateFormat(): SimpleDateFormat =
    asSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())

/**
 * Parses the receiver with the ISO-style default format and reprints only hours and minutes in
 * 24-hour form. SimpleDateFormat.parse(String) throws ParseException when the start of the text
 * does not match.
 */
fun String.stringDateToTime(): String {
    return asSimpleDateFormat().parse(this)?.let {
        asSimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(it)
    } ?: "-"
}

/**
 * Same 0-means-missing rule as Long.toDateString, but reuses the caller's formatter.
 */
fun SimpleDateFormat.toFormat(ts: Long) = if (ts == 0L) "-" else this.format(Date(ts))!!

/**
 * Shared by all four toast helpers so a new message cancels the one still showing instead of
 * queueing behind it.
 */
var toast: Toast? = null
fun Context.toast(tip: String) {
    toast?.cancel()
    toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Context.toast(@StringRes tip: Int) {
    toast?.cancel()
    toast = Toast.makeText(this, tip, Toast.LENGTH_SHORT)
    toast?.show()
}

fun Context.toastLong(tip: String) {
    toast?.cancel()
    toast = Toast.makeText(this, tip, Toast.LENGTH_LONG)
    toast?.show()
}

fun Context.toastLong(@StringRes tip: Int) {
    toast?.cancel()
    toast = Toast.makeText(this, tip, Toast.LENGTH_LONG)
    toast?.show()
}

/**
 * Splits centimetres into feet and inches: feet are floored from cm / 30.48, inches are the
 * rounded remainder of cm / 2.54. Rounding can reach 12, which is carried into feet: 180 gives 5
 * ft and 10.87 in, so (5, 11); 182.8 gives 5 ft and 11.97 rounding to 12, so (6, 0).
 */
fun Float.toImperialHeight(): Pair<Int, Int> {
    val mockFt = floor(this / 30.48F).toInt()
    val mockInRaw = (this / 2.54F - mockFt * 12F).roundToInt()
    return (if (mockInRaw >= 12) mockFt + 1 to mockInRaw - 12 else mockFt to mockInRaw)
}

/**
 * Inverse of toImperialHeight without rounding: (5, 11) gives 152.4 + 27.94 = 180.34 cm.
 */
fun Pair<Int, Int>.toMetricHeight(): Float = this.first * 30.48F + this.second * 2.54F


/**
 * Zero-pads to at least two digits, 7 to '07'; longer numbers pass through unchanged.
 */
fun Int.toNumberString(): String {
    return String.format("%02d", this)
}

/**
 * Groups thousands, 1234567 to 1,234,567, using the default locale's grouping separator since
 * DecimalFormat() takes its symbols from it.
 */
fun Int.separateNumber(): String {
    val formatter = DecimalFormat()
    formatter.applyPattern("#,###")
    return formatter.format(this)
}

/**
 * Converts sp to pixels with the display metrics, so the result follows the user's font scale.
 */
fun Context.complexUnitSp(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.resources.displayMetrics)
}

fun Context.complexUnitDip(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics)
}

fun Context.goEnableBluetooth() {
    this.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
}

/**
 * Opens the location source settings screen; if no activity handles it, retries the same intent
 * with the general settings action, and if that also fails shows a toast. FLAG_ACTIVITY_NEW_TASK
 * lets a non-activity Context start it.
 */
fun Context.goEnableLocationServicePage() {
    val intent = Intent().setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        this.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        intent.setAction(Settings.ACTION_SETTINGS)
        try {
            this.startActivity(intent)
        } catch (ee: Exception) {
            this.toast("Can not find the LOCATION setting page.")
        }
    }
}

/**
 * Returns only the permissions not yet granted, in input order, or null when every one is granted,
 * including when none are passed.
 */
fun checkDeniedPermissions(context: Context, vararg permissions: String): Array<String>? {
    val deniedList = mutableListOf<String>()
    permissions.forEach {
        if (ActivityCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
            deniedList.add(it)
        }
    }
    return if (deniedList.isEmpty()) null else deniedList.toTypedArray()
}

/**
 * Compares two Numbers of the same type after converting both to Float.
 */
infix fun <T : Number> T.moreThan(value: T): Boolean = this.toFloat() > value.toFloat()

infix operator fun <T : Number> T.minus(value: T): T {
    return (this.toFloat() - value.toFloat()) as T
}

/**
 * Snaps the value outward to a multiple of spacing: upOrDown true gives the upper bound of its
 * bucket, false the lower. With spacing 10, 37 gives 40 or 30, and -5 gives 0 or -10.
 */
fun Float.extremeValue(spacing: Float, upOrDown: Boolean): Float {
    return this.extremeValue(spacing, 0, upOrDown)
}

/**
 * Walks bucket index step, where bucket step spans spacing*step to spacing*(step+1), one step per
 * recursive call until the value falls inside. A value on a boundary stays in the lower bucket, so
 * 40 with spacing 10 yields 40 for max and 30 for min.
 */
private fun Float.extremeValue(spacing: Float, step: Int, isMax: Boolean): Float {
    val startVal = spacing * step
    val endVal = spacing * (step + 1)

    if (this > endVal) {
        return this.extremeValue(spacing, step + 1, isMax)
    } else if (this < startVal) {
        return this.extremeValue(spacing, step - 1, isMax)
    }

    return if (isMax) {
        endVal
    } else {
        startVal
    }
}

/**
 * Formats a float time such as 7.30 as '07:30'. Negative values wrap into the previous day: -0.30
 * has hour 0 and minute -30, so 23 and 60 are added to give '23:30'; -2.0 has only a negative
 * hour, so 24 is added for '22:00'.
 */
fun Float.floatTimeString(): String {
    var hour = this.toInt()
    var minute = ((this - hour) * 100).roundToInt()
    if (minute < 0) {
        hour += 23
        minute += 60
    } else if (hour < 0) {
        hour += 24
    }
    return String.format("%02d:%02d", hour, minute)
}

/**
 * Hour-only counterpart of floatTimeString with the same wrap rules, so -0.30 gives '23' and -2.0
 * gives '22'.
 */
fun Float.floatTimeHourString(): String {
    val hour = this.toInt()
    var realHour = hour
    val minute = ((this - hour) * 100).roundToInt()
    if (minute < 0) {
        realHour += 23
    } else if (hour < 0) {
        realHour += 24
    }
    return String.format("%02d", realHour)
}

/**
 * Converts a float time to milliseconds since midnight: 7.30 becomes (7*60 + 30) * 60 * 1000 =
 * 27,000,000.
 */
fun Float.floatTimestamp(): Long {
    val hour = this.toInt()
    val minutes = ((this - hour) * 100).roundToInt()
    return ((hour * 60 + minutes) * 60 * 1000).toLong()
}

/**
 * Inverse of floatTimestamp relative to zeroClockTimestamp: whole hours plus leftover minutes
 * divided by 100, so 27,000 seconds after it gives 7 + 30/100 = 7.30. Leftover seconds are dropped
 * and the sum is rounded to two decimals.
 */
fun Long.toFloatTime(zeroClockTimestamp: Long): Float {
    val ts = ((this - zeroClockTimestamp) / 1000)
    return ((ts / 3600) + (ts % 3600 / 60 / 100f)).round(2)
}

/**
 * Minutes from startTime to the receiver, converting each float time to hour*60 + minutes: 8.15
 * from 7.45 is 495 - 465 = 30. A receiver earlier than startTime gives a negative count.
 */
fun Float.floatTimeMinutes(startTime: Float): Int {
    val fromHour = startTime.toInt()
    val toHour = this.toInt()
    return ((toHour * 60 + (this - toHour) * 100) - (fromHour * 60 + (startTime - fromHour) * 100)).roundToInt()
}

/**
 * Adds minutes through a total-minute count and back, carrying past 60: 23.50 plus 20 is 1,450
 * minutes, which returns 24.10. The hour is not wrapped at 24.
 */
fun Float.floatTimePlus(minute: Int): Float {
    if (minute == 0) return this
    val hour = this.toInt()
    val totalMinutes = hour * 60 + ((this - hour) * 100).roundToInt() + minute
    return totalMinutes / 60 + (totalMinutes % 60) / 100f
}

/**
 * ts is stored both raw and as text through sdf.toFormat, so a ts of 0 gets '-'; the other values
 * are copied from HistoricalData in constructor order with account and sourceBy added.
 */
fun HistoricalData.toHistorical(account: String, sourceBy: String?, sdf: SimpleDateFormat): Historical {
    return Historical(
        ts,
        sdf.toFormat(ts),
        account,
        sourceBy,
        motion,
        heartRate,
        rawHrData,
        hrv,
        spo2,
        totalSteps,
        skinTemperature
    )
}

/**
 * Epoch milliseconds at 23:59:59.999 and 00:00:00.000 of the receiver's day, or of today when it
 * is null.
 */
fun Calendar?.getDayEnd() = this.getDayEndCal().timeInMillis
fun Calendar?.getDayStart() = this.getDayStartCal().timeInMillis

/**
 * Last millisecond before noon, 11:59:59.999, of the receiver's day or of today when null.
 */
fun Calendar?.getDayNoon(): Long {
    val cal = this?.clone() as? Calendar ?: todayCalendar()
    cal.set(Calendar.HOUR_OF_DAY, 11)
    cal.set(Calendar.MINUTE, 59)
    cal.set(Calendar.SECOND, 59)
    cal.set(Calendar.MILLISECOND, 999)
    return cal.timeInMillis
}

fun Calendar?.getDayStartCal(): Calendar {
    val cal = this?.clone() as? Calendar ?: todayCalendar()
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    cal.set(Calendar.MILLISECOND, 0)
    return cal
}

fun Calendar?.getDayEndCal(): Calendar {
    val cal = this?.clone() as? Calendar ?: todayCalendar()
    cal.set(Calendar.HOUR_OF_DAY, 23)
    cal.set(Calendar.MINUTE, 59)
    cal.set(Calendar.SECOND, 59)
    cal.set(Calendar.MILLISECOND, 999)
    return cal
}

/**
 * Moves the day start to the locale's first day of the same week, so a Wednesday in a Monday-first
 * locale becomes that week's Monday at midnight.
 */
fun Calendar?.getWeekStartCal(): Calendar {
    return getDayStartCal().apply {
        set(Calendar.DAY_OF_WEEK, this.firstDayOfWeek)
    }
}

fun Calendar?.getWeekEndCal(): Calendar {
    // Picks Saturday as week end when weeks start on Sunday and Sunday for any other first day,
    // then sets it on the 23:59:59.999 clone.
    return getDayEndCal().apply {
        val endDayOfWeek = if (this.firstDayOfWeek == Calendar.SUNDAY) {
            Calendar.SATURDAY
        } else {
            Calendar.SUNDAY
        }
        set(Calendar.DAY_OF_WEEK, endDayOfWeek)
    }
}

fun Calendar?.getMonthStartCal(): Calendar {
    return getDayStartCal().apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }
}

fun Calendar?.getMonthEndCal(): Calendar {
    // getActualMaximum picks 28, 29, 30 or 31 for the calendar's month, giving its last
    // millisecond.
    return getDayEndCal().apply {
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }
}

fun Calendar?.getHalfYearStartCal(): Calendar {
    // MONTH is zero-based, so values below 6 are January to June and the start becomes January 1
    // at midnight, otherwise July 1.
    return getDayStartCal().apply {
        val startMonth = if (this.get(Calendar.MONTH) < 6) {
            Calendar.JANUARY
        } else {
            Calendar.JULY
        }
        set(Calendar.MONTH, startMonth)
        set(Calendar.DAY_OF_MONTH, 1)
    }
}

fun Calendar?.getHalfYearEndCal(): Calendar {
    // Chooses June or December the same way. The day is set to 1 before the month so that a day of
    // 31 does not become June 31 and spill into July when getActualMaximum forces the fields to be
    // computed; the last day is then 30 for June or 31 for December.
    return getDayEndCal().apply {
        val endMonth = if (this.get(Calendar.MONTH) < 6) {
            Calendar.JUNE
        } else {
            Calendar.DECEMBER
        }
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.MONTH, endMonth)
        set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
    }
}

/**
 * Midnight at the start of the current day in the default time zone.
 */
fun todayCalendar(): Calendar {
    return Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}

/**
 * Null means today at midnight, while a timestamp keeps its exact time of day.
 */
fun Long?.asCalendar(): Calendar = if (this == null) {
    // today
    todayCalendar()
} else {
    Calendar.getInstance().apply { timeInMillis = this@asCalendar }
}

/**
 * Null is never today; otherwise year and day of year are compared with the current date, so any
 * time within the receiver's day matches.
 */
fun Calendar?.isToday(): Boolean {
    this ?: return false
    return Calendar.getInstance().run {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)

        this.get(Calendar.YEAR) == this@isToday.get(Calendar.YEAR)
                && this.get(Calendar.DAY_OF_YEAR) == this@isToday.get(Calendar.DAY_OF_YEAR)
    }
}

/**
 * True only when the receiver equals exactly midnight at the start of yesterday, since
 * milliseconds are compared, not calendar days.
 */
fun Calendar.isYesterday(): Boolean {
    val todayCalendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // On the first day of the year, rolling DAY_OF_YEAR down wraps to the last day of the same
    // year without changing YEAR, so YEAR is rolled back as well.
    val isDecember31 = todayCalendar.get(Calendar.DAY_OF_YEAR) == 1
    todayCalendar.roll(Calendar.DAY_OF_YEAR, false)
    if (isDecember31) {
        todayCalendar.roll(Calendar.YEAR, false)
    }
    return this.timeInMillis == todayCalendar.timeInMillis
}

fun Calendar.isMoreThanDate(calendar: Calendar): Boolean {
    val ts1 = this.timeInMillis
    val ts2 = calendar.timeInMillis
    return ts1 > ts2
}

fun Calendar.isLessThanDate(calendar: Calendar): Boolean {
    val ts1 = this.timeInMillis
    val ts2 = calendar.timeInMillis
    return ts1 < ts2
}

fun Calendar.isThisYear(): Boolean {
    return Calendar.getInstance().get(Calendar.YEAR) == this.get(Calendar.YEAR)
}

/**
 * Compares year and day of year of both timestamps in the default time zone, so 23:59 and 00:01
 * either side of midnight are different days.
 */
fun Long.isSameDayWith(ts: Long): Boolean {
    val cal1 = Calendar.getInstance().apply { timeInMillis = this@isSameDayWith }
    val cal2 = Calendar.getInstance().apply { timeInMillis = ts }
    return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
}

/**
 * Sets only the left compound drawable at its intrinsic size; the 0 ids clear the other three
 * sides.
 */
fun TextView.drawableStart(id: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
}

fun TextView.drawableEnd(id: Int) {
    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0)
}

/**
 * Resolves the theme's selectable item background to a resource id; a zero id, as when the
 * attribute is not a resource reference, leaves the background unchanged.
 */
fun View.attachSelectableItemBackground() {
    val outValue = TypedValue()
    this.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    if (outValue.resourceId != 0) {
        this.setBackgroundResource(outValue.resourceId)
    }
}

/**
 * Turns a bucket index into a 5-point range, so 3 gives '15%–20%'.
 */
fun Int.formatHrDipPercent(): String {
    val value = this
    return "${value * 5}%" + "–" + "${(value + 1) * 5}%"
}

/**
 * Multiplies a fraction by 100 and truncates, so 0.256 becomes '25%'.
 */
fun Number.formatPercent(): String {
    return (this.toFloat() * 100).toInt().toPercent()
}

fun Int.toPercent(): String {
    return "${this}%"
}

/**
 * Milliseconds to whole minutes, then hours and minutes: 5,400,000 ms is 90 minutes, '1h 30m';
 * leftover seconds are dropped.
 */
fun Long.formatTime(): String {
    val ts = this / 60 / 1000
    return "${ts / 60}h ${ts % 60}m"
}

/**
 * Here the fraction is a decimal part of an hour, unlike the float-time helpers: 1.5 becomes '1h
 * 30m' and 2.25 becomes '2h 15m'.
 */
fun Float.formatTime(): String {
    val hour = floor(this).toInt()
    val minute = ((this - hour) * 60).roundToInt()
    return "${hour}h ${minute}m"
}

/**
 * After a delay of 200 passed to postDelay, starts the app's launch activity in a fresh task with
 * the clear flags, then kills the current process and exits.
 */
fun Context.restartApp() {
    postDelay({
        val intent = packageManager.getLaunchIntentForPackage(packageName)?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)

        Process.killProcess(Process.myPid())
        exitProcess(0)
    }, 200)
}

/**
 * Maps a stored language code to a Locale; null or any unlisted code falls back to the default
 * locale.
 */
fun String?.asLocale(): Locale {
    return when (this) {
        "zh_CN" -> Locale.SIMPLIFIED_CHINESE
        "zh_TW" -> Locale.TRADITIONAL_CHINESE
        "en" -> Locale.US
        "de" -> Locale.GERMAN
        "nl" -> Locale("nl", "NL")
        "es" -> Locale("es", "ES")
        "fr" -> Locale.FRENCH
        "it" -> Locale.ITALIAN
        "ru" -> Locale("ru", "RU")
        else -> Locale.getDefault()
    }
}

/**
 * Ignores the Context and returns the JVM default locale.
 */
fun Context.getLocale(): Locale {
    return Locale.getDefault()
}

/**
 * Opens this app's system details page by passing a package: URI built from the application
 * package name.
 */
fun Context.launchAppInfoSetting() {
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.data = Uri.fromParts("package", applicationContext.packageName, null)
    startActivity(intent)
}

/**
 * Age in whole years from a birth timestamp, using 365.25-day years and truncating toward zero.
 */
fun Long.toAge(): Int {
    return ((System.currentTimeMillis() - this) / (365.25 * 24 * 60 * 60 * 1000)).toInt()
}

/**
 * first is used as title, subject, text and chooser title; second is the content Uri sent as
 * EXTRA_STREAM with a generic binary MIME type. Both intents carry FLAG_ACTIVITY_NEW_TASK so a
 * non-activity Context can start them.
 */
fun Context.shareFile(file: Pair<String, Uri>) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "application/octet-stream"
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(Intent.EXTRA_STREAM, file.second)
    intent.putExtra(Intent.EXTRA_TITLE, file.first)
    intent.putExtra(Intent.EXTRA_SUBJECT, file.first)
    intent.putExtra(Intent.EXTRA_TEXT, file.first)
    val chooser = Intent.createChooser(intent, file.first)
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(chooser)
}

/**
 * Receiver is a step count: 10,000 steps with height 170 and weight 60 gives 60 * (10000 * 76.5 /
 * 100000) * 1.036 = 475.5, rounded to 476.
 */
fun Int.toCalories(height: Float, weight: Float): Int {
    return (weight * (this * (height * 0.45f) / 100000) * 1.036f).roundToInt()
}

fun TextView.textSize(size: Float) {
    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}

/**
 * Prefixes 'V', so '1.2' becomes 'V1.2'; null yields an empty string.
 */
fun String?.asVersionString(): String {
    this ?: return ""
    return "V$this"
}

/**
 * Hashes only the first fileSize bytes, so a buffer larger than the file can be passed. BigInteger
 * drops leading zero digits, hence the padding back to the 32 hex characters of an MD5 digest.
 */
fun md5Checker(file: ByteArray, fileSize: Int): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    messageDigest.update(file, 0, fileSize)
    return BigInteger(1, messageDigest.digest()).toString(16).padStart(32, '0')
}

/**
 * Looks up the platform dimen by name and returns 0 when no such resource is found.
 */
fun Context.statusBarHeight(): Int {
    var statusBarHeight = 0
    val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resId > 0) {
        statusBarHeight = resources.getDimensionPixelSize(resId)
    }
    return statusBarHeight
}

/**
 * Returns the reading unchanged when motion is 60 or more. Otherwise readings above 110 are
 * divided by a band divisor and truncated: 200 / 2.3 = 86, 140 / 1.7 = 82, 130 falls in the
 * above-120 band as 86, and 115 / 1.4 = 82. Readings of 110 or less pass through.
 */
fun Int.fixHR(date: String, motion: Int): Int {
    if (motion >= 60) return this
    val hr = this
    var isOK = false
    val fix = when {
        hr >= 190 -> {
            (hr / 2.3).toInt()
        }
        hr >= 170 -> {
            (hr / 2.2).toInt()
        }
        hr >= 150 -> {
            (hr / 1.9).toInt()
        }
        hr > 130 -> {
            (hr / 1.7).toInt()
        }
        hr > 120 -> {
            (hr / 1.5).toInt()
        }
        hr > 110 -> {
            (hr / 1.4).toInt()
        }
        else -> {
            isOK = true
            hr
        }
    }
    // Only altered readings are logged, and only while DEBUG_ON is true.
    if (!isOK) {
        logi("FixDate:$date, hr = $hr, motion = $motion, fixHR = $fix")
    }
    return fix
}

/**
 * Matches zero or more ASCII digits, so an empty string counts as numeric while signs, spaces and
 * decimal points do not.
 */
fun String.isNumeric(): Boolean {
    var ret = true
    var pattern = Pattern.compile("[0-9]*");
    var isNum = pattern.matcher(this);
    if (!isNum.matches()) {
        ret = false
    }
    return ret
}

/**
 * Year and three-digit day of year joined by a hyphen; day 5 is written as 005.
 */
fun Calendar.toYD(): String {
    return String.format("%d-%03d", this.get(Calendar.YEAR), get(Calendar.DAY_OF_YEAR))
}

/**
 * Renders the drawable into a new ARGB_8888 bitmap at its intrinsic size; null when getDrawable
 * returns null.
 */
fun Context.toBitmapResource(@DrawableRes vectorDrawableId: Int): Bitmap? {
    return getDrawable(vectorDrawableId)?.run {
        val bitmap = Bitmap.createBitmap(
            intrinsicWidth,
            intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        bitmap
    }
}

/**
 * Reduces a language code to a tag by prefix, so 'en_US' gives 'en' and any 'zh' code gives
 * 'zh-Hans-CN'; null, empty or unmatched input keeps the initial tag.
 */
fun String?.toLocaleListCompat(): String {
    logi("toLocaleListCompat $this")
    var localeTag = ""
    if (!this.isNullOrEmpty()) {
        if (this.startsWith("en")) {
            // English
            localeTag = "en"
        } else if (this.startsWith("es")) {
            // Spanish
            localeTag = "es"
        } else if (this.startsWith("de")) {
            // Deutsche
            localeTag = "de"
        } else if (this.startsWith("fr")) {
            // French
            localeTag = "fr"
        } else if (this.startsWith("zh")) {
            // Chinese China
            localeTag = "zh-Hans-CN"
        }
    }
    // Per-app languages are kept by the platform's LocaleManager from Android 13; earlier versions
    // keep following the system languages.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The !! throws if the LocaleManager service cannot be obtained from RingMediator.context.
        RingMediator.context.getSystemService(LocaleManager::class.java)!!.applicationLocales =
            LocaleList.forLanguageTags(localeTag)
    }
    return localeTag
}

/**
 * A null value counts as false.
 */
fun MutableLiveData<Boolean>.isTrue(): Boolean = this.value == true

/**
 * The authority is the package name plus '.provider' and must match a declared FileProvider;
 * FileProvider throws IllegalArgumentException for files outside its configured paths.
 */
fun Context.getProviderFileUri(file: File): Uri {
    return FileProvider.getUriForFile(this, "${this.applicationContext.packageName}.provider", file)
}

/**
 * Zero for an empty list instead of the NaN that average returns; otherwise the mean truncated
 * toward zero, so [70, 71] gives 70.
 */
fun averageOrZero(list: List<Int>): Int {
    return if (list.isEmpty()) {
        0
    } else {
        list.average().toInt()
    }
}

/**
 * Inclusive range, so 50 and 179 pass and 180 does not.
 */
fun Int.isCorrectHr() = this in 50..179

/**
 * Scales and truncates: 1000.percent(0.25f) is 250.
 */
fun Long.percent(percent: Float) = (this * percent).toLong()

/**
 * Kilograms to pounds at 2.2046 per kg, so 70 gives about 154.3; toMetricWeight divides by the
 * same factor.
 */
fun Float.toImperialWeight(): Float = this * 2.2046F

fun Float.toMetricWeight(): Float = this / 2.2046F

// The helpers above are called in plain form (receiver first) as well.
@JvmName("plainRound")
fun round(value: Double, times: Int = 1) = value.round(times)
/**
 * Float overload; sharing the JVM name works because the parameter types differ.
 */
@JvmName("plainRound")
fun round(value: Float, times: Int = 1) = value.round(times)
/**
 * Uses the default pattern and locale; 0 still yields '-'.
 */
@JvmName("plainToDateString")
fun toDateString(ts: Long) = ts.toDateString()
@JvmName("plainToFormat")
fun toFormat(sdf: SimpleDateFormat, ts: Long) = sdf.toFormat(ts)
/**
 * Receiver-first form of toFormat with the formatter as the argument.
 */
@JvmName("plainToFormat")
fun Long.toFormat(sdf: SimpleDateFormat) = sdf.toFormat(this)
@JvmName("plainToast")
fun toast(context: Context, tip: String) = context.toast(tip)
@JvmName("plainToastLong")
fun toastLong(context: Context, tip: String) = context.toastLong(tip)
@JvmName("plainFloatTimeString")
fun floatTimeString(time: Float) = time.floatTimeString()
@JvmName("plainFloatTimestamp")
fun floatTimestamp(time: Float) = time.floatTimestamp()
@JvmName("plainToFloatTime")
fun toFloatTime(ts: Long, zeroClockTimestamp: Long) = ts.toFloatTime(zeroClockTimestamp)
@JvmName("plainGetDayEnd")
fun getDayEnd(cal: Calendar?) = cal.getDayEnd()
@JvmName("plainGetDayStart")
fun getDayStart(cal: Calendar?) = cal.getDayStart()
@JvmName("plainGetDayStartCal")
fun getDayStartCal(cal: Calendar?) = cal.getDayStartCal()
@JvmName("plainGetDayEndCal")
fun getDayEndCal(cal: Calendar?) = cal.getDayEndCal()
@JvmName("plainGetWeekStartCal")
fun getWeekStartCal(cal: Calendar?) = cal.getWeekStartCal()
@JvmName("plainGetWeekEndCal")
fun getWeekEndCal(cal: Calendar?) = cal.getWeekEndCal()
@JvmName("plainGetMonthStartCal")
fun getMonthStartCal(cal: Calendar?) = cal.getMonthStartCal()
@JvmName("plainGetMonthEndCal")
fun getMonthEndCal(cal: Calendar?) = cal.getMonthEndCal()
@JvmName("plainAsCalendar")
fun asCalendar(ts: Long?) = ts.asCalendar()
@JvmName("plainIsToday")
fun isToday(cal: Calendar?) = cal.isToday()
@JvmName("plainIsSameDayWith")
fun isSameDayWith(ts: Long, other: Long) = ts.isSameDayWith(other)
@JvmName("plainShareFile")
fun shareFile(context: Context, file: Pair<String, Uri>) = context.shareFile(file)
/**
 * Argument order is hr, date, motion, matching the receiver followed by fixHR's parameters.
 */
@JvmName("plainFixHR")
fun fixHR(hr: Int, date: String, motion: Int) = hr.fixHR(date, motion)
@JvmName("plainIsTrue")
fun isTrue(liveData: MutableLiveData<Boolean>) = liveData.isTrue()
/**
 * Extension form that delegates to the top-level averageOrZero, so both call styles give the same
 * result.
 */
@JvmName("plainAverageOrZero")
fun List<Int>.averageOrZero() = averageOrZero(this)
/**
 * Argument-first form of getProviderFileUri with the same authority rule.
 */
@JvmName("plainGetProviderFileUri")
fun getProviderFileUri(context: Context, file: File) = context.getProviderFileUri(file)
