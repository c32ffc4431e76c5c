/*
 * Holds the comment count from the CommentCount key, and is Parcelable so it can travel in a
 * Bundle or Intent.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostCommentEmpty(
    /**
     * 评论个数
     */
    @SerializedName("CommentCount")
    var commentCount: Int
) : Parcelable
