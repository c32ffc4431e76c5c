/*
 * Gson maps the capitalized JSON keys onto one app's identifiers and its list of GiftLite entries.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameWithGifts(
    @SerializedName("PkgName") val pkgName: String,
    @SerializedName("Appid") val appId: Int,
    @SerializedName("AppName") val appName: String,
    @SerializedName("AppIcon") val appIcon: String,
    @SerializedName("PoolId") val PoolId: Int,
    @SerializedName("Gifts") val gifts: List<GiftLite>,
    var showMoreTag: Boolean = false
)
