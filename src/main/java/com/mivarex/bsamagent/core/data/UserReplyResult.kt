package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * 我的回复列表接口返回实体
 */
data class UserReplyResult(
    @SerializedName(value = "MyReply") val myReply: List<UserReply>?
)
