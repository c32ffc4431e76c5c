/*
 * Holds a followed circle's summary decoded by Gson: its game, member count, background image,
 * sub-forum info and posts. xTraceId has no annotation and is mutable.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class FollowCircleInfo(
        @SerializedName("GameBaseInfo") val game: GameLitter?,
        @SerializedName("UserNum") val userNum: Int,
        @SerializedName("SubForumBackgroundImg") val img: String,
        @SerializedName("SubInfo") val subInfo: SubInfo,
        @SerializedName("Posts") val posts: ArrayList<ForumPostFeed>?,
        var xTraceId: String? = null
)
