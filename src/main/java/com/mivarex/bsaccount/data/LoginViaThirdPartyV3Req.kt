/*
 * Version-three third-party login request: the fields of LoginViaThirdPartyReq plus an optional
 * UID.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class LoginViaThirdPartyV3Req(
        @SerializedName("Platform") val platform: Int,
        @SerializedName("AuthCode") val authCode: String,
        @SerializedName("AccessToken") val accessToken: String? = null,
        @SerializedName("UID") val uId: String? = null
)
