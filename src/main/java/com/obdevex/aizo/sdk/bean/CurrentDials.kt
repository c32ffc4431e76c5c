package com.obdevex.aizo.sdk.bean

/** A watch face installed on the watch: its id, whether it is the one shown and whether it can be deleted. */
data class CurrentDials(
    var mac: String = "",
    var dialId: String = "",
    var isCurrent: Boolean = false,
    var isCanDelete: Boolean = false,
)
