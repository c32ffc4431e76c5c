package com.obdevex.aizo.util

object AizoBeConfig {
    /** Version of the packet format, sent in every packet head (4 bits). */
    var bleVer = 1
}
