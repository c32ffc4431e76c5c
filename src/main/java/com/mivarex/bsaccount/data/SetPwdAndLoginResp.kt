/*
 * Gson model of the reply to a set-password-and-login call, carrying account ID, tokens, expiry
 * and first-login and password flags.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * The profile is nullable and a var, so it may be missing from the JSON or replaced after parsing.
 */
data class SetPwdAndLoginResp(
    @SerializedName("SharkID")
    val sharkId: String,
    @SerializedName("AccessToken")
    val accessToken: String,
    @SerializedName("RefreshToken")
    val refreshToken: String,
    @SerializedName("Expires")
    val expires: Long,
    @SerializedName("IsFirst")
    val isFirst: Boolean,
    @SerializedName("Profile")
    var profile: UserProfile?,
    @SerializedName("HasPassword")
    val hasPassword: Boolean,
)
