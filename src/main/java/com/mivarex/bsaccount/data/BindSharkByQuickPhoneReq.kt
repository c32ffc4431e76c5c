/*
 * Request body carrying a UnionID, a platform number and a token under the annotated JSON keys.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindSharkByQuickPhoneReq(
    @SerializedName(value = "UnionID")
    val unionID: String,
    @SerializedName(value = "platform")
    val platform: Int,
    @SerializedName(value = "token")
    val token: String
)
