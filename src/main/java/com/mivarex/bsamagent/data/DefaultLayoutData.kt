/*
 * Holds read-only, nullable layout strings, with contentText in place of a url.
 */
package com.mivarex.bsamagent.data

data class DefaultLayoutData(
    val packageName: String?,
    val abstract: String?,
    val appIcon: String?,
    val largeAppIcon: String?,
    val contentTitle: String?,
    val contentText: String?
)
