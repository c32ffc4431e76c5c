package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A forum circle (a game's sub-forum): its name, icon and counts. */
@Parcelize
data class SubInfo(
    @SerializedName("ID") val id: Int,
    @SerializedName("Title") val title: String?,
    @SerializedName("IconUrl") val iconUrl: String?,
    @SerializedName("Desc") val desc: String?,
    @SerializedName("FollowCount") val followCount: Int,
    @SerializedName("PostNum") val postNum: Int,
    @SerializedName("ViewNum") val viewNum: Int,
    @SerializedName("IsGameSub") val isGameSub: Boolean
) : Parcelable
