package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 *    Description    : 帖子流数据结构
 */
data class PostResult(
    @SerializedName("Posts") val posts: List<PostWithUserWithGame>?,
    @SerializedName("Count") val count: Int
)
