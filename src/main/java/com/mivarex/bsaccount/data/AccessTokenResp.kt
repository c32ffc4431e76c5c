package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable

data class AccessTokenResp(val SharkID:String, val AccessToken:String,
                      val RefreshToken:String, val Expires:Long, val Profile: UserProfile?, val IsFirst: Boolean) :Parcelable {

    /**
     * Write order must match the read order in createFromParcel field by field, or every later
     * value is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SharkID)
        parcel.writeString(AccessToken)
        parcel.writeString(RefreshToken)
        parcel.writeLong(Expires)
        // A 1/0 flag comes first so the reader knows whether profile data follows.
        if (Profile!= null) {
            parcel.writeInt(1)
            Profile?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The boolean travels as an int; any nonzero value reads back as true.
        parcel.writeInt(if (IsFirst) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenResp> {
        override fun createFromParcel(parcel: Parcel): AccessTokenResp {
            return AccessTokenResp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    if (parcel.readInt() != 0) UserProfile.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<AccessTokenResp?> {
            return arrayOfNulls(size)
        }
    }
}
