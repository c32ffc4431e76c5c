/*
 * Describes one campaign feed item that Gson decodes from JSON through the SerializedName keys and
 * that passes between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in one fixed order. CampaignList relies on
 * that order too, because it writes these records one after another into a single parcel.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Campaign(
    @field:SerializedName("Title")
    val title: String,
    @field:SerializedName("FeedID")
    val feedId: Int,
    @field:SerializedName("FeedType")
    val feedType: Int,
    @field:SerializedName("BigBg")
    val bigBg: String,
    @field:SerializedName("MidBg")
    val midBg: String,
    @field:SerializedName("ExpiredEnd")
    val expiredEnd: Int,
    @field:SerializedName("Rank")
    val rank: Int,
    @field:SerializedName("FeedURL")
    val feedURL: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * No length or marker is written for each object, so a reader must take exactly these eight
     * values in this order to stay aligned with whatever follows in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(feedId)
        parcel.writeInt(feedType)
        parcel.writeString(bigBg)
        parcel.writeString(midBg)
        parcel.writeInt(expiredEnd)
        parcel.writeInt(rank)
        parcel.writeString(feedURL)
    }

    companion object CREATOR : Parcelable.Creator<Campaign> {
        override fun createFromParcel(parcel: Parcel): Campaign {
            parcel.let {
                // Every string field is declared non-null, so each !! throws if the parcel holds
                // null in that slot.
                val title = it.readString()!!
                val feedId = it.readInt()
                val feedType = it.readInt()
                val bigBg = it.readString()!!
                val midBg = it.readString()!!
                val expiredEnd = it.readInt()
                val rank = it.readInt()
                val feedURL = it.readString()!!
                return Campaign(
                    title,
                    feedId,
                    feedType,
                    bigBg,
                    midBg,
                    expiredEnd,
                    rank,
                    feedURL
                )
            }

        }

        override fun newArray(size: Int): Array<Campaign?> {
            return arrayOfNulls<Campaign?>(size)
        }

    }
}
