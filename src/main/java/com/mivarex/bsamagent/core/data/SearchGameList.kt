package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** What the search page shows before anything is typed: games and hot words. */
data class SearchGameList(
    @SerializedName("Games") val games: List<Game>,
    @SerializedName("Hotwords") val hotWords: List<String>
)
