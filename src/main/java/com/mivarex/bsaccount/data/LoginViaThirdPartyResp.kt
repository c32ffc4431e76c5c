/*
 * Response to a third-party login, carrying the union ID, the bind flag and the platform user's
 * ID, nickname and avatar.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * Only result is nullable, and it nests a LoginResult.
 */
data class LoginViaThirdPartyResp (
    @SerializedName("UnionID") val unionId: String,
    @SerializedName("Platform") val platform: Int,
    @SerializedName("IsBind") val isBind: Boolean,
    @SerializedName("Result") val result: LoginResult?,
    @SerializedName("ThirdUID") val thirdUID: String,
    @SerializedName("Nickname") val nickname: String,
    @SerializedName("Avatar") val avatar: String
)
