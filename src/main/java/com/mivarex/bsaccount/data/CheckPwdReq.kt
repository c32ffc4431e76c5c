/*
 * Password-check request where phone_num may be null but password is required.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckPwdReq(
    @SerializedName("phone_num") val phone_num: String?,
    @SerializedName("password") val password: String,
)
