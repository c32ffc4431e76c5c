/*
 * Holds third-party binding details that Gson reads from the Platform, UnionID, Nickname, Avatar
 * and ThirdUID keys, and can be copied to and from an Android Parcel. The int platform is written
 * first, then the four strings in declaration order, and createFromParcel reads them back in that
 * same order.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountBindResp(@field:SerializedName("Platform") val platform:Int,
                           @field:SerializedName("UnionID")val unionID:String,
                           @field:SerializedName("Nickname")val nickName:String,
                           @field:SerializedName("Avatar")val avatar:String,
                           @field:SerializedName("ThirdUID")val thirdUID:String): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(platform)
        parcel.writeString(unionID)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeString(thirdUID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountBindResp> {
        override fun createFromParcel(parcel: Parcel): AccountBindResp {
            // The argument order matches writeToParcel; if a stored string is null, its !! throws.
            return AccountBindResp(parcel.readInt(), parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountBindResp?> {
            return arrayOfNulls(size)
        }
    }
}
