package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** The push registration of this install, reported once per user. */
data class RegInfo(
    @SerializedName("RegId") val regId: String,
    @SerializedName("DeviceId") val deviceId: String,
    @SerializedName("UserId") val userId: String?,
    @SerializedName("ShouldReport") val shouldReport: Boolean
)
