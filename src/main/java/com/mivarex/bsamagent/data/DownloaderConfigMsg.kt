/*
 * Gson-mapped downloader settings; when built in Kotlin without a count, maxParallelRunningCount
 * defaults to 1.
 */
package com.mivarex.bsamagent.data

import com.google.gson.annotations.SerializedName

data class DownloaderConfigMsg(
    @SerializedName("downloaderBrand") val downloaderBrand: String,
    @SerializedName("maxParallelRunningCount") val maxParallelRunningCount: Int = 1
)
