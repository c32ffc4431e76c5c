package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Temporary upload keys for the cloud storage. */
data class Credential(
    @SerializedName("TmpSecretId") val tmpSecretId: String,
    @SerializedName("TmpSecretKey") val tmpSecretKey: String,
    @SerializedName("SessionToken") val sessionToken: String
)
