/*
 * Defines the JSON body for posting a comment, mapping Kotlin properties to capitalised keys
 * through Gson's SerializedName.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * The mention list and image URL are nullable, so a comment can carry neither.
 */
data class PostCommentRequest(
    @SerializedName("PostId") val postId: Int,
    @SerializedName("Content") val content: String,
    @SerializedName("UnionId") val unionId: String,
    @SerializedName("AtUnionIds") val atUnionIds: List<String>?,
    @SerializedName("ContentStr") val contentStr: String,
    @SerializedName("ImageUrl") val imageUrl: String?
)
