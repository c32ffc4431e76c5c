package com.mivarex.bsamagent.core.data

/**
 * Size and VersionCode are strings; ApkHash and devAppId may be null.
 */
data class OmissionTask(
    val ID: Int,
    val pkgName: String,
    val appName: String,
    val AppIcon: String,
    val Size: String,
    val DownloadURL: String,
    val versionName: String,
    val VersionCode: String,
    val ApkHash:String? = null,
    val devAppId: String?,
    val Importance: Int
)
