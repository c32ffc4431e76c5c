/*
 * Sends a verify code and a platform number; the sharkId property goes out under the key union_id.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class ConfirmCodeViaThirdReq(
    @SerializedName("union_id")
    val sharkId: String,

    @SerializedName("verify_code")
    val code: String,

    @SerializedName("platform")
    val platform:Int
)
