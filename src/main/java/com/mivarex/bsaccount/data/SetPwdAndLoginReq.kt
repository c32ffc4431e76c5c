/*
 * Gson request body pairing a password with a proof string.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class SetPwdAndLoginReq(
    @SerializedName("Password")
    val password: String,
    @SerializedName("Proof")
    val proof: String
)
