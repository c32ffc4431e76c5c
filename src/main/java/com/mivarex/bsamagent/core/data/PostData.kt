/*
 * Describes a new post's JSON fields for Gson: title, content and optional app, mention, tag,
 * image and video lists.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so it has no generated equals or copy; subId falls back to -1 when omitted.
 */
class PostData(
    @SerializedName("Title") val title: String,
    @SerializedName("Content") val content: String,
    @SerializedName("AppIds") val appIds: List<Int>?,
    @SerializedName("AtUnionIds") val atUnionIds: List<String>?,
    @SerializedName("Tags") val tags: List<PostTag>?,
    @SerializedName("ImgUrls") val imgUrls: List<String>?,
    @SerializedName("VideoUrls") val videoUrls: List<PostVideo>?,
    @SerializedName("SubId") val subId: Int = -1
)
