/*
 * Carries one package failure report, and each property serializes under its annotated JSON key,
 * such as errCode and errMsg.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class AppFailRequest(
    @SerializedName("pkgName")
    val pkgName: String,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String,
    @SerializedName("errCode")
    val errCode: Int,
    @SerializedName("errMsg")
    val errMsg: String)
