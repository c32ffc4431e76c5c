package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class QCloudData(
        @SerializedName("ExpiredTime")
        val expiredTime: Long,
        @SerializedName("Credentials")
        val credentials: Credential,
        @SerializedName("Bucket")
        val Bucket: String,
        @SerializedName("Region")
        val Region: String,
        @SerializedName("ExportURL")
        val ExportURL: String,
        @SerializedName("PackagePath")
        val PackagePath: String,
        @SerializedName("AppId")
        val AppId: String,
        var startTime: Long = 0
) : Parcelable
