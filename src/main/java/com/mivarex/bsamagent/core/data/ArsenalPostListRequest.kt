package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * start and limit select one page of posts. Callers may omit BusinessID.
 */
data class ArsenalPostListRequest(
    @SerializedName("BusinessType") val businessType: Int,
    val BusinessID: String = "",
    @SerializedName("SortType") val sortType: Int,
    val CategoryID: Int,
    @SerializedName("Start") val start:Int,
    @SerializedName("Limit") val limit:Int
)
