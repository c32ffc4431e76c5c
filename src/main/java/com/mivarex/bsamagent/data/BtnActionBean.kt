/*
 * Describes a button action whose type, url and useOuterBrowser flag Gson fills from matching JSON
 * keys.
 */
package com.mivarex.bsamagent.data

import com.google.gson.annotations.SerializedName

class BtnActionBean(
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String?,
    @SerializedName("useOuterBrowser") val useOuterBrowser: Boolean
)
