package com.android.ktx.spanner

/** A span of text from [start] (inclusive) to [end] (exclusive). */
data class Range(val start: Int, val end: Int) {
    companion object {
        fun create(start: Int, end: Int) = Range(start, end)
    }
}
