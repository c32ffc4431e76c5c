package com.mivarex.bsamagent.core.data

/**
 * Size and VersionCode are strings; ApkHash and DevAppId may be null.
 */
data class OmissionTask(
    val ID: Int,
    val PkgName: String,
    val AppName: String,
    val AppIcon: String,
    val Size: String,
    val DownloadURL: String,
    val VersionName: String,
    val VersionCode: String,
    val ApkHash:String? = null,
    val DevAppId: String?,
    val Importance: Int
)
