/*
 * Holds one reminder record (app identity, source, icon, description, start and reminder settings,
 * install time) so it can cross Android Parcel boundaries. writeToParcel writes the nine fields in
 * constructor order and Creator reads them back in that same order, so adding or reordering a
 * field means changing both sides together.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

data class GameStartReminder(
    val packageName: String, val appName: String, val from: String?,
    val appIcon: String, val appDesc: String?, val startType: Int,
    var reminderTimes: Int, val reminderType: Int, val installedTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(appName)
        parcel.writeString(from)
        parcel.writeString(appIcon)
        parcel.writeString(appDesc)
        parcel.writeInt(startType)
        parcel.writeInt(reminderTimes)
        parcel.writeInt(reminderType)
        parcel.writeLong(installedTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GameStartReminder> {
        override fun createFromParcel(parcel: Parcel): GameStartReminder {
            // Reads follow the write order exactly; the three non-null strings use !!, so a parcel
            // holding null there throws instead of building an object.
            return GameStartReminder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<GameStartReminder?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameStartReminder> = Creator()
    }

}
