/*
 * Gson fills this reply from the API, and Android passes it in Parcels. writeToParcel and CREATOR
 * must handle the four fields in the same order: id, content, nickName, createdAt.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** One reply under a game comment. */
data class Replies(
    @SerializedName("ID") val id: Int,
    @SerializedName("Content") val content: String?,
    @SerializedName("NickName") val nickName: String?,
    @SerializedName("CreatedAt") val createdAt: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // content and nickName may be null. writeString records the null, and readString gives it
        // back.
        parcel.writeString(content)
        parcel.writeString(nickName)
        parcel.writeLong(createdAt)
    }

    /**
     * Holds no file descriptors, so there are no content flags.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Replies> {
            override fun createFromParcel(parcel: Parcel) =
                Replies(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong())

            // Array slots start as null, as Parcelable.Creator expects.
            override fun newArray(size: Int) = arrayOfNulls<Replies>(size)
        }
    }
}
