package com.mivarex.bsaccount.data

/**
 * Generic reply envelope. Properties have no SerializedName, so their names are the keys.
 */
data class ServerResponse<T>(
    val Code: Int,
    val Message: String,
    val Data: T
)
