package com.mivarex.bsaccount.data

/**
 * Property names are the JSON keys, so renaming one changes the wire format.
 */
data class AuthTokenResp(
    val SharkID: String,
    val Code: String,
    val State: String
)
