/*
 * Holds a bound account's profile, read by Gson from the capitalised JSON keys in the annotations
 * and passed between Android components as a Parcelable of four strings.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BindRespInProfile (
    @SerializedName(value = "UnionID")
    var unionID: String,
    @SerializedName(value = "Nickname")
    var nickname: String,
    @SerializedName(value = "Avatar")
    var avatar: String,
    @SerializedName(value = "ThirdUID")
    var thirdUID: String
    ) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These writes set the parcel layout, and createFromParcel reads the same four strings in
        // the same order, so reordering only one side silently swaps fields.
        parcel.writeString(unionID)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(thirdUID)
    }

    class Creator : Parcelable.Creator<BindRespInProfile> {
        override fun createFromParcel(source: Parcel) = BindRespInProfile(
            unionID = source.readString()!!,
            nickname = source.readString()!!,
            avatar = source.readString()!!,
            thirdUID = source.readString()!!)

        override fun newArray(size: Int): Array<BindRespInProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindRespInProfile> = BindRespInProfile.Creator()
    }
}
