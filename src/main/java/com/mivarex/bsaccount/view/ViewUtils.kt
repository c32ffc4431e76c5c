package com.mivarex.bsaccount.view

import android.content.Context
import android.util.TypedValue

/**
 * dp to pixels on this context's display, rounded to the nearest pixel.
 */
fun dpToPx(dp: Float, context: Context): Int =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()

fun dpToPx(dp: Int, context: Context): Int = dpToPx(dp.toFloat(), context)
