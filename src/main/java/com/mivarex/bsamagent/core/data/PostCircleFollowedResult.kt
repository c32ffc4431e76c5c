/*
 * Gson fills posts from the "Forums" key, and isUsed is a mutable flag that is false by default.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostCircleFollowedResult(
    @SerializedName("Forums")
    val posts: List<FollowCircleInfo>?,
    var isUsed: Boolean = false
)
