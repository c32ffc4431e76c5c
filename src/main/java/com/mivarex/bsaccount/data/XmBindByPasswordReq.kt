/*
 * Holds the union ID, nickname, country code, phone number and password that bindXmByPassword
 * sends, and Gson writes each field under the capitalized key in its annotation.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class XmBindByPasswordReq(
    @SerializedName("UnionID")
    val unionID: String,
    @SerializedName("Nickname")
    val nickname: String,
    @SerializedName("CountryCode")
    val countryCode: Int,
    @SerializedName("PhoneNum")
    val phoneNum: String,
    @SerializedName("Password")
    val password: String
)
