package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 * 我的评论列表接口返回实体
 *
 */
data class UserCommentResult(
  @SerializedName(value = "MyComment") val myComment: List<UserComment>?
)
