package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** Temporary upload keys for the cloud storage. */
@Parcelize
data class Credential(
    @SerializedName("TmpSecretId") val tmpSecretId: String,
    @SerializedName("TmpSecretKey") val tmpSecretKey: String,
    @SerializedName("SessionToken") val sessionToken: String
) : Parcelable
