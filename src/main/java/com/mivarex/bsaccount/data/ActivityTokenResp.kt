/*
 * Gson-mapped holder for the single string stored under JSON key "Token".
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class ActivityTokenResp(
    @SerializedName("Token") val token: String
)
