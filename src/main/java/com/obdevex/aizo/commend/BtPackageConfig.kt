package com.obdevex.aizo.commend

import java.nio.charset.Charset

object BtPackageConfig {
    /** Character set of text packets. */
    val CHAR_SET: Charset = Charsets.UTF_8
}
