/*
 * Holds one post's data as mapped from JSON keys by Gson through the SerializedName annotations,
 * plus isSelf, mediaList and mediaCount, which carry no key. Like status, like count, comment
 * count and follow status sit in private mutable fields read through Bindable getters. Each setter
 * writes its field and then calls notifyPropertyChanged with the matching BR id so that bound
 * views refresh. getVideoData picks the video entry out of mediaList.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

data class PostFloorMultipleData(
    @SerializedName("Id")
    val postId: Int = -1,
    @SerializedName("CreatedAt")
    val createdAt: Long = -1,
    @SerializedName("Title")
    val postTitle: String?,
    @SerializedName("Abstract")
    val abstract: String?,
    @SerializedName("UserInfo")
    val userInfo: UserInfo?,
    @SerializedName("GameInfo")
    val gameInfo: GameLitter?,
    @SerializedName("Tags")
    val tags: List<PostTag>? = null,
    @SerializedName("LikeStatus")
    private var likeStatus: Boolean = false,
    @SerializedName("LikeCount")
    private var likeCount: Int = 0,
    @SerializedName("ViewCount")
    val viewCount: Int = 0,
    @SerializedName("CommentCount")
    private var commentCount: Int = 0,
    @SerializedName("TitlePageUrl")
    val titlePageUrl: String?,
    @SerializedName("UserFollowStatus")
    private var userFollowStatus: Boolean,
    @SerializedName("VideoTimeLength")
    val videoTimeLength: Int = 0,
    @SerializedName("ForumType")
    val forumType: Int = 0,
    @SerializedName("ForumFrom")
    val forumFrom: Int = 0,
    @SerializedName("SubType")
    val subType: Int,
    @SerializedName("SubInfo")
    val subInfo: SubInfo?,
    @SerializedName("IsShowForum")
    val isShowForum: Boolean,
    var isSelf: Boolean = false,
    var mediaList: List<HyperEditorData>,
    var mediaCount: Int
) : BaseObservable() {

    @Bindable
    fun isLikeStatus(): Boolean {
        return likeStatus
    }

    /**
     * The field is written before notifying because bound views re-read isLikeStatus when
     * notified; in the reverse order they would show the old value.
     */
    fun setLikeStatus(isLike: Boolean) {
        likeStatus = isLike
        notifyPropertyChanged(BR.likeStatus)
    }

    @Bindable
    fun getLikeCount(): Int {
        return likeCount
    }

    /**
     * likeStatus is left untouched here, so a like toggle needs both this setter and
     * setLikeStatus.
     */
    fun setLikeCount(count: Int) {
        likeCount = count
        notifyPropertyChanged(BR.likeCount)
    }

    @Bindable
    fun getCommentCount(): Int {
        return commentCount
    }

    fun setCommentCount(count: Int) {
        commentCount = count
        notifyPropertyChanged(BR.commentCount)
    }

    /**
     * Returns the first video entry in list order, so with two video entries the second is
     * ignored; an empty list, or one with no type 3 entry, gives null.
     */
    fun getVideoData():HyperEditorData?{
        mediaList.forEach {
            // type 3 marks a video entry
            if(it.type == 3){
                return  it
            }
        }

        return  null

    }

    @Bindable
    fun isUserFollowStatus(): Boolean {
        return userFollowStatus
    }

    fun setUserFollowStatus(isFollow: Boolean) {
        userFollowStatus = isFollow
        notifyPropertyChanged(BR.userFollowStatus)
    }

}
