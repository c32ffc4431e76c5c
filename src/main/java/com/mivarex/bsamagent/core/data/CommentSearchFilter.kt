package com.mivarex.bsamagent.core.data

/**
 * VersionID and Score default to 0 when a caller leaves them out.
 */
data class CommentSearchFilter(
    val pkgname: String?,
    val CommentType: Int,
    val TypeID: Int?,
    val SortType: Int?,
    val FilterType: Int,
    val VersionID: Int = 0,
    val Score: Int = 0
)
