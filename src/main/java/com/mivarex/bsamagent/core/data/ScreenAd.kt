/*
 * Ad record with title, content, a vertical image URL, jump target, deep link and show flag, read
 * by Gson from capitalized JSON keys.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScreenAd(
        @SerializedName("ID") val id: Int,
        @SerializedName("Title") val title: String,
        @SerializedName("Content") val content: String,
        @SerializedName("ImgUrlVertical") val imgUrlVertical: String,
        @SerializedName("JumpType") val jumpType: Int,
        @SerializedName("JumpTypeID") val jumpTypeId: Int,
        @SerializedName("DeepLink") val deepLink: String,
        @SerializedName("DeepLinkPkgName") val deepLinkPkgName: String,
        @SerializedName("IsShow") val isShow: Boolean,
        @SerializedName("JumpPkgName") val jumpPkgName: String
) : Parcelable
