/*
 * Holds the game list that Gson parses from the "Games" JSON array.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameRecommend(
    @SerializedName(value = "Games")
    val games : List<Game>
)
