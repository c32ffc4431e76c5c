/*
 * Holds one campaign's app, activity, comment and release details, parsed by Gson from the JSON
 * keys named in each SerializedName, and passes them between Android components as a Parcelable.
 * The Parcel constructor reads values in exactly the order writeToParcel writes them, so both must
 * change together. Nullable strings travel as null. The nullable activity content gets a presence
 * flag, while comments get only a count. Two helpers classify the record by Status and
 * releaseType.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The Parcel constructor passes values to this constructor by position, so reordering or inserting
 * parameters here must be matched in both parcel methods.
 */
data class CampaignDetail(

    @SerializedName("PkgName")
    val pkgName: String,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("AppIcon")
    val appIcon: String,
    @SerializedName("Size")
    val size: String,

    @SerializedName("ApkHash")
    val apkHash: String?,
    @SerializedName("DownlaodSource")
    val downlaodSource: Int,
    @SerializedName("DownloadURL")
    val downloadURL: String,
    @SerializedName("Provider")
    val provider: String,
    @SerializedName("Author")
    val author: String,
    @SerializedName("VersionCode")
    val versionCode: Int,
    @SerializedName("VersionName")
    val versionName: String,


    @SerializedName("Title")
    val actTitle: String,
    @SerializedName("ID")
    val ActID: Int,
    @SerializedName("BigBg")
    val BigBg: String,
    @SerializedName("MidBg")
    val midBg: String,
    @SerializedName("ActType")
    val ActType: Int,
    @SerializedName("Content")
    val actContent: List<ContentCell>?,
    @SerializedName("CreatedAt")
    val actTime: Int,

    @SerializedName("AppID")
    val appID: Int,
    @SerializedName("CommentStatus")
    val commentStatus :Int,
    @SerializedName("Status")
    val Status: Int,  // 3 预约
    @SerializedName("Tags")
    val tags: List<String>,
    @SerializedName("IsSubscribe")
    var IsSubscribe: Boolean,

    @SerializedName("DeepLinkPkgName")
    val deepLinkPkgName: String?,
    @SerializedName("DeepLink")
    val deepLink: String?,
    @SerializedName("DeepLinkTitle")
    val deepLinkTitle: String?,

    @SerializedName("Comments")
    val comments: ArrayList<CommentList>,
    @SerializedName("CommentNum")
    val commentNum: Int,
    @SerializedName("OnlineTimeDesc")
    val onlineTimeDesc: String?,

    @SerializedName("JumpType")
    val jumpType: Int,

    @SerializedName("JumpPkgName")
    val jumpPkgName: String,


    @SerializedName("ResourceID")
    val resourceId: Int,

    @SerializedName("DevAppId")
    val devAppId: String?,
    @SerializedName("ReleaseType")
    var releaseType: Int = 0,

    @SerializedName("ReleaseTypeDesc")
    var releaseTypeDesc: String?,
    @SerializedName("ReleasePeriodDesc")
    var releasePeriodDesc: String?,
    @SerializedName("Reservations")
    val reservations: Int

    ) : Parcelable {
    // True only when Status is exactly 3; every other value gives false.
    fun isSubscribeStatus() = Status == 3
    // releaseType defaults to 0 when a caller omits it, so this stays false unless the value 1 is
    // set.
    fun isBetaGame() = releaseType == 1
    // Each readString()!! assumes the matching field was written non-null; a null there would
    // throw NullPointerException during unparcelling.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.run {
            // A presence flag of 1 or 0 comes before the count, so a null actContent comes back as
            // null and stays distinct from an empty list.
            if (readInt() != 0) {
                // The count sizes the list and bounds the loop, and each ContentCell consumes its
                // own fields from the same parcel position.
                val n = readInt()
                val list = ArrayList<ContentCell>(n)
                repeat(n) {
                    list.add(ContentCell.createFromParcel(parcel))
                }
                list
            } else {
                null
            }
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!! as List<String>,
        parcel.readInt()!= 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.run {
            // No presence flag here, because comments is non-null; a count of 0 yields an empty
            // list.
            val n = readInt()
            val list = ArrayList<CommentList>(n)
            repeat(n) {
                list.add(CommentList.createFromParcel(parcel))
            }
            list
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),

        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    // The write order below is the parcel layout, and it must mirror the constructor above value
    // for value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(pkgName)
            writeString(appName)
            writeString(appIcon)
            writeString(size)
            writeString(apkHash)
            writeInt(downlaodSource)
            writeString(downloadURL)
            writeString(provider)
            writeString(author)
            writeInt(versionCode)
            writeString(versionName)

            writeString(actTitle)
            writeInt(ActID)
            writeString(BigBg)
            writeString(midBg)
            writeInt(ActType)
            // A non-null list is written as 1, its size, and then each cell, for example 1, 2,
            // cellA, cellB; null is written as a lone 0.
            if (actContent != null) {
                writeInt(1)
                writeInt(actContent.size)
                for (i in actContent) {
                    // Each nested cell appends its own fields directly after the previous ones,
                    // with flags 0.
                    i.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }
            writeInt(actTime)

            writeInt(appID)
            writeInt(commentStatus)
            writeInt(Status)
            writeStringList(tags)
            // The Boolean is stored as an int because the constructor reads it back with readInt.
            writeInt(if (IsSubscribe) 1 else 0)
            writeString(deepLinkPkgName)
            writeString(deepLink)
            writeString(deepLinkTitle)
            // The size is written first so the reader knows how many CommentList entries follow.
            writeInt(comments.size)
            for (i in comments) {
                i.writeToParcel(parcel,0)
            }
            writeInt(commentNum)
            writeString(onlineTimeDesc)

            writeInt(jumpType)
            writeString(jumpPkgName)
            writeInt(resourceId)

            writeString(devAppId)
            writeInt(releaseType)
            writeString(releaseTypeDesc)
            writeString(releasePeriodDesc)
            writeInt(reservations)
        }
    }

    // 0 declares that the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CampaignDetail> {
            override fun createFromParcel(parcel: Parcel): CampaignDetail {
                return CampaignDetail(parcel)
            }

            // Returns an array of the requested length with every slot null, for the framework to
            // fill.
            override fun newArray(size: Int): Array<CampaignDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
