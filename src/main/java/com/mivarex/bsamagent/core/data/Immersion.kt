/*
 * Immersion holds template settings, a background image string and an optional list of focus
 * colors, filled by Gson from the serialized names and passed between Android components as a
 * Parcelable. writeToParcel writes the two ints, the image string, then a presence flag for the
 * color list. Creator reads the values back in exactly that order, so any field added to one side
 * must be added to the other at the same position.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Immersion(
    @SerializedName("TemplateType") val templateType: Int,
    @SerializedName("TemplatePlace") val templatePlace: Int,
    @SerializedName("GameDetailBgImg") val gameDetailBgImg: String,
    @SerializedName("GameDetailFocusColors") val gameDetailFocusColors: ArrayList<String>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Immersion> = Creator()
    }

    class Creator : Parcelable.Creator<Immersion> {
        override fun createFromParcel(parcel: Parcel): Immersion {
            val templateType = parcel.readInt()
            val templatePlace = parcel.readInt()
            val gameDetailBgImg = parcel.readString()!!
            var detailFocusColors: ArrayList<String>? = null
            // Zero means the list was null when written; any other value means a size and that
            // many strings follow.
            val hasData = parcel.readInt()
            if (hasData != 0) {
                val listSize = parcel.readInt()
                val colors = ArrayList<String?>(listSize)
                for (index in 0 until listSize) {
                    colors.add(parcel.readString())
                }
                // Elements are kept exactly as read from the parcel
                @Suppress("UNCHECKED_CAST")
                detailFocusColors = colors as ArrayList<String>
            }
            return Immersion(templateType, templatePlace, gameDetailBgImg, detailFocusColors)
        }

        override fun newArray(size: Int): Array<Immersion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.apply {
            writeInt(templateType)
            writeInt(templatePlace)
            writeString(gameDetailBgImg)
            // For example, a list of two colors is written as 1, 2 and then both strings, while a
            // null list is written as just 0.
            if (gameDetailFocusColors != null) {
                writeInt(1)
                writeInt(gameDetailFocusColors.size)
                gameDetailFocusColors.forEach {
                    writeString(it)
                }
            } else {
                writeInt(0)
            }
        }
    }
}
