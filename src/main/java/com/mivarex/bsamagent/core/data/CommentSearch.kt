package com.mivarex.bsamagent.core.data

data class CommentSearch(
    val Start: Int,
    val Limit: Int,
    val SortType: Int,
    val FilterType: Int
)
