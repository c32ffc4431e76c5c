/*
 * Wraps one PostDetails value in its own type.
 */
package com.mivarex.bsamagent.core.data

/**
 * It has no SerializedName, unlike the sibling request classes.
 */
data class PostDetailGameWrapper(
    val postDetail: PostDetails
)
