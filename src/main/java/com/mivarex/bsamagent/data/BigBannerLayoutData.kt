/*
 * Holds read-only, nullable package, title, abstract, icon, bigbanner and url strings; data-class
 * equality compares all seven.
 */
package com.mivarex.bsamagent.data

data class BigBannerLayoutData(
    val packageName: String?,
    val abstract: String?,
    val appIcon: String?,
    val largeAppIcon: String?,
    val contentTitle: String?,
    val bigbanner: String?,
    val url: String?
)
