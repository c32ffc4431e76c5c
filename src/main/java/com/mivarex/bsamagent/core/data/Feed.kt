/*
 * Carries one feed entry decoded from JSON by Gson, with each SerializedName key mapping a
 * capitalized remote field onto a Kotlin property.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so a Feed can be put in
 * a Bundle or Intent extra.
 */
@Parcelize
data class Feed(
        @SerializedName("Id") val id: Int,
        @SerializedName("FeedID") val feedID: Int,
        @SerializedName("Title") val title: String,
        @SerializedName("BigBg") val bigBg: String,
        @SerializedName("MidBg") val midBg: String,
        @SerializedName("ExpiredEnd") val expiredEnd: Long,
        @SerializedName("FeedURL") val feedURL: String,
        @SerializedName("DeepLink") val deepLink: String,
        @SerializedName("DeepLinkPkgName") val deepLinkPkgName: String,
        @SerializedName("Rank") val rank: Int,
        @SerializedName("FeedType") val feedType: Int,
        @SerializedName("AwardType") val awardType: Int,
        @SerializedName("Category") val category: Int
) : Parcelable
