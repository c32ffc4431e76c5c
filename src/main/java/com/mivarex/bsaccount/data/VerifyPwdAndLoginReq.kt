/*
 * Wraps a password that Gson writes under the JSON key Password.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class VerifyPwdAndLoginReq(
    @SerializedName("Password")
    val password: String
)
