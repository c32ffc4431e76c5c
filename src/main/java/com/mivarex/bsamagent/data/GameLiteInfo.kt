/*
 * Minimal game record identified only by a non-null package name, which data-class equality
 * compares.
 */
package com.mivarex.bsamagent.data

data class GameLiteInfo (
    val packageName:String
)
