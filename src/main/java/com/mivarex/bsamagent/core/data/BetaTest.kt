/*
 * Carries one integer status read from the JSON key BateStatus and lets it pass between Android
 * components as a Parcelable holding that single int.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BetaTest(
    @SerializedName("BateStatus")
    var bateStatus: Int
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one int, so both sides must stay in step.
        parcel.writeInt(bateStatus)
    }

    companion object CREATOR : Parcelable.Creator<BetaTest> {
        override fun createFromParcel(parcel: Parcel): BetaTest {
            return BetaTest(parcel.readInt())
        }

        override fun newArray(size: Int): Array<BetaTest?> {
            return arrayOfNulls(size)
        }
    }

}
