/*
 * Immutable value holding a package's status code, enabled flag and percent.
 */
package com.mivarex.bsamagent.butler

data class AppStatusUpdate(
    val packageName: String,
    val statusCode: Int,
    val isEnable: Boolean,
    val percent: Long
)
