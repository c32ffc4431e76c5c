/*
 * Holds a comment count and a comment status parsed from JSON, and makes them Parcelable by
 * writing the two ints in a fixed order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BulletinCommentEmpty(
    @SerializedName("CommentCount")
    var commentCount: Int,
    @SerializedName("CommentStatus") var commentStatus: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel passes the first int it reads as commentCount and the
        // second as commentStatus, so reordering these writes would swap the values.
        parcel.writeInt(commentCount)
        parcel.writeInt(commentStatus)
    }
    companion object CREATOR : Parcelable.Creator<BulletinCommentEmpty> {
        override fun createFromParcel(parcel: Parcel): BulletinCommentEmpty {
            return BulletinCommentEmpty(parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<BulletinCommentEmpty?> {
            return arrayOfNulls(size)
        }
    }
}
