/*
 * Wraps one PostDetails value in its own type.
 */
package com.mivarex.bsamagent.core.data

/**
 * It has the same shape as PostDetailGameWrapper but is a separate type.
 */
data class PostDetailUserWrapper(
    val postDetail: PostDetails
)
