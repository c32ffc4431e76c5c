/*
 * Holds a Gson-mapped list of promotions, with optional tags and rank pool info.
 */
package com.mivarex.bsamagent.core.data

import com.mivarex.bsamagent.butler.data.APPStatus
import com.google.gson.annotations.SerializedName

data class ClassifyPromotion(
    @SerializedName("Games")
    val games: List<Promotion>,
    @SerializedName("Tags")
    val tags: List<Tag>? = null,
    @SerializedName("RankPoolInfo")
    val rankPoolInfo: RankPoolInfo? = null,
    private var appStatus: APPStatus? = null
) {
}
