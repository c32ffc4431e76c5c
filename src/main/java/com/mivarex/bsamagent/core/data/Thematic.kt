package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A themed game list: its title, picture and one page of games. */
data class Thematic(
    @SerializedName("ID") val id: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("Img") val img: String?,
    @SerializedName("Desc") val desc: String?,
    @SerializedName("Games") val games: List<Game>?,
    @SerializedName("Total") val total: Int
)
