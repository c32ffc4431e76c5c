/*
 * Download record filled by Gson; all four fields are nullable, so absent keys leave null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class DownloadInfo(
        val appId: Int?,
        @SerializedName("PkgName") val pkgName: String?,
        val versionCode: String?,
        @SerializedName("DownloadType") val downloadType: Int?
)
