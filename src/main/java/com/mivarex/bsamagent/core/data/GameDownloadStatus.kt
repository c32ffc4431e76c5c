package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameDownloadStatus(@SerializedName("UserDownloadStatus") val userDownloadStatus: Boolean, @SerializedName("DeviceDownloadStatus") val deviceDownloadStatus: Boolean)
