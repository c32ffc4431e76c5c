/*
 * Re-bind login reply with an optional AccessTokenResp under result and a boolean is_un_bind flag.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckReBindLoginResp(
    @SerializedName("result") val result: AccessTokenResp?,

    @SerializedName("is_un_bind") val is_un_bind: Boolean,
)
