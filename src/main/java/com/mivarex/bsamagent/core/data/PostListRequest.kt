/*
 * Gson request body for a post list, giving business type, sort type, category and a BusinessID
 * sent under its own name.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostListRequest(
    @SerializedName("BusinessType") val businessType: Int,
    val BusinessID: String = "",
    @SerializedName("SortType") val sortType: Int,
    @SerializedName("CategoryId") val categoryId: Int
)
