/*
 * Gson fills one gift summary from the JSON keys AppId, Id, Status, Title, Content and
 * FilterLevel; status stays a raw string.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GiftLite(
    @SerializedName("AppId") val appId: Int,
    @SerializedName("Id") val id: Int,
    @SerializedName("Status") val status: String,
    @SerializedName("Title") val title: String,
    @SerializedName("Content") val content: String,
    @SerializedName("FilterLevel") val filterLevel: Int
)
