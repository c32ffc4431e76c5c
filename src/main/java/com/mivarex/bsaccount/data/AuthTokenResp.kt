/*
 * Gson-mapped holder for a SharkID, a code and a state, all declared as non-null strings.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class AuthTokenResp(
    @SerializedName("SharkID") val sharkID: String,
    @SerializedName("Code") val code: String,
    @SerializedName("State") val state: String
)
