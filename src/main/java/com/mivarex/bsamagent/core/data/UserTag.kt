/*
 * Gson reads the user tag from the API, and Android sends it through Parcels. writeToParcel writes
 * id and then name, and CREATOR reads them back in that order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** The tag shown beside a user's name. */
data class UserTag(
    @SerializedName("ID") val id: Int,
    @SerializedName("Name") val name: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTag> {
            // A null name written by writeString comes back as null, which the nullable field
            // accepts.
            override fun createFromParcel(parcel: Parcel) = UserTag(parcel.readInt(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<UserTag>(size)
        }
    }
}
