package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * 类描述：用户信息
 */
data class SelfInfo(@SerializedName("Nickname") val nickName: String, @SerializedName("Avatar") val avatar: String)
