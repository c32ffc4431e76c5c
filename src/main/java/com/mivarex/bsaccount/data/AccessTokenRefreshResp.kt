package com.mivarex.bsaccount.data

/**
 * Property names double as keys here, so keep SharkID, AccessToken, RefreshToken and Expires
 * spelled exactly.
 */
data class AccessTokenRefreshResp (
        val SharkID:String,
        val AccessToken:String,
        val RefreshToken:String,
        val Expires:Long)
