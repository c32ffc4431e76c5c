/*
 * Holds whether the account cancellation service is enabled and the address to open for it. Gson
 * reads both from JSON, and the object is passed between components as a Parcelable.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CancelServiceResponse(
    /* 是否启用注销服务 */
    @field:SerializedName("Start")
    var enable: Boolean,
    /* 注销服务打开的地址 */
    @field:SerializedName("Url")
    var url: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true. The url
        // must not be null, or the !! on read throws.
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<CancelServiceResponse> {
        override fun createFromParcel(parcel: Parcel): CancelServiceResponse {
            parcel.run {
                return CancelServiceResponse(
                    readInt() != 0,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<CancelServiceResponse?> {
            return arrayOfNulls<CancelServiceResponse?>(size)
        }

    }
}
