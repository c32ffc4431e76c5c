/*
 * Holds a third-party bind result decoded by Gson from the annotated keys and parcelled as strings
 * around one Int, so it can pass between Android components.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BindThirdResp(
    @SerializedName(value="UnionID") val unionID: String,
    @SerializedName(value = "Platform") val platform: Int,
    @SerializedName(value = "Nickname") val nickname: String,
    @SerializedName(value = "Avatar") val avatar: String,
    @SerializedName(value = "ThirdUID") val thirdUID: String
) : Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(unionID)
        // platform is written second as an Int, so createFromParcel must call readInt at exactly
        // that point or every later string is read out of step.
        parcel.writeInt(platform)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(thirdUID)
    }

    class Creator: Parcelable.Creator<BindThirdResp> {
        override fun createFromParcel(source: Parcel) = BindThirdResp(
            unionID = source.readString()!!,
            platform = source.readInt(),
            nickname = source.readString()!!,
            avatar = source.readString()!!,
            thirdUID = source.readString()!!)

        override fun newArray(size: Int): Array<BindThirdResp?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindThirdResp> = BindThirdResp.Creator()
    }
}
