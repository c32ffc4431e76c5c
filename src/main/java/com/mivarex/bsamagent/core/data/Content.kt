/*
 * Gson fills these fields from the keys TypeID, Content, ToContent, LikeCount and UserInfoList;
 * the last holds a list of UserInfo.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("TypeID") val typeId: Int,
    @SerializedName("Content") val content: String,
    @SerializedName("ToContent") val toContent: String,
    @SerializedName("LikeCount") val likeCount: Int,
    @SerializedName("UserInfoList") val userInfoList: List<UserInfo>
)
