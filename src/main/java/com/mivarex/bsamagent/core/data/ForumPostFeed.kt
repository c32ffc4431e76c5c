/*
 * Holds one forum post summary decoded by Gson: ids, tag, title, author nickname, avatar image and
 * description. It extends BaseObservable but declares no bindable properties.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

class ForumPostFeed(
        @SerializedName("Id") val id: Int,
        @SerializedName("PostId") var postId: Int,
        @SerializedName("Tag") val tag: String,
        @SerializedName("PostTitle") val postTitle: String,
        @SerializedName("UnionId") val unionId: String,
        @SerializedName("NickName") val nickName: String,
        @SerializedName("HeadImg") val headImg: String,
        @SerializedName("Description") val description: String
) :BaseObservable()
