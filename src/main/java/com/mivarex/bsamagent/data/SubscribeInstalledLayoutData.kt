/*
 * Holds six nullable text values for one layout, and callers must handle null for each.
 */
package com.mivarex.bsamagent.data

data class SubscribeInstalledLayoutData(
    val packageName: String?,
    val abstract: String?,
    val appIcon: String?,
    val largeAppIcon: String?,
    val contentTitle: String?,
    val subscribeGamePkg: String?,
)
