/*
 * Defines the JSON body for a download-status report, built with Gson annotations that map each
 * camelCase property to a PascalCase key. Version codes are recorded at three stages (start,
 * complete, install), each as a local and a download value. The caller fills every field when it
 * builds the object.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * Only the IDs, package name and status are non-null. With a default Gson instance, null fields
 * are left out of the JSON. DownloadAppPlace is 1 when the caller omits it.
 */
data class DownloadReportRequest(
    @SerializedName("AppUId") val appUId: String,
    @SerializedName("AppVersionCode") val appVersionCode: Int?,
    @SerializedName("TaskId") val taskId: String,
    @SerializedName("DownloadAppType") val downloadAppType: Int?,
    @SerializedName("DownloadAppId") val downloadAppId: Int?,
    @SerializedName("DownloadPkgName") val downloadPkgName: String,
    @SerializedName("DownloadScene") val downloadScene: Int?,
    @SerializedName("DownloadStatus") val downloadStatus: Int,
    @SerializedName("InstallType") val installType: Int?,
    @SerializedName("StartLocalVersionCode") val startLocalVersionCode: Int?,
    @SerializedName("StartDownloadVersionCode") val startDownloadVersionCode: Int?,
    @SerializedName("CompleteLocalVersionCode") val completeLocalVersionCode: Int?,
    @SerializedName("CompleteDownloadVersionCode") val completeDownloadVersionCode: Int?,
    @SerializedName("InstallLocalVersionCode") val installLocalVersionCode: Int?,
    @SerializedName("InstallDownloadVersionCode") val installDownloadVersionCode: Int?,
    @SerializedName("DownloadAppPlace") val downloadAppPlace: Int = 1,
)
