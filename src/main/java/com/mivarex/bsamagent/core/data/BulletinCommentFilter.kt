/*
 * Pairs a comment count from JSON with a sortType and passes both as a Parcelable of two ints.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BulletinCommentFilter(
    @SerializedName("CommentCount")
    var commentCount: Int,
    var sortType: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written after commentCount to match the read order in createFromParcel.
        parcel.writeInt(commentCount)
        parcel.writeInt(sortType)
    }
    companion object CREATOR : Parcelable.Creator<BulletinCommentFilter> {
        override fun createFromParcel(parcel: Parcel): BulletinCommentFilter {
            return BulletinCommentFilter(parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<BulletinCommentFilter?> {
            return arrayOfNulls(size)
        }
    }
}
