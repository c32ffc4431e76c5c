/*
 * Rebind request whose JSON keys are lowercase snake_case, unlike the capitalised keys of
 * ReplaceBindingReq.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class ReBindReq(@SerializedName("platform") val platform: Int,
                     @SerializedName("union_id") val union_id: String,
                     @SerializedName("phone_num") val phone_num: String)
