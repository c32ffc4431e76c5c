/*
 * Gson request body naming a comment by CommentId, plus Start and Limit values for fetching its
 * replies.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostReplyRequest(
    @SerializedName("CommentId")
    val commentId: Int,
    @SerializedName("Start")
    val start: Int,
    @SerializedName("Limit")
    val limit: Int
)
