/*
 * Carries the like and comment counts for a post's comment list, plus the current sort choice. It
 * is Parcelable and observable, but only sortType notifies bound views when it changes.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostCommentFilter(
    /**
     * 点赞数
     */
    @SerializedName("LikeCount")
    var likeCount: Int = 0,
    /**
     * 评论个数
     */
    @SerializedName("CommentCount")
    var commentCount: Int,
    /**
     * 根据条件排序
     */
    private var sortType: Int

) : BaseObservable(), Parcelable {

    @Bindable
    fun getSortType(): Int {
        return sortType
    }

    fun setSortType(sortType: Int) {
        this.sortType = sortType
        // Views bound to sortType refresh through BR.sortType, which is generated from the
        // bindable getter above.
        notifyPropertyChanged(BR.sortType)
    }
}
