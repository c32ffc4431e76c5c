package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** One reply under a post comment, from userInfo to atUserInfo (an empty nickname: no target). */
data class ReplyItem(
    @SerializedName("ID") val id: Int,
    @SerializedName("Content") val content: String?,
    @SerializedName("UserInfo") val userInfo: UserInfo,
    @SerializedName("AtUserInfo") val atUserInfo: UserInfo,
    @SerializedName("CreatedAt") val createdAt: Long,
    var isSelf: Boolean = false
)
