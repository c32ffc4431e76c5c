/*
 * Holds the Comments list read from a comment reply.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * A null comments list is possible, so readers must null-check.
 */
data class PostCommentResult(
    @SerializedName("Comments") val comments: List<PostComment>?
)
