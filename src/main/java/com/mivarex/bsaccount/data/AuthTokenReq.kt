package com.mivarex.bsaccount.data

data class AuthTokenReq(
    val ClientID: String,
    val RedirectUri: String,
    val State: String?,
    val Scope: String?
)
