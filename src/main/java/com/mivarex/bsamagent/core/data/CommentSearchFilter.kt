package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * versionID and Score default to 0 when a caller leaves them out.
 */
data class CommentSearchFilter(
    val pkgname: String?,
    @SerializedName("CommentType") val commentType: Int,
    val TypeID: Int?,
    @SerializedName("SortType") val sortType: Int?,
    val FilterType: Int,
    @SerializedName("VersionID") val versionID: Int = 0,
    val Score: Int = 0
)
