/*
 * Holds expiry time, credentials, bucket, region, export URL, package path and app id read from
 * JSON, and is Parcelable so it can travel in a Bundle.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson reads each field by its capitalized key; startTime has no key, so it maps to its own name
 * and, as the only var, can be set after parsing.
 */
@Parcelize
data class QCloudData(
        @SerializedName("ExpiredTime")
        val expiredTime: Long,
        @SerializedName("Credentials")
        val credentials: Credential,
        @SerializedName("Bucket")
        val bucket: String,
        @SerializedName("Region")
        val region: String,
        @SerializedName("ExportURL")
        val exportURL: String,
        @SerializedName("PackagePath")
        val packagePath: String,
        @SerializedName("AppId")
        val appId: String,
        var startTime: Long = 0
) : Parcelable
