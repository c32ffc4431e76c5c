/*
 * Wraps the "recommendAppList" JSON array and makes it Parcelable. It writes an item count
 * followed by each item's own fields. The private constructor reads the count and rebuilds the
 * list by calling GameSpaceTencentGame.createFromParcel that many times.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameSpaceTencentGames(@SerializedName(value = "recommendAppList") var recommendAppList: List<GameSpaceTencentGame>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size prefix tells the reader how many items follow, and an empty list writes only 0.
        parcel.writeInt(recommendAppList.size)
        for (item in recommendAppList) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<GameSpaceTencentGames> {
        override fun createFromParcel(parcel: Parcel): GameSpaceTencentGames {
            return GameSpaceTencentGames(parcel)
        }

        override fun newArray(size: Int): Array<GameSpaceTencentGames?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the count first, then the items in written order. For example, a count of 2 leads to
     * two createFromParcel calls.
     */
    private constructor(parcel: Parcel) : this(
            arrayListOf<GameSpaceTencentGame>().apply { run { repeat(parcel.readInt()) { this@apply.add(GameSpaceTencentGame.createFromParcel(parcel)) } } }) {

    }
}
