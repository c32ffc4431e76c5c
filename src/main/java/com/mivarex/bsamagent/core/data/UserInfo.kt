/*
 * Holds a user's public profile, read by Gson from capitalized JSON keys, and lets it pass through
 * an Android Parcel. The Parcel constructor and writeToParcel must read and write fields in the
 * same order. The nullable tag is preceded by an int flag, so the reader knows whether UserTag
 * data follows.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserInfo(@SerializedName("UserId")
                    val id : Int,
                    @SerializedName("UnionId")
                    val unionId : String,
                    @SerializedName("NickName")
                    val nickName : String,
                    @SerializedName("HeadImg")
                    val headImg : String,
                    @SerializedName("Description")
                    val description : String,
                    @SerializedName("Tag")
                    val tag : UserTag?,
                    @SerializedName("UserSource")
                    val userSource: Int = 0) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so any mismatch shifts every later value;
     * each !! throws if a string slot reads back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { if (it != 0) UserTag.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt()) {}

    /**
     * Returns true only when userSource equals 2.
     */
    fun isArsenalUser(): Boolean {
        return userSource == 2
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(unionId)
        parcel.writeString(nickName)
        parcel.writeString(headImg)
        parcel.writeString(description)
        // Writes 1 followed by the tag's own fields, or only 0 when tag is null, matching the flag
        // check in the Parcel constructor.
        tag?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeInt(userSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): UserInfo {
                return UserInfo(source)
            }
        }
    }
}
