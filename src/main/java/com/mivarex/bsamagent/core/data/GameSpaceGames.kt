/*
 * Wraps the "Games" JSON array as a list of GameSpaceGameItem entries.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameSpaceGames(
        @SerializedName(value = "Games")
        val games: List<GameSpaceGameItem>
)
