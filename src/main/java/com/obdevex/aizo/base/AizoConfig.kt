package com.obdevex.aizo.base

import java.util.UUID

/**
 * Names and ids of the watch-face files and the serial link of the Jieli watches.
 */
object AizoConfig {
    /** Ends the id of a Jieli watch face. */
    const val JL_DIAL_ID_AFT = ".JL"

    /** Prefix of a watch face's background picture. */
    const val JL_DIAL_BG = "bg"

    /** Prefix of a watch face's foreground picture. */
    const val JL_DIAL_FG = "fg"

    /** The serial-port profile. */
    val Jl_SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
}
