/*
 * Holds read-only, nullable package, title, abstract, icon and url strings for an ad-notice
 * layout.
 */
package com.mivarex.bsamagent.data

data class AdNoticeLayoutData(
    val packageName: String?,
    val abstract: String?,
    val appIcon: String?,
    val largeAppIcon: String?,
    val contentTitle: String?,
    val url: String?
)
