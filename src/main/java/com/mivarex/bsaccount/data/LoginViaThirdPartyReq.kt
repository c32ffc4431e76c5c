/*
 * Request body for a third-party login: an integer platform code, an auth code and an optional
 * access token.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class LoginViaThirdPartyReq(
    @SerializedName("Platform") val platform: Int,
    @SerializedName("AuthCode") val authCode: String,
    @SerializedName("AccessToken") val accessToken: String? = null
)
