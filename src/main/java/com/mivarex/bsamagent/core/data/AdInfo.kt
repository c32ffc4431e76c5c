/*
 * Describes an advertisement that is parsed from JSON with Gson and passed between Android
 * components as a Parcelable. Gson fills the constructor properties from the capitalized keys
 * named in the annotations. The Parcelable pair writes and reads the same 29 fields in one fixed
 * order. Several flags arrive as integers and are exposed as booleans only through helper methods.
 * isShow is a real Boolean, so it has to be encoded as an int on the parcel.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The helper methods treat only the value 1 as true, so canAutoInstall returns false for 0 and
 * also for any other number such as 2. annLogoTitle is the only property declared nullable.
 */
class AdInfo(
        @SerializedName("Id")
        val id:Int,
        @SerializedName("Title")
        val title:String,
        @SerializedName("AnnType")
        val annType:Int,
        @SerializedName("ResourceID")
        val resourceID:Int,
        @SerializedName("Content")
        val content:String,
        @SerializedName("ImgUrl")
        val imgUrl:String,
        @SerializedName("GifImgUrl")
        val gifImgUrl:String,
        @SerializedName("IsJump")
        val isJump:Int,
        @SerializedName("JumpType")
        val jumpType:Int,
        @SerializedName("JumpTypeId")
        val jumpTypeID:Int,
        @SerializedName("DeepLink")
        val deepLink:String,
        @SerializedName("DeepLinkPkgName")
        val deepLinkPkgName:String,
        @SerializedName("ShowType")
        val showType:Int,
        @SerializedName("PlayTime")
        val playTime:Int,
        @SerializedName("IsShow")
        val isShow:Boolean,
        @SerializedName("JumpPkgName")
        val jumpPkgName:String,
        /**
         * 是否自动安装: 0: 否 , 1: 是
         */
        @SerializedName("IsAutoInstall")
        val autoInstall:Int,
        @SerializedName("JumpUrl")
        val jumpUrl:String,
        @SerializedName("JumpFloorPageType")
        val jumpFloorPageType:Int,
        @SerializedName("ShowFrequency")
        val showFrequency:Int,
        @SerializedName("UpdatedTime")
        val updatedTime:String,
        /**
         * 是否显示广告Logo: 0: 否 , 1: 是
         */
        @SerializedName("IsShowAnnLogo")
        val isShowAnnLogo:Int,
        @SerializedName("AnnButtonStyle")
        val annButtonStyle:Int,
        @SerializedName("AnnLogoTitle")
        val annLogoTitle:String?,
        @SerializedName("ImgUrlVertical")
        val imgUrlVertical:String,
        @SerializedName("IsConfigBackup")
        val isConfigBackup:Int,
        @SerializedName("BackupDeepLink")
        val backupDeepLink:String,
        @SerializedName("BackupDeepLinkPkgName")
        val backupDeepLinkPkgName:String,
        @SerializedName("RankType")
        val rankType:Int
): Parcelable{

        /**
         * 是否自动安装: 0: 否 , 1: 是
         */
        fun canAutoInstall():Boolean=autoInstall ==1


        /**
         * 是否显示广告Logo: 0: 否 , 1: 是
         */
        fun canShowAnnLogo():Boolean=isShowAnnLogo==1

        // Naming the companion object CREATOR gives the class the static CREATOR field that the
        // Android runtime looks up to rebuild AdInfo instances from a parcel.
        companion object CREATOR : Parcelable.Creator<AdInfo> {
                override fun createFromParcel(parcel: Parcel): AdInfo? {
                        // Arguments are read by position and must follow the exact order and types
                        // used in writeToParcel. Swapping two reads, or adding a field on one side
                        // only, moves every later value onto the wrong property. The fifteenth
                        // read turns the stored int back into isShow, where 1 becomes true and 0
                        // becomes false.
                        return AdInfo(
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt()!=0,
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt()
                        )
                }

                /**
                 * The parcel framework calls this to allocate typed arrays, and every slot starts
                 * as null until createFromParcel fills it.
                 */
                override fun newArray(size: Int): Array<AdInfo?> {
                        return arrayOfNulls(size)
                }

        }

        // Returns 0 because no field holds a file descriptor or other special object.
        override fun describeContents(): Int = 0

        // Writes the fields in constructor order, and the flags argument is never consulted.
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(id)
                dest.writeString(title)
                dest.writeInt(annType)
                dest.writeInt(resourceID)
                dest.writeString(content)
                dest.writeString(imgUrl)
                dest.writeString(gifImgUrl)
                dest.writeInt(isJump)
                dest.writeInt(jumpType)
                dest.writeInt(jumpTypeID)
                dest.writeString(deepLink)
                dest.writeString(deepLinkPkgName)
                dest.writeInt(showType)
                dest.writeInt(playTime)
                // isShow goes out as 1 for true and 0 for false, which createFromParcel decodes
                // with readInt() != 0.
                dest.writeInt(if (isShow) 1 else 0)
                dest.writeString(jumpPkgName)
                dest.writeInt(autoInstall)
                dest.writeString(jumpUrl)
                dest.writeInt(jumpFloorPageType)
                dest.writeInt(showFrequency)
                dest.writeString(updatedTime)
                dest.writeInt(isShowAnnLogo)
                dest.writeInt(annButtonStyle)
                // annLogoTitle may be null; writeString accepts null, and the matching readString
                // gives it back as null.
                dest.writeString(annLogoTitle)
                dest.writeString(imgUrlVertical)
                dest.writeInt(isConfigBackup)
                dest.writeString(backupDeepLink)
                dest.writeString(backupDeepLinkPkgName)
                dest.writeInt(rankType)
        }
}
