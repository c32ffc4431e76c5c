/*
 * Holds one post's details as parsed from JSON, with each key mapped by its SerializedName, and
 * exposes them to Android data binding. Most fields are read-only. Like status, like count and
 * author follow status are private vars reached only through bindable getters and setters, and
 * each setter calls notifyPropertyChanged so that bound views refresh.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, the three mutable vars take part in equals, hashCode and copy, so
 * toggling a like changes equality with an earlier copy.
 */
data class PostDetails(
    @SerializedName("Id") val id: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("Content") val content: String,
    @SerializedName("CreatedAt") val createdAt: Long,
    @SerializedName("PostSort") val postSort: Long,
    @SerializedName("Tags") val tags: List<PostTag>?,
    @SerializedName("GameInfo") val gameInfo: List<Game>?,
    @SerializedName("UserInfo") val userInfo: UserInfo,
    @SerializedName("AtUserInfo") val atUserInfo: Map<String, UserInfo>?,
    @SerializedName("LikeStatus") private var likeStatus: Boolean,
    @SerializedName("FavoriteStatus") val favoriteStatus: Boolean,
    @SerializedName("CommentCount") val commentCount: Int,
    @SerializedName("ViewCount") val viewCount: Int,
    @SerializedName("LikeCount") private var likeCount: Int,
    @SerializedName("UserFollowStatus") private var userFollowStatus: Boolean,
    @SerializedName("PostStatus") val postStatus: Int,
    @SerializedName("IsShowComment") val isShowComment: Boolean,
    @SerializedName("IsAllowComment") val isAllowComment: Boolean,
    @SerializedName("ForumType") val forumType: Int = 0,
    @SerializedName("ForumFrom") val forumFrom: Int = 0,
    @SerializedName("UnionId") val unionId: String,
    @SerializedName("AppIds") val appIds: ArrayList<Int>?,
    @SerializedName("Abstract") val abstract: String,
    @SerializedName("From") val from: Int,
    @SerializedName("SubType") val subType: Int,
    @SerializedName("IsShowForum") val isShowForum: Boolean,
    @SerializedName("SubInfo") val subInfo: SubInfo,
    var isSelf: Boolean = false,
    var hyperEditorDataList: List<HyperEditorData>? = null,
    var xTraceId: String? = null
) : BaseObservable() {

    // Data binding takes the property name likeStatus from this is-prefixed getter, which produces
    // the BR.likeStatus id that the setter reports.
    @Bindable
    fun isLikeStatus(): Boolean = likeStatus

    // Assigning the field without calling notifyPropertyChanged would leave bound views showing
    // the old value.
    fun setLikeStatus(isLike: Boolean) {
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

}
