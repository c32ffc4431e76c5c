/*
 * Holds one post comment as read from JSON under the keys in its SerializedName annotations, and
 * exposes it to data binding. The like flag and like count are private and reachable only through
 * the bindable accessor pairs below, whose setters tell bound views to refresh. Every other var,
 * such as replyCount, replyInfo, hasMoreReply, mediaList and isSelf, can be reassigned without
 * notifying any view.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 *  * 帖子评论实体
 */
data class PostComment(
    /**
     * 评论id
     */
    @SerializedName("Id")
    val id: Int,
    /**
     * 评论内容
     */
    @SerializedName("Content")
    val content: String,
    /**
     * 评论创建时间
     */
    @SerializedName("CreatedAt")
    val createdAt: Long,
    /**
     * 评论排序字段
     */
    @SerializedName("CommentSort")
    val commentSort: Long,
    /**
     * 当前用户点赞状态
     */
    @SerializedName("LikeStatus")
    private var likeStatus: Boolean,
    /**
     * 当前评论点赞人数
     */
    @SerializedName("LikeCount")
    private var likeCount: Int,
    /**
     * 当前评论回复个数
     */
    @SerializedName("ReplyCount")
    var replyCount: Int,
    /**
     * 发布者信息
     */
    @SerializedName("UserInfo")
    val userInfo: UserInfo,
    @SerializedName("ReplyInfo")
    var replyInfo: ReplyInfo,
    /**
     * 排名
     */
    @SerializedName("Position")
    val position: Int,
    /**
     * 被@的用户信息集合
     */
    @SerializedName("AtUserInfo")
    val atUserInfo: Map<String, UserInfo>?,
    /**
     * 更多回复中是否还有回复
     */
    var hasMoreReply: Boolean = false,
    var mediaList: MutableList<HyperEditorData>,
    var isSelf: Boolean = false
) : BaseObservable() {

    /**
     * Data binding derives the property name likeStatus from this is-prefixed getter, which yields
     * the BR.likeStatus id that setLikeStatus reports on.
     */
    @Bindable
    fun isLikeStatus(): Boolean {
        return likeStatus
    }

    fun setLikeStatus(isLike: Boolean) {
        // The value is assigned before the notification, so a view that rereads isLikeStatus on
        // the change event sees the new flag.
        likeStatus = isLike
        notifyPropertyChanged(BR.likeStatus)
    }

    @Bindable
    fun getLikeCount(): Int {
        return likeCount
    }

    /**
     * The count changes apart from the flag: setting one never touches the other, so each must be
     * set on its own.
     */
    fun setLikeCount(count: Int) {
        likeCount = count
        notifyPropertyChanged(BR.likeCount)
    }
}
