/*
 * Holds one deep-link entry that Gson fills from JSON through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep one field order: three nullable strings, then jumpType, jumpPkgName and resourceId.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BulletinDeepLink(
    /** 包名 */
    @field:SerializedName("DeepLinkPkgName")
    val deepLinkPkgName: String?,

    @field:SerializedName("DeepLink")
    val deepLink: String?,

    @field:SerializedName("DeepLinkTitle")
    val deepLinkTitle: String?,

    /** 跳转方式 */
    @field:SerializedName("JumpType")
    val jumpType: Int,

    @field:SerializedName("JumpPkgName")
    val jumpPkgName: String,

    @field:SerializedName("ResourceID")
    val resourceId: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The first three strings may be written as null, but jumpPkgName is non-null and is read back
     * with !!.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deepLinkPkgName)
        parcel.writeString(deepLink)
        parcel.writeString(deepLinkTitle)
        parcel.writeInt(jumpType)
        parcel.writeString(jumpPkgName)
        parcel.writeInt(resourceId)
    }

    companion object CREATOR : Parcelable.Creator<BulletinDeepLink> {
        override fun createFromParcel(parcel: Parcel): BulletinDeepLink {
            with(parcel) {
                // Arguments are read by position in the order they were written. If a parcel
                // carries null in the jumpPkgName slot, the !! throws.
                return BulletinDeepLink(
                    readString(),
                    readString(),
                    readString(),
                    readInt(),
                    readString()!!,
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<BulletinDeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
