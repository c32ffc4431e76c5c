/*
 * Holds one expiry record that Gson maps from the keys WelfareType, ExpireDate and UserID, and
 * that can pass between Android components through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: string, long, string.
 */
package com.mivarex.bsamagent.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WelfareExpireData(
    @SerializedName("WelfareType") val welfareType: String,
    @SerializedName("ExpireDate") val expireDate: Long,
    @SerializedName("UserID") val userID: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelfareExpireData> = Creator()
    }

    class Creator : Parcelable.Creator<WelfareExpireData> {
        override fun createFromParcel(source: Parcel): WelfareExpireData {
            // Reads fields in writeToParcel's order, and a null string fails the non-null
            // assertion.
            return WelfareExpireData(
                source.readString()!!,
                source.readLong(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WelfareExpireData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(welfareType)
        dest.writeLong(expireDate)
        dest.writeString(userID)
    }
}
