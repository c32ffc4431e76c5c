/*
 * Data class reporting a required success flag; type, post id and comment count default to empty
 * or zero when omitted.
 */
package com.mivarex.bsamagent.core.event

data class PostCommentAndReplyEvent(
        val success: Boolean, val type: String = "", val postId: Int = 0,val postCommentCount:Int=0
)
