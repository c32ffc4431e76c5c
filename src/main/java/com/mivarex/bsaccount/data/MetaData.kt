/*
 * Room row in table meta_data, keyed by k, that can also be passed in a Parcel by writing k and
 * then v.
 */
package com.mivarex.bsaccount.data

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meta_data")
data class MetaData(@PrimaryKey val k:String, val v:String): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(k)
        parcel.writeString(v)
    }

    companion object CREATOR : Parcelable.Creator<MetaData> {
        override fun createFromParcel(parcel: Parcel): MetaData {
            // Reads the strings back in the order writeToParcel wrote them, and the !! throws if
            // either read yields null.
            return MetaData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MetaData?> {
            return arrayOfNulls(size)
        }
    }
}
