package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is Times.
 */
data class VerificationCodeResp(
    @SerializedName("Times") val times: Int
)
