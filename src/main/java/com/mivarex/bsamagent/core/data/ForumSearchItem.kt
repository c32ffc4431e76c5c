/*
 * Gson maps one search hit, pairing nullable game base info with its sub info.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class ForumSearchItem(
        @SerializedName("GameBaseInfo")
        val game: GameLitter?,
        @SerializedName("SubInfo")
        val subInfo: SubInfo
)
