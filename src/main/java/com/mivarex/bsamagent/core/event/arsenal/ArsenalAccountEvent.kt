/*
 * Data class wrapping one integer flag with no default, so every caller must supply it.
 */
package com.mivarex.bsamagent.core.event.arsenal

data class ArsenalAccountEvent(
    val flag: Int
)
