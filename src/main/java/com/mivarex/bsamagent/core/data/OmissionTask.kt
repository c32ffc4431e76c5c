package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * size and versionCode are strings; apkHash and devAppId may be null.
 */
data class OmissionTask(
    val ID: Int,
    @SerializedName("PkgName") val pkgName: String,
    @SerializedName("AppName") val appName: String,
    @SerializedName("AppIcon") val appIcon: String,
    @SerializedName("Size") val size: String,
    @SerializedName("DownloadURL") val downloadURL: String,
    @SerializedName("VersionName") val versionName: String,
    @SerializedName("VersionCode") val versionCode: String,
    @SerializedName("ApkHash") val apkHash:String? = null,
    @SerializedName("DevAppId") val devAppId: String?,
    @SerializedName("Importance") val importance: Int
)
