/*
 * Carries one recommended app that Gson parses from camelCase JSON keys, and passes it between
 * Android components as a Parcelable. writeToParcel writes the seven strings in constructor order.
 * The private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Fields typed non-null are asserted with !! on read, so a parcel holding null in one of those
 * slots throws.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

//腾讯推荐
data class GameSpaceTencentGame(
    @SerializedName(value = "appName")
    val appName: String,

    @SerializedName(value = "pkgName")
    val pkgName: String,

    @SerializedName(value = "iconUrl")
    val iconUrl: String,

    @SerializedName(value = "subscriptPic")
    val subscriptPic : String?,

    @SerializedName(value = "label")
    val label : String?,

    @SerializedName(value = "category")
    val category : String,

    @SerializedName(value = "rc")
    val rc : String?


):Parcelable{

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in the Parcel constructor, because swapping any two
     * fields shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeString(pkgName)
        parcel.writeString(iconUrl)
        parcel.writeString(subscriptPic)
        parcel.writeString(label)
        parcel.writeString(category)
        parcel.writeString(rc)
    }

    /**
     * Named CREATOR so that the Android runtime finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<GameSpaceTencentGame> {
        override fun createFromParcel(parcel: Parcel): GameSpaceTencentGame {
            return GameSpaceTencentGame(parcel)
        }

        override fun newArray(size: Int): Array<GameSpaceTencentGame?> {
            return arrayOfNulls(size)
        }
    }
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()
    ) {

    }
}
