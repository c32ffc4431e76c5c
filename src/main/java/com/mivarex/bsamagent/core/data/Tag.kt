package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** A category tag of a classify page. */
data class Tag(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String
)
