package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are SharkID, AccessToken, RefreshToken and Expires.
 */
data class AccessTokenRefreshResp (
        @SerializedName("SharkID") val sharkID:String,
        @SerializedName("AccessToken") val accessToken:String,
        @SerializedName("RefreshToken") val refreshToken:String,
        @SerializedName("Expires") val expires:Long)
