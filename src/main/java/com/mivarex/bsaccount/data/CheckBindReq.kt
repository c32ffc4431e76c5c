/*
 * Same shape as CheckBindPasswordReq, but it sends a verification code in the password's place.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckBindReq(
    @SerializedName(value = "CountryCode") val countryCode: Int,
    @SerializedName(value = "PhoneNum") val phoneNum: String,
    @SerializedName(value = "Platform") val platform: Int,
    @SerializedName(value = "VerificationCode") val verificationCode: String
)
