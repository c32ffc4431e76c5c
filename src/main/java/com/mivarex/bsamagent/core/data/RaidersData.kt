/*
 * Models one JSON record with id, timestamps, creator, time window, name, description, background
 * image, state, app and collection ids and place, read by Gson and passed as a Parcelable.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Extending BaseObservable lets data-binding listeners attach, but Parcelize writes only
 * constructor properties, so listeners are not carried across a parcel; only updatedAt, Creator
 * and startTime may be null.
 */
@Parcelize
data class RaidersData(
        @SerializedName("Id")
        val id: Int = -1,
        @SerializedName("CreatedAt")
        val createdAt: String,
        @SerializedName("UpdatedAt")
        val updatedAt: String?,
        @SerializedName("Creator")
        val Creator: String?,
        @SerializedName("StartTime")
        val startTime: String?,
        @SerializedName("EndTime")
        val endTime: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName("Description")
        val description: String,
        @SerializedName("BackgroundImage")
        val BackgroundImage: String,
        @SerializedName("State")
        val State: Int = 0,
        @SerializedName("AppId")
        val appId: Int = 0,
        @SerializedName("CollectionId")
        val collectionId: Int = 0,
        @SerializedName("Place")
        val Place: String

) : BaseObservable(),Parcelable
