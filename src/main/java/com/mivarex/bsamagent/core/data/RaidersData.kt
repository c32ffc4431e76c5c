package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RaidersData(
        @SerializedName("Id")
        val Id: Int = -1,
        @SerializedName("CreatedAt")
        val CreatedAt: String,
        @SerializedName("UpdatedAt")
        val UpdatedAt: String?,
        @SerializedName("Creator")
        val Creator: String?,
        @SerializedName("StartTime")
        val StartTime: String?,
        @SerializedName("EndTime")
        val EndTime: String,
        @SerializedName("Name")
        val Name: String,
        @SerializedName("Description")
        val Description: String,
        @SerializedName("BackgroundImage")
        val BackgroundImage: String,
        @SerializedName("State")
        val State: Int = 0,
        @SerializedName("AppId")
        val AppId: Int = 0,
        @SerializedName("CollectionId")
        val CollectionId: Int = 0,
        @SerializedName("Place")
        val Place: String

) : BaseObservable(),Parcelable
