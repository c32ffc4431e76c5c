/*
 * Holds a forum's main page data decoded by Gson. It exposes the game follow status to data
 * binding so that views update when the status changes.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

class ForumMainInfo(
        @SerializedName("GameInfo") val game: Game?,
        @SerializedName("SubInfo") val subInfo: SubInfo,
        @SerializedName("Tags") val tags: List<String>?,
        @SerializedName("VideoBg") val videoBg: String,
        @SerializedName("ForumPostCount") val forumPostCount: Int,
        gameFollowStatus: Boolean,
        @SerializedName("Raiders")  var raiders: RaidersData?,
        @SerializedName("FollowCount")val followCount: Int,
        @SerializedName("IsJump") val isJump: Boolean
) : BaseObservable() {

    /**
     * The plain constructor parameter only seeds this backing field. Gson writes the field
     * directly, so only assignments through the setter send a notification.
     */
    @SerializedName("GameFollowStatus")
    var gameFollowStatus = gameFollowStatus
    @Bindable
    @JvmName("isGameFollowStatus")
    get() = field
    set(isFollow) {
        field = isFollow
        // Notifies only the gameFollowStatus binding id, so just the views bound to it rebind.
        notifyPropertyChanged(BR.gameFollowStatus)
    }
}
