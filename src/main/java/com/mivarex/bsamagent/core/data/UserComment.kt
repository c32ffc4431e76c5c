package com.mivarex.bsamagent.core.data

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 * 用户个人评论实体类
 *
 */
class UserComment(
            @SerializedName(value = "PostId") val postId: Int,
            @SerializedName(value = "PostTitle") val postTitle: String,
            @SerializedName(value = "Content") val content: String,
            @SerializedName(value = "UserInfo") val userInfo: UserInfo,
            @SerializedName(value = "AtUserInfo") val atUserInfo: Map<String, UserInfo>?,
            @SerializedName(value = "CreatedAt") val createdAt: Long,
            var mediaList: List<HyperEditorData>)
