/*
 * Holds a fuller user record, including token, phone and follow state, mapped by Gson and passed
 * through an Android Parcel. Follow state is observable: setFollowStatus updates the field and
 * notifies data-binding listeners through BR.followStatus, and the @Bindable getter isFollowStatus
 * serves that property. The Parcel constructor must mirror writeToParcel field for field, with the
 * tag behind a presence flag and the boolean stored as an int.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class UserInfoEx(
    @SerializedName("UserId")
    val id: Int,
    @SerializedName("BsId")
    val bsId: String,
    @SerializedName("UnionId")
    val unionId: String,
    @SerializedName("Token")
    val token: String,
    @SerializedName("Phone")
    val phone: String,
    @SerializedName("HsUnionId")
    val hsUnionId: String,
    @SerializedName("NickName")
    val nickname: String,
    @SerializedName("HeadImg")
    val headImg: String,
    @SerializedName("Description")
    val description: String,
    @SerializedName("Tag")
    val tag: UserTag?,
    @SerializedName("IsFollow")
    private var followStatus: Boolean,
    @SerializedName("CountryCode")
    private var countryCode: Int,
    @SerializedName("UserSource")
    private var userSource: Int) : BaseObservable(), Parcelable {
    /**
     * Order must match writeToParcel exactly, or every later read shifts; a nonzero int decodes to
     * true for followStatus.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { if (it != 0) UserTag.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt()) {}

    /**
     * Returns true only when userSource equals 2.
     */
    fun isArsenalUser(): Boolean {
        return userSource == 2
    }

    @Bindable
    fun isFollowStatus(): Boolean {
        return followStatus
    }

    fun setFollowStatus(followStatus: Boolean) {
        this.followStatus = followStatus
        // Without this call, bound views keep showing the old follow state.
        notifyPropertyChanged(BR.followStatus)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(bsId)
        parcel.writeString(unionId)
        parcel.writeString(token)
        parcel.writeString(phone)
        parcel.writeString(hsUnionId)
        parcel.writeString(nickname)
        parcel.writeString(headImg)
        parcel.writeString(description)
        // A flag of 1 comes before the tag's fields and 0 stands alone, so the constructor knows
        // whether to call UserTag.CREATOR.
        tag?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        // Encodes true as 1 and false as 0; the reader treats any nonzero value as true.
        parcel.writeInt(if(followStatus) {1} else {0})
        parcel.writeInt(countryCode)
        parcel.writeInt(userSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoEx> {
            override fun newArray(size: Int): Array<UserInfoEx?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): UserInfoEx {
                return UserInfoEx(source)
            }
        }
    }
}
