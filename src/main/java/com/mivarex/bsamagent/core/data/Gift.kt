/*
 * Pairs a limit and a count with an optional list of Gifts, filled by Gson and also passed through
 * Parcels.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Gift(
    @SerializedName("GiftLimit") var GiftLimit: Int,
    @SerializedName("GiftCount") var GiftCount: Int,
    @SerializedName("Gifts") var Gifts: List<Gifts>?
) : Parcelable {

    // The list is written as a presence flag, then its size and the items one after another.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(GiftLimit)
        parcel.writeInt(GiftCount)
        // Null and empty stay distinct: null writes flag 0 alone, while an empty list writes flag
        // 1 and size 0.
        Gifts?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Each item writes its own fields inline, and the Creator reads them back with
                // Gifts.CREATOR, so both layouts must match.
                it.writeToParcel(parcel, 0)
            }
        } ?: let {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift {
            val giftLimit = parcel.readInt()
            val giftCount = parcel.readInt()
            val list: ArrayList<Gifts>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                list = ArrayList(size)
                // The loop counts size down to zero, so a size of 3 reads three items in their
                // written order.
                while (size != 0) {
                    list.add(Gifts.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                // Flag 0 restores null rather than an empty list.
                list = null
            }
            return Gift(giftLimit, giftCount, list)
        }

        override fun newArray(size: Int): Array<Gift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = Creator()
    }
}
