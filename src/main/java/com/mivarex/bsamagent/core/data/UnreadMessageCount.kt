package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Unread messages, all together and per kind. */
data class UnreadMessageCount(
    @SerializedName("Total") val total: Int,
    @SerializedName("System") val system: Int,
    @SerializedName("Like") val like: Int,
    @SerializedName("Comment") val comment: Int,
    @SerializedName("Follow") val follow: Int
)
