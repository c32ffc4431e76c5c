/*
 * Describes a comment's type, target id, status, package, version, score, text and image URLs,
 * mapped from JSON by Gson and made Parcelable. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order. The nullable Ints are written as a presence flag followed by the
 * value only when it is present.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CommentInfo(
    @SerializedName("CommentType")
    val commentType: Int,
    @SerializedName("TypeID")
    val typeId: Int,
    @SerializedName("CommentAppStatus")
    val commentAppStatus:Int,
    @SerializedName("PkgName")
    val pkgName:String?,
    @SerializedName("VersionId")
    val versionId:Int?,
    @SerializedName("Score")
    val score:Int?,
    @SerializedName("Content")
    val content:String?,
    @SerializedName("ImgUrls")
    var imgUrls:List<String>?
):Parcelable {
    companion object CREATOR : Parcelable.Creator<CommentInfo> {
        override fun createFromParcel(parcel: Parcel): CommentInfo {
            return CommentInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if(parcel.readInt()!=0) parcel.readInt() else null,
                if(parcel.readInt()!=0) parcel.readInt() else null,
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<CommentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commentType)
        parcel.writeInt(typeId)
        parcel.writeInt(commentAppStatus)
        parcel.writeString(pkgName)
        // Example: versionId 5 writes 1 then 5; a null versionId writes only 0.
        versionId?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:run{
            parcel.writeInt(0)
        }
        score?.let{
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:run{
            parcel.writeInt(0)
        }
        parcel.writeString(content)
        // A null imgUrls is written by writeStringList and read back as null by
        // createStringArrayList.
        parcel.writeStringList(imgUrls)
    }

}
