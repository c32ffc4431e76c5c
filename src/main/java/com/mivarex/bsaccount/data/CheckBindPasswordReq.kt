/*
 * Request body with country code, phone number, platform and password, sent by Gson under the
 * capitalised annotated keys.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckBindPasswordReq(
    @SerializedName(value = "CountryCode") val countryCode: Int,
    @SerializedName(value = "PhoneNum") val phoneNum: String,
    @SerializedName(value = "Platform") val platform: Int,
    @SerializedName(value = "Password") val password: String
)
