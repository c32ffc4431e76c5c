package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/**
 *    Description    : 贴出的视频类
 */
class PostVideo(
    @SerializedName("ImgUrl") val imgUrl: String,
    @SerializedName("VideoUrl") val videoUrl: String
)
