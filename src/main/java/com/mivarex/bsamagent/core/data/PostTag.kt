package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 *    Description    : 帖子标签
 */
@Parcelize
data class PostTag(
    @SerializedName("Id") val id: Int,
    @SerializedName("Name") val name: String
) : Parcelable
