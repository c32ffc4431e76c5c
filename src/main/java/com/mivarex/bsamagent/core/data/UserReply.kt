package com.mivarex.bsamagent.core.data

import com.mivarex.bsamagent.core.view.hypertext.data.HyperEditorData
import com.google.gson.annotations.SerializedName

/**
 * 用户个人回复实体类: the reply, and the comment it answers (commentContent, parsed into
 * commentMediaList by the list's view model).
 */
class UserReply(
            @SerializedName(value = "PostId") val postId: Int,
            @SerializedName(value = "Content") val content: String?,
            @SerializedName(value = "CommentContent") val commentContent: String?,
            @SerializedName(value = "UserInfo") val userInfo: UserInfo,
            @SerializedName(value = "CreatedAt") val createdAt: Long,
            var commentMediaList: List<HyperEditorData> = emptyList())
