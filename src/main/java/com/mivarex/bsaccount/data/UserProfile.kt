package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Properties are capitalised, so they match the keys without SerializedName.
 */
data class UserProfile(
    val Uid: String,
    val SharkID: String,
    val PhoneNum: String,
    val CountryCode: Int,
    val Nickname: String,
    val Avatar: String,
    val Birthday: Long,
    val Gender: Int,
    val Address: String
) : Parcelable {

    /**
     * True when up is null or any field differs. TextUtils.equals counts two null strings as
     * equal.
     */
    fun hasChanged(up: UserProfile?): Boolean {
        return up == null
                || !TextUtils.equals(this.Uid, up.Uid)
                || !TextUtils.equals(this.SharkID, up.SharkID)
                || !TextUtils.equals(this.PhoneNum, up.PhoneNum)
                || this.CountryCode != up.CountryCode
                || !TextUtils.equals(this.Nickname, up.Nickname)
                || !TextUtils.equals(this.Avatar, up.Avatar)
                || this.Birthday != up.Birthday
                || this.Gender != up.Gender
                || !TextUtils.equals(this.Address, up.Address)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel exactly. Reordering either
     * side breaks the fields that are read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Uid)
        dest.writeString(SharkID)
        dest.writeString(PhoneNum)
        dest.writeInt(CountryCode)
        dest.writeString(Nickname)
        dest.writeString(Avatar)
        dest.writeLong(Birthday)
        dest.writeInt(Gender)
        dest.writeString(Address)
    }

    companion object CREATOR : Parcelable.Creator<UserProfile> {
        /**
         * Each !! throws NullPointerException if a string field was written as null.
         */
        override fun createFromParcel(parcel: Parcel): UserProfile {
            return UserProfile(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
