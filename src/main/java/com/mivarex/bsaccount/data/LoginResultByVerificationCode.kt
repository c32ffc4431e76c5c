/*
 * Holds a login result that Gson fills from JSON keys: account ID, tokens, expiry, first-login
 * flag, profile, password flag and an optional proof.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * Only profile is var, so it can be swapped after parsing.
 */
data class LoginResultByVerificationCode (
    @SerializedName("SharkID") val sharkId: String?,
    @SerializedName("AccessToken") val accessToken: String?,
    @SerializedName("RefreshToken") val refreshToken: String?,
    @SerializedName("Expires") val expires: Long?,
    @SerializedName("IsFirst") val isFirst: Boolean?,
    @SerializedName("Profile") var profile: UserProfile?,
    @SerializedName("HasPassword") val hasPassword: Boolean,
    @SerializedName("Proof") val proof: String? = null
)
