/*
 * Formats a Date as zero-padded year, month and day followed by 年, 月 and 日. It uses one shared
 * formatter created with the default locale.
 */
package com.mivarex.bsaccount.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {

    val ymd_simplified: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault() )

    fun formatDateYmd(date : Date): String{
        return ymd_simplified.format(date)
    }
}
