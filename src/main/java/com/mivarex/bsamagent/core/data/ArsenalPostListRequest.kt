package com.mivarex.bsamagent.core.data

/**
 * Start and Limit select one page of posts. Callers may omit BusinessID.
 */
data class ArsenalPostListRequest(
    val BusinessType: Int,
    val BusinessID: String = "",
    val SortType: Int,
    val CategoryID: Int,
    val Start:Int,
    val Limit:Int
)
