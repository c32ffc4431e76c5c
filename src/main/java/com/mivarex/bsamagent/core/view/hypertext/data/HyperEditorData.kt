/*
 * Holds one editor block: a type code, optional text runs, an image path and a video path. Gson
 * uses the field names given here, and the Parcelable form is written by hand. writeToParcel and
 * createFromParcel must keep the same order: type, then a presence flag and count for inputStr
 * followed by each TextData, then imagePath and videoPath.
 */
package com.mivarex.bsamagent.core.view.hypertext.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HyperEditorData(
    @SerializedName("type")
    var type: Int,
    @SerializedName("inputStr")
    var inputStr: List<TextData>? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("videoPath")
    var videoPath: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        inputStr?.let {
            // Flag 1 plus the size lets the reader tell a null list from an empty one. For
            // example, two runs write 1, then 2, then two TextData records.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { textData ->  textData.writeToParcel(parcel,0)}
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(imagePath)
        parcel.writeString(videoPath)
    }

    companion object CREATOR : Parcelable.Creator<HyperEditorData> {
        override fun createFromParcel(parcel: Parcel): HyperEditorData {
             return HyperEditorData(
                 parcel.readInt(),
                 inputStr = if(parcel.readInt() == 0){
                     null
                 }else{
                     val length = parcel.readInt()
                     val list = mutableListOf<TextData>()
                     for (i in 0 until length){
                          list.add(TextData.CREATOR.createFromParcel(parcel))
                     }
                     list
                 },
                 parcel.readString(),
                 parcel.readString()
             )
        }

        override fun newArray(size: Int): Array<HyperEditorData?> {
            return arrayOfNulls(size)
        }

    }


}
