/*
 * Carries an app's download and install state between Android processes as a Parcelable.
 */
package com.mivarex.bsamagent.butler.download.model

import android.os.Parcel
import android.os.Parcelable

class PLAppStatus(var statusType: Int, var pkgName: String, var installStatus: Int = 0,
                  var sofar: Long = 0L, var total: Long = 0L, var speed: String = "",
                  var isFailure: Boolean = false, var isSubscribe: Boolean = false) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * corrupts every later field. A null string that is read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt(),
            parcel.readLong(), parcel.readLong(), parcel.readString() ?: "",
            parcel.readInt() != 0, parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(statusType)
        parcel?.writeString(pkgName)
        parcel?.writeInt(installStatus)
        parcel?.writeLong(sofar)
        parcel?.writeLong(total)
        parcel?.writeString(speed)
        // Booleans travel as the ints 1 or 0, and the reader treats any non-zero value as true.
        parcel?.writeInt(if (isFailure) 1 else 0)
        parcel?.writeInt(if (isSubscribe) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR and uses it to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PLAppStatus> {
        override fun createFromParcel(parcel: Parcel): PLAppStatus {
            return PLAppStatus(parcel)
        }

        override fun newArray(size: Int): Array<PLAppStatus?> {
            return arrayOfNulls(size)
        }
    }

}
