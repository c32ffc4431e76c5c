/*
 * Feed record with title, id, two background URLs, type, expiry, link and category, read by Gson
 * from capitalized JSON keys.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Feeds(
        @SerializedName("Title") val title: String,
        @SerializedName("FeedID") val feedID: Int,
        @SerializedName("BigBg") val bigBg: String,
        @SerializedName("MidBg") val midBg: String,
        @SerializedName("FeedType") val feedType: Int,
        @SerializedName("ExpiredEnd") val expiredEnd: Int,
        @SerializedName("FeedURL") val feedURL: String,
        @SerializedName("Category") val category: Int
) : Parcelable
