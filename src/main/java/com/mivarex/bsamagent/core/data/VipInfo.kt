/*
 * Gson maps a JSON object's "Url" key onto the single url property.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class VipInfo(
    @SerializedName("Url")
    val url: String
)
