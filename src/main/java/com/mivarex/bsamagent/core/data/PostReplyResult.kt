/*
 * Gson response wrapping the Replies list, which may be null.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostReplyResult(
    @SerializedName("Replies")
    val replies: List<ReplyItem>?
)
