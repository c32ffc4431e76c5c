package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** One reply under a post comment, from userInfo, maybe to atUserInfo. */
data class ReplyItem(
    @SerializedName("ID") val id: Int,
    @SerializedName("Content") val content: String?,
    @SerializedName("UserInfo") val userInfo: UserInfo?,
    @SerializedName("AtUserInfo") val atUserInfo: UserInfo?,
    @SerializedName("CreatedAt") val createdAt: Long
)
