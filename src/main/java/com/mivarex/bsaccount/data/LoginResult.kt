/*
 * Holds a login response parsed by Gson and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle fields in the same order. Booleans travel
 * as 0/1 ints, and a presence flag comes before the optional profile. hasChanged compares two
 * results field by field and then defers to the profile.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.SerializedName

data class LoginResult(
    @field:SerializedName("SharkID")
    val sharkId: String,
    @field:SerializedName("AccessToken")
    val accessToken: String,
    @field:SerializedName("RefreshToken")
    val refreshToken: String,
    @field:SerializedName("Expires") val expires: Long,
    @field:SerializedName("IsFirst") val isFirst: Boolean,
    @field:SerializedName("Profile") var profile: UserProfile?,
    @field:SerializedName("HasPassword") var hasPassword: Boolean = false,
    @field:SerializedName("is_new_dev")var isNewDevice:Boolean = false
) : Parcelable {
    /**
     * Reads fields back in writeToParcel's exact order; a nonzero int before the profile means
     * UserProfile data follows.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) UserProfile.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharkId)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expires)
        parcel.writeInt(if (isFirst) 1 else 0)
        // The 1 or 0 marker tells the Parcel constructor whether to read a profile.
        if (profile != null) {
            parcel.writeInt(1)
            profile!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (hasPassword) 1 else 0)
        parcel.writeInt(if (isNewDevice) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null other counts as changed; isNewDevice takes no part in the comparison.
     */
    fun hasChanged(other: LoginResult?): Boolean {
        if (other == null) return true
        val changed =
            !(TextUtils.equals(sharkId, other.sharkId) && TextUtils.equals(
                accessToken,
                other.accessToken
            ) && TextUtils.equals(refreshToken, other.refreshToken) && expires == other.expires && isFirst == other.isFirst && hasPassword == other.hasPassword)
        if (changed) return changed

        // When all other fields match and this profile is null, the result is false, even if other
        // has a profile.
        return profile?.hasChanged(other.profile) ?: false
    }

    companion object CREATOR : Parcelable.Creator<LoginResult> {
        override fun createFromParcel(parcel: Parcel): LoginResult {
            return LoginResult(parcel)
        }

        override fun newArray(size: Int): Array<LoginResult?> {
            return arrayOfNulls(size)
        }
    }

}
