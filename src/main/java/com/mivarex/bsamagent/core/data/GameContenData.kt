/*
 * Holds one activity entry that Gson builds from JSON and that can travel between Android
 * components as a Parcelable. Only id, title, activityUrl and activityType carry @SerializedName
 * keys, while pkgName, coupon, gift and type are mutable and map to JSON under their own names.
 * writeToParcel and Creator.createFromParcel share one fixed order of eight values (id, title,
 * activityUrl, activityType, pkgName, coupon, gift, type), so a field added to one must be added
 * to the other at the same position.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GameContenData(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Title")
        val title: String,
        @SerializedName("ActivityUrl")
        val activityUrl: String,
        @SerializedName("ActivityType")
        val activityType: Int,
        var pkgName: String,
        var coupon: Int = 0,
        var gift: Int = 0,
        var type: Int = 0) : Parcelable {

        /**
         * The write order here is the parcel layout, and createFromParcel reads it back
         * positionally with no keys.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(title)
                parcel.writeString(activityUrl)
                parcel.writeInt(activityType)
                parcel.writeString(pkgName)
                parcel.writeInt(coupon)
                parcel.writeInt(gift)
                parcel.writeInt(type)
        }

        /**
         * Returning 0 declares no special contents such as file descriptors, which matches the
         * plain ints and strings written here.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Reads the values in constructor-argument order, which is the same order writeToParcel
         * uses.
         */
        class Creator : Parcelable.Creator<GameContenData> {
                override fun createFromParcel(parcel: Parcel): GameContenData {
                        // title, activityUrl and pkgName are non-null, so writeToParcel never
                        // writes a null there. The !! throws only if the parcel came from
                        // elsewhere.
                        return GameContenData(
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<GameContenData?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GameContenData> = Creator()
        }
}
