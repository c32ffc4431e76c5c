/*
 * Holds a list of AccountBindResp that Gson can fill and that can also pass through an Android
 * Parcel, so writeToParcel and CREATOR must keep the same count-then-elements order.
 */
package com.mivarex.bsaccount.data

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BindListResp(
    @SerializedName("Binds") val binds: List<AccountBindResp>
) : Parcelable {

    // Written as the element count followed by each element
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(binds.size)

        binds.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BindListResp> {
        override fun createFromParcel(parcel: Parcel): BindListResp {
            var count = parcel.readInt()
            // A count that is negative or larger than the unread bytes fails here, before
            // ArrayList(count) sizes its array from it.
            if (count < 0 || count > parcel.dataAvail()) {
                throw BadParcelableException("Invalid bind count: $count")
            }
            val list: MutableList<AccountBindResp> = ArrayList(count)
            // For example, a count of 3 reads three elements in turn, each starting where the last
            // one ended.
            while (count > 0) {
                list.add(AccountBindResp.CREATOR.createFromParcel(parcel) as AccountBindResp)
                count--
            }
            return BindListResp(list)
        }

        override fun newArray(size: Int): Array<BindListResp?> {
            return arrayOfNulls(size)
        }
    }
}
