/*
 * Gson model that wraps the "Games" JSON array as a list of GameLitter entries.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameInstalledHistory(
	@SerializedName("Games")
	val games: List<GameLitter>
)
