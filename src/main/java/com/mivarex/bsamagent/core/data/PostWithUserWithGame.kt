/*
 * Holds one post as decoded from JSON through the Gson field names, with its author, linked games,
 * mentioned users and tags, plus media and page fields set locally. Like status, like count,
 * follow status and comment count are private and reached only through bindable getters and
 * setters. Each setter stores the new value and then signals its BR id, so bound views refresh.
 * getVideoData picks the post's video out of the media list.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equals and hashCode use every constructor property, private vars included,
 * so changing a like or comment count also changes equality.
 */
data class PostWithUserWithGame(
    @SerializedName("Id") val id: Int,
    @SerializedName("UnionId") val unionId: String,
    @SerializedName("AppIds") val appIds: List<Int>?,
    @SerializedName("AtUnionIds") val atUnionIds: List<String>?,
    @SerializedName("Title") val title: String,
    @SerializedName("Abstract") val abstract: String,
    @SerializedName("CreatedAt") val createdAt: Long,
    @SerializedName("PostSort") val postSort: Long,
    @SerializedName("LikeStatus") private var likeStatus: Boolean,
    @SerializedName("LikeCount") private var likeCount: Int,
    @SerializedName("ViewCount") val viewCount: Int,
    @SerializedName("CommentCount") private var commentCount: Int,
    @SerializedName("UserInfo") val userInfo: UserInfo,
    @SerializedName("GameInfo") val gameInfo: List<GameLitter>?,
    @SerializedName("AtUserInfo") val atUserInfo: Map<String, UserInfo>?,
    @SerializedName("Tags") val tags: List<PostTag>?,
    @SerializedName("UserFollowStatus") private var userFollowStatus: Boolean,
    @SerializedName("ForumType") val forumType: Int = 0,
    @SerializedName("ForumFrom") val forumFrom: Int = 0,
    @SerializedName("VideoTimeLength") val videoTimeLength: Int = 0,
    @SerializedName("IsShowForum") val isShowForum: Boolean = false,
    @SerializedName("SubInfo") val subInfo: SubInfo?,
    @SerializedName("SubType") val subType: Int,
    var mediaList: List<HyperEditorData>,
    var mediaCount: Int,
    var businessType: Int,
    var pageConfig: Boolean = false,
    var isSelf: Boolean = false,
    var xTraceId: String? = null

) : BaseObservable() {
    @Bindable
    fun isLikeStatus(): Boolean = likeStatus

    fun setLikeStatus(isLike: Boolean) {
        // The value is stored before the notification so that listeners re-reading isLikeStatus
        // see the new state. The other three setters follow the same order.
        likeStatus = isLike
        notifyPropertyChanged(BR.likeStatus)
    }

    @Bindable
    fun getLikeCount(): Int = likeCount

    fun setLikeCount(count: Int) {
        likeCount = count
        notifyPropertyChanged(BR.likeCount)
    }

    @Bindable
    fun isUserFollowStatus(): Boolean = userFollowStatus

    fun setUserFollowStatus(isFollow: Boolean) {
        userFollowStatus = isFollow
        notifyPropertyChanged(BR.userFollowStatus)
    }

    @Bindable
    fun getCommentCount(): Int = commentCount

    fun setCommentCount(count: Int) {
        commentCount = count
        notifyPropertyChanged(BR.commentCount)
    }

    // Returns the first matching entry only, and null when mediaList is empty or holds no entry of
    // that type.
    fun getVideoData(): HyperEditorData? {
        mediaList.forEach {
            // type 3 marks video media
            if (it.type == 3) {
                return it
            }
        }
        return null
    }
}
