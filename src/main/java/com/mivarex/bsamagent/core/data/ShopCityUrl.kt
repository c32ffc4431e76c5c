/*
 * Holds the shop URL that Gson reads from the JSON key ShopUrl.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ShopCityUrl(
    @SerializedName("ShopUrl")
    val shopUrl: String = ""
)
