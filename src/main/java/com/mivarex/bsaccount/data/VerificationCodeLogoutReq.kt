/*
 * Wraps one verification code, which Gson sends under the key VerificationCode and code reads
 * through the getter.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class VerificationCodeLogoutReq(
    @SerializedName("VerificationCode") private val code: String
) {
    fun getVerificationCode(): String {
        return code
    }

}
