/*
 * Carries a game's video links between components as a Parcelable and reads them from JSON through
 * the SerializedName keys.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A game's video: its address, the picture shown before it plays and the background. */
data class Video(
    @SerializedName("Url") val url: String?,
    @SerializedName("Thumbnail") val thumbnail: String?,
    @SerializedName("Bg") val bg: String?,
    @SerializedName("SuperType") val superType: Int = 0
) : Parcelable {

    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order; null strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(thumbnail)
        parcel.writeString(bg)
        parcel.writeInt(superType)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Video> {
            // Reads url, thumbnail, bg and then superType, matching the order in writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                Video(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<Video>(size)
        }
    }
}
