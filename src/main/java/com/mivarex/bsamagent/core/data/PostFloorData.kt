/*
 * Holds one parsed page of floor posts and its optional game.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class PostFloorData(
    @SerializedName("Posts") val posts: List<PostFloorMultipleData>?,
    @SerializedName("PostGame") val postGame: PostGame?,
)
