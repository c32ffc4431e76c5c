/*
 * Pairs a sharkId with a platform int, which Gson writes as union_id and platform.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class VerificationCodeViaThirdReq(
    @SerializedName("union_id")
    val sharkId:String,
    @SerializedName("platform")
    val platform: Int
)
