/*
 * Carries a post's title, sort value and optional tag list, mapped through Gson.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * postSort is a Long.
 */
data class PostDetailTitle(
    @SerializedName("Title") val title: String,
    @SerializedName("PostSort") val postSort: Long,
    @SerializedName("Tags") val tags: List<PostTag>?
)
