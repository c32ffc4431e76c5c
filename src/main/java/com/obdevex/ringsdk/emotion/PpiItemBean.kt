package com.obdevex.ringsdk.emotion

/** One pulse-to-pulse interval sent to the emotion service: when (ms) and its length (ms), as text. */
data class PpiItemBean(
    val time: String,
    val ppi: String,
)
