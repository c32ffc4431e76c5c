/*
 * Holds a user's profile as Gson parses it and lets it pass between Android components as a
 * Parcelable. hasChanged compares it field by field with another profile and counts a null one as
 * changed. writeToParcel and CREATOR.createFromParcel must keep the same field order, because a
 * Parcel carries no field names and is read back in sequence.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * The JSON keys are capitalised (Uid, SharkID, ...); SerializedName maps them.
 */
data class UserProfile(
    @SerializedName("Uid") val uid: String,
    @SerializedName("SharkID") val sharkID: String,
    @SerializedName("PhoneNum") val phoneNum: String,
    @SerializedName("CountryCode") val countryCode: Int,
    @SerializedName("Nickname") val nickname: String,
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("Birthday") val birthday: Long,
    @SerializedName("Gender") val gender: Int,
    @SerializedName("Address") val address: String
) : Parcelable {

    /**
     * TextUtils.equals treats two null strings as equal. For example, two profiles that differ
     * only in gender, 1 against 2, return true.
     */
    fun hasChanged(up: UserProfile?): Boolean {
        return up == null
                || !TextUtils.equals(this.uid, up.uid)
                || !TextUtils.equals(this.sharkID, up.sharkID)
                || !TextUtils.equals(this.phoneNum, up.phoneNum)
                || this.countryCode != up.countryCode
                || !TextUtils.equals(this.nickname, up.nickname)
                || !TextUtils.equals(this.avatar, up.avatar)
                || this.birthday != up.birthday
                || this.gender != up.gender
                || !TextUtils.equals(this.address, up.address)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes nine values in constructor order. Any reordering here needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeString(sharkID)
        dest.writeString(phoneNum)
        dest.writeInt(countryCode)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeLong(birthday)
        dest.writeInt(gender)
        dest.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<UserProfile> {
        override fun createFromParcel(parcel: Parcel): UserProfile {
            // Each !! asserts that the string was written non-null. A null string in the parcel
            // throws NullPointerException here.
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

        /**
         * Creates an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<UserProfile?> {
            return arrayOfNulls(size)
        }
    }
}
