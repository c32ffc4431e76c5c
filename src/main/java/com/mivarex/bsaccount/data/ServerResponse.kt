package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * Generic reply envelope; the JSON keys are Code, Message and Data.
 */
data class ServerResponse<T>(
    @SerializedName("Code") val code: Int,
    @SerializedName("Message") val message: String,
    @SerializedName("Data") val data: T
)
