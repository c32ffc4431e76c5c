/*
 * Request body with a platform number and an auth code; the access token may be null.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindInfoReq(
    @SerializedName("Platform") val platform: Int,
    @SerializedName("AuthCode") val authCode: String,
    @SerializedName("AccessToken") val accessToken: String?
)
