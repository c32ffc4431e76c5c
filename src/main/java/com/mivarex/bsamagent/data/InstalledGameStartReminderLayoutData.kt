/*
 * Holds seven nullable text values for one layout, so each reader must handle null.
 */
package com.mivarex.bsamagent.data

data class InstalledGameStartReminderLayoutData(
    val appName: String?,
    val title: String?,
    val content: String?,
    val appIcon: String?,
    val bigBanner: String?,
    val largeAppIcon: String?,
    val packageName: String?,
)
