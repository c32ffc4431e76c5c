package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A thematic collection: its name and one page of its themes. */
data class Thematic(
    @SerializedName("ThematicName") val thematicName: String?,
    @SerializedName("ThematicList") val thematicList: List<Thematics>
)
