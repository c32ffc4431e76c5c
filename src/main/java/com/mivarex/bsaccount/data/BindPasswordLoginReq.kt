/*
 * Request body with a union ID, a platform number and a proof string; the password may be null.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class BindPasswordLoginReq(
    @SerializedName("UnionID") val unionID: String,
    @SerializedName("Platform") val platform: Int,
    @SerializedName("Proof") val proof: String,
    @SerializedName("Password") val password: String?
)
