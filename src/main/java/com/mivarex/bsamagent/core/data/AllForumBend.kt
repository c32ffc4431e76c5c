/*
 * Holds one forum entry with its game and sub info, plus an observable follow flag that data
 * binding watches.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

class AllForumBend(
    @field:SerializedName("GameBaseInfo") val game: GameLitter?,
    @field:SerializedName("SubInfo") val subInfo: SubInfo,
    followStatus: Boolean,
    var namePinyin: String = "") :
    BaseObservable() {

    @SerializedName("FollowStatus")
    @get:Bindable
    @get:JvmName("isFollowStatus")
    var followStatus: Boolean = followStatus
        set(isFollow) {
            field = isFollow
            // Bound views are notified only on later assignments, because the constructor value
            // sets the backing field directly without a notification.
            notifyPropertyChanged(BR.followStatus)
        }
}
