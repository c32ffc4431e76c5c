/*
 * Bind-check reply mapped by Gson: capitalized JSON keys map onto camelCase properties, and
 * phone_num maps onto phoneNum.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckBindResp(
    @SerializedName("IsBind")
    val isBind: Boolean,
    @SerializedName("Proof")
    val proof: String,
    @SerializedName("HasPassword")
    val hasPassword: Boolean,
    @SerializedName("phone_num")
    val phoneNum: String
)
