/*
 * Describes one sub-forum, holding the Gson-mapped fields for an app, its title, subscription flag
 * and view and post counts. Instances are passed between components as Parcelables. The writer and
 * CREATOR must read and write the ten fields in the same sequence.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubForumInfo(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("PkgName")
    val pkgName: String,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("AppIcon")
    val appIcon: String,
    @SerializedName("AppType")
    val appType: Int,
    @SerializedName("Title")
    val title: String,
    @SerializedName("IsSubscribe")
    val isSubscribe: Boolean,
    @SerializedName("DevAppId")
    val devAppId: String,
    @SerializedName("ViewNum")
    val viewNum: Int,
    @SerializedName("PostNum")
    val postNum: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the ten values by position in constructor order, and stores isSubscribe as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pkgName)
        parcel.writeString(appName)
        parcel.writeString(appIcon)
        parcel.writeInt(appType)
        parcel.writeString(title)
        parcel.writeInt(if (isSubscribe) 1 else 0)
        parcel.writeString(devAppId)
        parcel.writeInt(viewNum)
        parcel.writeInt(postNum)
    }

    class Creator : Parcelable.Creator<SubForumInfo> {
        /**
         * Mirrors the write order exactly: Int, four Strings with an Int inserted before title,
         * then Boolean, String, Int, Int. Any nonzero Int becomes true, and a null string makes
         * the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): SubForumInfo {
            return SubForumInfo(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubForumInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubForumInfo> = Creator()
    }
}
