/*
 * Holds a game's follow count, forum post count and game info from Gson keys, with both counts
 * defaulting to -1.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

data class PostGame(
    @SerializedName("FollowCount")
    val followCount: Int = -1,
    @SerializedName("ForumPostCount")
    val forumPostCount: Int = -1,
    @SerializedName("GameInfo")
    val gameInfo: GameLitter?
) : BaseObservable()
