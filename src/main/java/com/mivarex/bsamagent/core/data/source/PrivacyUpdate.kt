/*
 * Holds one privacy policy update record read from JSON by Gson, with each property bound to its
 * JSON key through @SerializedName and none of them changeable after construction.
 */
package com.mivarex.bsamagent.core.data.source

import com.google.gson.annotations.SerializedName

class PrivacyUpdate (@SerializedName("ID") val id: Int, @SerializedName("type") val type: Int, @SerializedName("title") val title: String, @SerializedName("content") val content: String,
                     @SerializedName("policy") val policy: String, @SerializedName("version") val version: Int, @SerializedName("jumpUrl") val jumpUrl: String, @SerializedName("isUpdated") val isUpdated: Boolean)
 {
}
