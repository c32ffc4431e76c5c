/*
 * Holds an app's store listing, parsed from JSON by Gson and passed between Android components as
 * a Parcelable. writeToParcel writes the fields in declaration order, and each list is written as
 * a count followed by its items. The nullable lists images and videos are each preceded by a 1 or
 * 0 presence flag. Creator.createFromParcel reads back in exactly that order, and Video items are
 * handled by Video's own writeToParcel and CREATOR, so the two sides must change together.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GameInfo(
        @SerializedName("AppName")
        val appName: String,
        @SerializedName("PkgName")
        val pkgName: String,
        @SerializedName("AppIcon")
        val appIcon: String,
        //应用大小
        @SerializedName("Size")
        val size: String,
        @SerializedName("Status")
        val Status:Int,
        //应用标签
        @SerializedName("Tags")
        val tags: ArrayList<String>,
        @SerializedName("ImgSource")
        val images: ArrayList<String>?,
        @SerializedName("Videos")
        val videos: List<Video>?,
        @SerializedName("DownloadSource")
        val downloadSrc: Int,
        //下载url
        @SerializedName("DownloadURL")
        val downloadUrl: String,
        @SerializedName("Title")
        val brief: String?,
        @SerializedName("Content")
        val desc: String,
        @SerializedName("Provider")
        val provider: String?,
        @SerializedName("VersionCode")
        val versionCode: Int,
        //版本名
        @SerializedName("VersionName")
        val versionName: String,
        //更新内容
        @SerializedName("UpdateContent")
        val changeLog: String?,
        @SerializedName("ApkHash")
        val apkHash: String?

) : Parcelable {

        /**
         * Nullable strings such as brief, provider, changeLog and apkHash need no flag, because
         * writeString accepts null and readString returns it as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(appName)
                parcel.writeString(pkgName)
                parcel.writeString(appIcon)
                parcel.writeString(size)
                parcel.writeInt(Status)
                // tags is non-null, so it gets a count but no presence flag; for example
                // ["rpg","online"] writes 2, "rpg", "online".
                parcel.writeInt(tags.count())
                for (tag in tags) {
                        parcel.writeString(tag)
                }
                // The flag keeps null apart from empty: null writes only 0, an empty list writes
                // 1, 0, and ["a.png"] writes 1, 1, "a.png".
                images?.let {
                        parcel.writeInt(1)
                        parcel.writeInt(it.count())
                        for (image in it) {
                                parcel.writeString(image)
                        }
                } ?: run {
                        parcel.writeInt(0)
                }
                videos?.let {
                        parcel.writeInt(1)//标志位：1
                        parcel.writeInt(it.count())//列表中元素的个数
                        for (video in it) {
                                // Each Video writes its fields inline here, so the reader depends
                                // on Video.CREATOR consuming exactly what this call writes.
                                video.writeToParcel(parcel, 0)//列表中元素
                        }
                } ?: run {
                        parcel.writeInt(0)
                }

                parcel.writeInt(downloadSrc)
                parcel.writeString(downloadUrl)
                parcel.writeString(brief)
                parcel.writeString(desc)
                parcel.writeString(provider)
                parcel.writeInt(versionCode)
                parcel.writeString(versionName)
                parcel.writeString(changeLog)
                parcel.writeString(apkHash)
        }

        override fun describeContents(): Int {
                return 0
        }

        class Creator : Parcelable.Creator<GameInfo> {
                /**
                 * The casts in the return statement from ArrayList<String?> to nullable-free
                 * element types are unchecked because of type erasure, so null elements would not
                 * be caught there.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): GameInfo {
                        val appName = parcel.readString()
                        val pkgName = parcel.readString()
                        val appIcon = parcel.readString()
                        val size = parcel.readString()
                        val Status = parcel.readInt()
                        // With a count of 0 the loop reads nothing and tags ends up empty rather
                        // than null.
                        val tagCount = parcel.readInt()
                        val tags = ArrayList<String?>(tagCount).apply {
                                for (index in 0 until tagCount) {
                                        add(parcel.readString())
                                }
                        }
                        // This flag must be read straight after the tag strings; any change to the
                        // read order shifts every later value.
                        val flag = parcel.readInt()

                        //用一个标记位，把images的null处理了
                        val images = if (flag != 0) {
                                val imageCount = parcel.readInt()
                                ArrayList<String?>(imageCount).apply {
                                        for (index in 0 until imageCount) {
                                                add(parcel.readString())
                                        }
                                }
                        } else {
                                null
                        }
                        // Same presence-flag scheme as images, with the flag read inline in the
                        // condition.
                        val videos = if (parcel.readInt() != 0){
                               val size1 = parcel.readInt()
                                val list = ArrayList<Video>(size1)
                                for (i in 0 until size1){
                                        // Each iteration consumes one Video from the position
                                        // where Video.writeToParcel put it.
                                        list.add(Video.CREATOR.createFromParcel(parcel))
                                }
                                list
                        }else{
                                null
                        }
                        val downloadSrc = parcel.readInt()
                        val downloadUrl = parcel.readString()
                        val brief = parcel.readString()
                        val desc = parcel.readString()
                        val provider = parcel.readString()
                        val versionCode = parcel.readInt()
                        val versionName = parcel.readString()
                        val changeLog = parcel.readString()
                        val apkHash = parcel.readString()
                        // The !! operators apply only to non-null properties, which writeToParcel
                        // never writes as null, so they throw only for a parcel written some other
                        // way.
                        return GameInfo(appName!!, pkgName!!, appIcon!!, size!!, Status,tags as ArrayList<String>,images as ArrayList<String>?,videos,downloadSrc,downloadUrl!!,brief,desc!!,
                                provider,versionCode,versionName!!,changeLog,apkHash)
                }

                override fun newArray(size: Int): Array<GameInfo?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<GameInfo> = Creator()
        }
}
