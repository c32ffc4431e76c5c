/*
 * Request for one window of a post's comments, with Start and Limit choosing the window and
 * SortType the order.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostCommentListRequest(
    @SerializedName("PostId")
    val postId: Int,
    @SerializedName("SortType")
    val sortType: Int,
    @SerializedName("Start")
    val start: Int,
    @SerializedName("Limit")
    val limit: Int
)
