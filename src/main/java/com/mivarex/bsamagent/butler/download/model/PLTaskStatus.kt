/*
 * Parcels a task's status code and package name so they can cross Android process boundaries.
 */
package com.mivarex.bsamagent.butler.download.model

import android.os.Parcel
import android.os.Parcelable

class PLTaskStatus(var statusType: Int, var pkgName: String) : Parcelable {

    /**
     * Reads the int and then the string, matching writeToParcel's order. A null name becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(statusType)
        parcel?.writeString(pkgName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PLTaskStatus> {
        override fun createFromParcel(parcel: Parcel): PLTaskStatus {
            return PLTaskStatus(parcel)
        }

        override fun newArray(size: Int): Array<PLTaskStatus?> {
            return arrayOfNulls(size)
        }
    }

}
