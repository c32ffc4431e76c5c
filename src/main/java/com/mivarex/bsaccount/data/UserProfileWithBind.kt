/*
 * Holds a user profile that Gson reads from JSON through the SerializedName keys, and passes it
 * between Android components as a Parcelable. A Parcel is read back in order with no keys, so
 * writeToParcel and Creator.createFromParcel must list the fields in exactly the same order. The
 * nested bind object sits between isBind and isSetPassword in that sequence.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserProfileWithBind(
    @SerializedName("SharkID")
    var sharkID: String,
    @SerializedName("Uid")
    var uid: String,
    @SerializedName("Nickname")
    var nickName: String,
    @SerializedName("Avatar")
    var avatar: String,
    @SerializedName("Gender")
    var gender: Int,
    @SerializedName("Birthday")
    var birthday: Long,
    @SerializedName("Address")
    var address: String,
    @SerializedName("PhoneNum")
    var phoneNum: String,

    @SerializedName("CountryCode")
    var countryCode: Int,
    @SerializedName("IsBind")
    var isBind: Boolean,
    @SerializedName("Bind")
    var bind: BindRespInProfile,
    @SerializedName("IsSetPassword")
    val isSetPassword: Boolean
):
    Parcelable {
    /**
     * Booleans are written as the ints 1 or 0, and the reader turns any non-zero int back into
     * true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharkID)
        parcel.writeString(uid)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeInt(gender)
        parcel.writeLong(birthday)
        parcel.writeString(address)
        parcel.writeString(phoneNum)
        parcel.writeInt(countryCode)
        parcel.writeInt(if (isBind) 1 else 0)
        // The bind fields are written inline with no type tag, so the reader must call
        // BindRespInProfile.CREATOR at this same position.
        bind.writeToParcel(parcel, 0)
        parcel.writeInt(if (isSetPassword) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserProfileWithBind> = Creator()
    }

    class Creator : Parcelable.Creator<UserProfileWithBind> {
        override fun createFromParcel(parcel: Parcel): UserProfileWithBind {
            // Each readString()!! throws if it reads a null, but writeToParcel never writes one
            // because every String property is non-null.
            return UserProfileWithBind(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                BindRespInProfile.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<UserProfileWithBind?> {
            return arrayOfNulls(size)
        }
    }
}
