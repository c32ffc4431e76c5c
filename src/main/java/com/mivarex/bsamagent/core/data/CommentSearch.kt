/*
 * Paging and sort settings; Gson uses the keys Start, Limit and SortType, and the property name
 * FilterType.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class CommentSearch(
    @SerializedName("Start") val start: Int,
    @SerializedName("Limit") val limit: Int,
    @SerializedName("SortType") val sortType: Int,
    val FilterType: Int
)
