package com.mivarex.bsamagent.core.data

/**
 * Property names serialize unchanged, because no SerializedName annotations are given.
 */
data class PostListRequest(
    val BusinessType: Int,
    val BusinessID: String = "",
    val SortType: Int,
    val CategoryId: Int
)
