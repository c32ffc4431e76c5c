/*
 * Derives screen size, chip platform and scale ratios from a WatchAbout record. getScreen parses
 * displayScreen as text after an "@" in the form WIDTHxHEIGHT, and widthScale and heightScale
 * divide its two sides. getWatchFirm matches terminalPlatform, and isRealtel and isJieli compare
 * against its codes.
 */
package com.obdevex.aizo.ext

import com.obdevex.aizo.sdk.result.WatchAbout
import java.util.Locale

fun WatchAbout?.getScreen(): IntArray {
    return try {
        if (this == null || (this as Any) is List<*> && (this as List<*>).isEmpty()) {
            intArrayOf(0, 0)
        } else {
            // A missing displayScreen throws here and is caught below, giving [0,0]; for example
            // "...@240x280" gives [240, 280].
            val split = this.displayScreen!!.split("@")
            if (split.size > 1) {
                val dimensions = split[1].lowercase(Locale.getDefault())
                    .split("x")
                if (dimensions.size >= 2) {
                    intArrayOf(dimensions[0].toInt(), dimensions[1].toInt())
                } else {
                    intArrayOf(0, 0)
                }
            } else {
                intArrayOf(0, 0)
            }
        }
    } catch (e: Throwable) {
        intArrayOf(0, 0)
    }
}


/**
 *  获取手表固件
 * realtek 0x01
 * jlactions 0x02
 * 其他 -1
 */
fun WatchAbout?.getWatchFirm(): Int {
    return when {
        // The platform match ignores case, and "RTL" is tested first, so a name containing both
        // markers gives 0x01.
        this?.terminalPlatform?.contains("RTL",
            true) == true -> 0x01
        this?.terminalPlatform?.contains("JLA",
            true) == true -> 0x02
        else -> -1
    }
}

/**
 *  realtek
 */
fun WatchAbout?.isRealtel(): Boolean {
    return this.getWatchFirm() == 0x01
}

/**
 *  jlactions
 */
fun WatchAbout?.isJieli(): Boolean {
    return this.getWatchFirm() == 0x02
}


/**
 *  圆形表盘
 */
val WatchAbout.isRoundDial: Boolean
    get() = this.dialShape == 1

/**
 *  方形表盘
 */
val WatchAbout.isSquareDial: Boolean
    get() = this.dialShape == 2

val WatchAbout.widthScale: Double
    get() = try {
        val screen = getScreen()
        // An unknown screen is [0,0], and double division does not throw, so a zero side gives
        // 1.0 directly. 240x280 gives about 0.857.
        if (screen[0] == 0 || screen[1] == 0) 1.0 else screen[0] * 1.0 / screen[1]
    } catch (e: Exception) {
        1.0
    }

val WatchAbout.heightScale: Double
    get() = try {
        val screen = getScreen()
        // The inverse of widthScale, so 240x280 gives about 1.167, and an unknown side again gives
        // 1.0.
        if (screen[0] == 0 || screen[1] == 0) 1.0 else screen[1] * 1.0 / screen[0]
    } catch (e: Exception) {
        1.0
    }
