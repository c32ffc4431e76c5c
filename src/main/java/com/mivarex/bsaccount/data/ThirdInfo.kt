/*
 * Gson model holding a UnionID, nickname, avatar and an integer platform code, mapped from
 * capitalised JSON keys.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class ThirdInfo (
    @SerializedName("UnionID")
    val unionId: String,

    @SerializedName("Nickname")
    val nickName: String,

    @SerializedName("Avatar")
    val avatar: String,

    @SerializedName("Platform")
    val platform: Int
)
