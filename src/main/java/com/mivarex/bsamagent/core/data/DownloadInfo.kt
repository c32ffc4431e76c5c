package com.mivarex.bsamagent.core.data

/**
 * Every field is nullable, so readers must handle missing values.
 */
data class DownloadInfo(
        val appId: Int?,
        val PkgName: String?,
        val versionCode: String?,
        val DownloadType: Int?
)
