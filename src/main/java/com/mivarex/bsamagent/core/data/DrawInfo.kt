/*
 * Holds a draw award record that Gson maps from JSON.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Fields without SerializedName use their own names as JSON keys.
 */
data class DrawInfo(
    val AwardName:String,
    @SerializedName("Title") val title: String,
    @SerializedName("AppIcon") val appIcon: String,
    @SerializedName("CreatedAt") val createdAt: Long,
    val AwardType: Int,
    val CDKey: String,
    val CouponExpiredEnd: Date,
    val UseContent: String
)
