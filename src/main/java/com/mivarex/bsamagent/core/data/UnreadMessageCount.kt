package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Unread messages, all together and per kind. */
data class UnreadMessageCount(
    @SerializedName("Total") val messageNum: Int,
    @SerializedName("System") val noticeMessageNum: Int,
    @SerializedName("Like") val likeMessageNum: Int,
    @SerializedName("Comment") val commentMessageNum: Int,
    @SerializedName("Follow") val follow: Int
)
