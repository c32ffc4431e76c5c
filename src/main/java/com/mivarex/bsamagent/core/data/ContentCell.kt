/*
 * Holds one pair of strings that Gson reads from the keys Text and Value; Text is stored in the
 * property type. Both strings go into a Parcel in that order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentCell(
        @SerializedName("Text") val type: String,
        @SerializedName("Value") val value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ContentCell> {
        override fun createFromParcel(parcel: Parcel): ContentCell {
            // The strings are read back in write order, and a null read fails here at the !!
            // check.
            return ContentCell(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ContentCell?> {
            return arrayOfNulls(size)
        }
    }
}
