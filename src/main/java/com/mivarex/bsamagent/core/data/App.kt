package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** An installed package and its version, as sent to the update check. */
data class App(
    @SerializedName("PkgName") val pkgName: String,
    @SerializedName("VersionCode") val versionCode: Int
)
