/*
 * A nickname and avatar pair, read by Gson from capitalised JSON keys.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindUser(
    @SerializedName(value = "Nickname") val nickName: String,
    @SerializedName(value = "Avatar") val avatar: String
)
