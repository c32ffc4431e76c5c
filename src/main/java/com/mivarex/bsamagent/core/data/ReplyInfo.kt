package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** The first replies of a post comment and how many there are. */
data class ReplyInfo(
    @SerializedName("Total") var total: Int,
    @SerializedName("Replies") var replies: MutableList<ReplyItem>?
)
