/*
 * Reply request aimed at the comment with CommentId, carrying Content and AtUnionId as given. Gson
 * writes them under these capitalized keys.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostCommentReplyRequest(
    /**
     * 当前评论id
     */
    @SerializedName("CommentId")
    val commentId:Int,
    /**
     * 回复的内容
     */
    @SerializedName("Content")
    val content:String,
    @SerializedName("AtUnionId")
    val atUnionId: String
)
