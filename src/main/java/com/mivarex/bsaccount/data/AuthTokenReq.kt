/*
 * Request body that Gson writes with capitalised JSON keys; clientID and redirectUri are required,
 * while state and scope may be null.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class AuthTokenReq(
    @SerializedName("ClientID") val clientID: String,
    @SerializedName("RedirectUri") val redirectUri: String,
    @SerializedName("State") val state: String?,
    @SerializedName("Scope") val scope: String?
)
