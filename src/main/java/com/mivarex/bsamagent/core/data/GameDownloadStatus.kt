package com.mivarex.bsamagent.core.data

data class GameDownloadStatus(val UserDownloadStatus: Boolean, val DeviceDownloadStatus: Boolean)
