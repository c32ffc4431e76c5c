/*
 * Wraps a Gson-mapped list of promotions read from the Games key.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ClassifyPromotionList(
    @SerializedName("Games")
    val games: List<Promotion>
)
