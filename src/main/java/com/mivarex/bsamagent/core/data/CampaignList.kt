/*
 * Carries two campaign lists, Loop and List, as one Parcelable. Each list is written as its count
 * followed by each Campaign inline, and both lists are read back in that same order.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CampaignList(
    val Loop: List<Campaign>,
    val List: List<Campaign>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(Loop.size)
        Loop.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(List.size)
        List.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CampaignList> {
        override fun createFromParcel(parcel: Parcel): CampaignList {
            parcel.run {
                // The count read first sets the ArrayList capacity and drives repeat, so a count
                // of zero gives an empty list. List can only be read correctly after exactly
                // loop1Size Campaign records have been consumed.
                val loop1Size = readInt()
                val Loop = ArrayList<Campaign>(loop1Size)
                repeat(loop1Size) {
                    Loop.add(Campaign.CREATOR.createFromParcel(parcel))
                }

                val list1Size = readInt()
                val List = ArrayList<Campaign>(list1Size)
                repeat(list1Size) {
                    List.add(Campaign.CREATOR.createFromParcel(parcel))
                }
                return CampaignList(Loop, List)
            }
        }

        override fun newArray(size: Int): Array<CampaignList?> {
            return arrayOfNulls<CampaignList?>(size)
        }
    }

}
