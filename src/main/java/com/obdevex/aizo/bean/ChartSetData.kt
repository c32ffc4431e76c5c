package com.obdevex.aizo.bean

/**
 * A character set and the bytes one character takes in it.
 */
open class ChartSetData(val name: String, val value: Int)
