/*
 * Request body joining a union ID and platform number with a phone number, its country code and a
 * verification code; property mobile maps to key "PhoneNum".
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindAndLoginReq(
    @SerializedName("UnionID") val unionId: String,
    @SerializedName("Platform") val platform: Int,
    @SerializedName("CountryCode") val countryCode: Int,
    @SerializedName("PhoneNum") val mobile: String,
    @SerializedName("VerificationCode") val verificationCode: String
)
