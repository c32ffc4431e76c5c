/*
 * Gson model for one activity entry, mapping capitalized JSON keys such as ActivityName and
 * LinkUrl to Kotlin property names; start and end times stay raw strings.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class FetchActivityItem(
    @SerializedName("ID") val id: Int,
    @SerializedName("ContentType") val contentType: Int,
    @SerializedName("Icon") val icon: String,
    @SerializedName("Banner") val banner: String,
    @SerializedName("ActivityName") val name: String,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("LinkUrl") val url:String,
    @SerializedName("IsInner") val isInner:Boolean
)
