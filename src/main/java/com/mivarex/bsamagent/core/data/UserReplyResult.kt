package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A page of a user's replies. */
data class UserReplyResult(
    @SerializedName("List") val list: List<ReplyItem>?,
    @SerializedName("Total") val total: Int
)
