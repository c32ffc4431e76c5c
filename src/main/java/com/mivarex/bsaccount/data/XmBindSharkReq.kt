/*
 * Holds the union ID, nickname, country code, phone number and verification code that
 * bindXmWithShark sends, and Gson writes each field under the capitalized key in its annotation.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class XmBindSharkReq(
    @SerializedName("UnionID")
    val unionID: String,
    @SerializedName("Nickname")
    val nickname: String,
    @SerializedName("CountryCode")
    val countryCode: Int,
    @SerializedName("PhoneNum")
    val phoneNum: String,
    @SerializedName("VerificationCode")
    val verificationCode: String
)
