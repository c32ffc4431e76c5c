/*
 * A run of text with its list of style codes and optional string values, using Gson field names
 * and a hand-written Parcelable form. The parcel holds the style count, each style int, the text,
 * then the string list.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextData(
    @SerializedName("styleType")
    var styleType: List<Int>,
    @SerializedName("textStr")
    var textStr: String,
    @SerializedName("value")
    var value: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(styleType.size)
        styleType.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(textStr)
        parcel.writeStringList(value)
    }

    companion object CREATOR : Parcelable.Creator<TextData> {
        override fun createFromParcel(parcel: Parcel): TextData {
             var list = mutableListOf<Int>()
             parcel.readInt().let { size ->
                  for (i in 0 until size){
                      list.add(parcel.readInt())
                  }
             }
            // The non-null assertion holds for records written by writeToParcel, since textStr is
            // non-null. A null value list comes back as null.
            return TextData(list, parcel.readString()!!,parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<TextData?> {
            return arrayOfNulls(size)
        }
    }
}
