/*
 * Plain class, not a data class, so equality compares references rather than fields.
 */
package com.mivarex.bsamagent.core.data

class PermissionData(
    val group: String,
    val name: String,
    val detail: String,
    val type: Int
)
