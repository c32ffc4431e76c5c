/*
 * Holds a token response that Gson reads from the SharkID, AccessToken, RefreshToken, Expires,
 * Profile and IsFirst keys, and can be sent through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or each read lands on the
 * wrong value.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AccessTokenResp(@SerializedName("SharkID") val sharkID:String, @SerializedName("AccessToken") val accessToken:String,
                      @SerializedName("RefreshToken") val refreshToken:String, @SerializedName("Expires") val expires:Long, @SerializedName("Profile") val profile: UserProfile?, @SerializedName("IsFirst") val isFirst: Boolean) :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharkID)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expires)
        // A 1 or 0 marker comes before the optional profile, so the reader knows whether profile
        // data follows; a null profile writes only the 0.
        if (profile!= null) {
            parcel.writeInt(1)
            profile?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The boolean is written as an int: 1 for true, 0 for false.
        parcel.writeInt(if (isFirst) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenResp> {
        override fun createFromParcel(parcel: Parcel): AccessTokenResp {
            // Reads the fields back in the order they were written; each readString()!! throws if
            // the stored string was null.
            return AccessTokenResp(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    if (parcel.readInt() != 0) UserProfile.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<AccessTokenResp?> {
            return arrayOfNulls(size)
        }
    }
}
