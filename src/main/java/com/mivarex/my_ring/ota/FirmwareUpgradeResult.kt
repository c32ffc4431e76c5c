/*
 * Carries a firmware update record mapped from JSON fields and decides whether it describes a
 * usable update.
 */
package com.mivarex.my_ring.ota

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FirmwareUpgradeResult(
    @SerializedName("Version")
    val version: String,
    @SerializedName("UpdateContent")
    val updateContent: String,
    @SerializedName("DownloadURL")
    val downloadURL: String,
    @SerializedName("Sign")
    val sign: String,
    @SerializedName("Size")
    val size: Int): Serializable
{
    // An empty version or URL, or a size of zero or below, means there is no update.
    fun hasUpgrade(): Boolean = version.isNotEmpty() && downloadURL.isNotEmpty() && size > 0
}
