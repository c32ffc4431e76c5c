/*
 * Bound-check reply mapped from capitalized JSON keys that can also travel through an Android
 * Parcel. writeToParcel writes the five fields in constructor order and stores the boolean as 1 or
 * 0. Creator reads them back in that same order, so the two must change together.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckXmBoundResp(
    @SerializedName("UnionID")
    val unionId: String,

    @SerializedName("Nickname")
    val nickname: String,

    @SerializedName("IsBind")
    val isBind: Boolean,

    @SerializedName("Avatar")
    val avatar: String,

    @SerializedName("ThirdUID")
    val thirdUID: String,
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionId)
        parcel.writeString(nickname)
        parcel.writeInt(if (isBind) 1 else 0)
        parcel.writeString(avatar)
        parcel.writeString(thirdUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CheckXmBoundResp> {
        override fun createFromParcel(parcel: Parcel): CheckXmBoundResp {
            // A null string in the parcel throws at !!, and any nonzero int reads back as true.
            return CheckXmBoundResp(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckXmBoundResp?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcelable lookup expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckXmBoundResp> = Creator()
    }
}
