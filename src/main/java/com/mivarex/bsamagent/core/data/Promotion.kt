/*
 * Holds one promoted app's listing, parsed from JSON using the Gson field names, and exposes a few
 * mutable fields to Android data binding. Observable setters call notifyPropertyChanged so bound
 * views refresh. writeToParcel and CREATOR.createFromParcel share one wire format: every field is
 * written and read in the same fixed order. Nullable ints, the video list and the feed are each
 * prefixed by a 1/0 presence flag. appStatus is not part of that format, so it comes back null
 * after a round trip.
 */
package com.mivarex.bsamagent.core.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Constructor defaults of -1 or 0 apply only when a caller omits that argument, and
 * createFromParcel passes every argument explicitly.
 */
data class Promotion(
    @SerializedName("Id")
    val appId: Int,
    @SerializedName("DevAppId")
    val devAppId: String?,
    @SerializedName("PkgName")
    val pkgName: String,
    @SerializedName("MenuID")
    val id: Int = -1,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("AppIcon")
    val appIcon: String,
    @SerializedName("ApkHash")
    val apkHash: String?,
    @SerializedName("Content")
    val desc: String?,
    @SerializedName("ImgSource")
    val images: List<String>?,
    @SerializedName("Videos")
    val videos: List<Video>?,
    @SerializedName("Tags")
    val tags: List<String>?,
    @SerializedName("Size")
    val size: String,
    @SerializedName("Provider")
    val provider: String?,
    @SerializedName("Title")
    val brief: String?,
    @SerializedName("UpdateContent")
    val changeLog: String?,
    @SerializedName("VersionCode")
    val versionCode: Int?,
    @SerializedName("VersionName")
    val versionName: String?,
    @SerializedName("DownloadURL")
    val downloadUrl: String?,
    @SerializedName("DownloadSource")
    val downloadSrc: Int = -1,
    @SerializedName("UpdatedAt")
    val updateTime: String?,
    @SerializedName("IsSubscribe")
    var IsSubscribe: Boolean = false,
    @SerializedName("Status")
    val Status: Int = -1,
    @SerializedName("Score")
    val score: String?,
    @SerializedName("Reservations")
    private var reservations: Int = 0,
    @SerializedName("OnlineTime")
    val onlineTime: String?,
    @SerializedName("CommentNum")
    val commentNum: Int?,
    @SerializedName("GiftNum")
    val giftNum: Int?,
    @SerializedName("FeedNum")
    val feedNum: Int?,
    @SerializedName("Feed")
    val feed: Feed?,
    @SerializedName("CategoryName")
    val categoryName: String?,
    @SerializedName("OnlineTimeDesc")
    val onlineTimeDesc: String?,
    @SerializedName("ModelId")
    var modelId: Int = 0,
    @SerializedName("ReleaseType")
    var releaseType : Int = 0, // 1 公测游戏
    @SerializedName("ReleaseTypeDesc")
    var releaseTypeDesc : String?,
    @SerializedName("ReleasePeriodDesc")
    var releasePeriodDesc : String?

) : BaseObservable(), Parcelable {
    // Runtime app state kept only in memory: it is never parceled, both Expose flags are false,
    // and each assignment notifies BR.appStatus.
    @get:Bindable
    @Expose(serialize = false, deserialize = false)
    var appStatus: APPStatus? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.appStatus)
        }

    // Bindable alias over the serialized IsSubscribe field. Setting it writes through to
    // IsSubscribe, so parceling sees the new value, and notifies BR.subscribe, the id data binding
    // derives from the is-prefixed getter.
    @get:Bindable
    var isSubscribe: Boolean
        get() = IsSubscribe
        set(value) {
            IsSubscribe = value
            notifyPropertyChanged(BR.subscribe)
        }

    // Reservations stay private, so they can only change through setReservations, which raises the
    // binding notification.
    @Bindable
    fun getReservations(): Int {
        return reservations
    }

    fun setReservations(num: Int) {
        reservations = num
        // BR._all makes every binding on this object re-read, not just the reservation count.
        notifyPropertyChanged(BR._all)
    }

    // Only a Status of exactly 3 counts, so the -1 constructor default gives false.
    fun isSubscribeStatus(): Boolean {
        return Status == 3
    }

    // Matches the field note that a releaseType of 1 is a public beta game, so the 0 default gives
    // false.
    fun isBetaGame(): Boolean{
        return releaseType == 1
    }

    // No file descriptors are written, so the flags are 0.
    override fun describeContents(): Int {
        return 0
    }

    // The order of writes here is the wire format. Any change must be mirrored at the same
    // position in createFromParcel, or every later read is shifted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel?.writeInt(appId)
        parcel?.writeString(devAppId)
        parcel?.writeString(pkgName)
        parcel?.writeInt(id)
        parcel?.writeString(appName)
        parcel?.writeString(appIcon)
        parcel?.writeString(apkHash)
        parcel?.writeString(desc)
        // writeStringList accepts a null list, and createStringArrayList reads it back as null.
        parcel?.writeStringList(images)
        // videos
        parcel?.let { p ->
            videos?.let {
                p.writeInt(1)
                p.writeInt(videos.size)
                for (video in videos) {
                    video.writeToParcel(p, 0)
                }
            } ?: let {
                p.writeInt(0)
            }
        }
        parcel?.writeStringList(tags)
        parcel?.writeString(size)
        parcel?.writeString(provider)
        parcel?.writeString(brief)
        parcel?.writeString(changeLog)
        // Nullable ints use a flag-then-value pair so that null survives: a null versionCode
        // writes only 0, and a value of 5 writes 1 then 5.
        parcel?.let { p ->
            versionCode?.let {
                p.writeInt(1)
                p.writeInt(versionCode)
            } ?: let {
                p.writeInt(0)
            }
        }
        parcel?.writeString(versionName)
        parcel?.writeString(downloadUrl)
        parcel?.writeInt(downloadSrc)
        parcel?.writeString(updateTime)
        // The boolean is written as the int 1 or 0.
        parcel?.writeInt(if (IsSubscribe) 1 else 0)
        parcel?.writeInt(Status)
        parcel?.writeString(score)
        parcel?.writeInt(reservations)
        parcel?.writeString(onlineTime)

        parcel?.let { p ->
            commentNum?.let {
                p.writeInt(1)
                p.writeInt(commentNum)
            } ?: let {
                p.writeInt(0)
            }
        }

        parcel?.let { p ->
            giftNum?.let {
                p.writeInt(1)
                p.writeInt(giftNum)
            } ?: let {
                p.writeInt(0)
            }
        }

        parcel?.let { p ->
            feedNum?.let {
                p.writeInt(1)
                p.writeInt(feedNum)
            } ?: let {
                p.writeInt(0)
            }
        }

        // Feed is written inline through its own writeToParcel after a presence flag, and is read
        // back with the parcelize creator for Feed.
        parcel?.let { p ->
            feed?.let {
                p.writeInt(1)
                feed.writeToParcel(p, 0)
            } ?: let {
                p.writeInt(0)
            }
        }

        parcel?.writeString(categoryName)
        parcel?.writeString(onlineTimeDesc)
        parcel?.writeInt(modelId)
        parcel?.writeInt(releaseType)
        parcel?.writeString(releaseTypeDesc)
        parcel?.writeString(releasePeriodDesc)
    }

    companion object CREATOR : Parcelable.Creator<Promotion> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, then builds the object
         * through the positional constructor.
         */
        override fun createFromParcel(parcel: Parcel): Promotion {
            val appId = parcel.readInt()
            val devAppId = parcel.readString()
            // The !! matches the non-null constructor type, since the writer always had a value
            // here; a null at this point throws.
            val pkgName = parcel.readString()!!
            val id = parcel.readInt()
            val appName = parcel.readString()!!
            val appIcon = parcel.readString()!!
            val apkHash = parcel.readString()
            val desc = parcel.readString()
            val images = parcel.createStringArrayList()
            // Presence flag first; when it is set, the next int is the count and that many Video
            // bodies follow.
            val videos = if (parcel.readInt() != 0) {
                val videoSize = parcel.readInt()
                arrayListOf<Video>().apply {
                    for (i in 0 until videoSize) {
                        add(Video.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            val tags = parcel.createStringArrayList()
            val size = parcel.readString()!!
            val provider = parcel.readString()
            val brief = parcel.readString()
            val changeLog = parcel.readString()

            // A flag of 0 means versionCode was null and no value int follows.
            val version = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            val versionName = parcel.readString()
            // This string is the download URL that writeToParcel wrote. Passed positionally, it
            // lands in downloadUrl, while the next int lands in downloadSrc.
            val downloadSrc = parcel.readString()
            val downloadSource = parcel.readInt()
            val updateTime = parcel.readString()
            // Any nonzero int reads as true.
            val isSubscribe = parcel.readInt() != 0
            val status = parcel.readInt()
            val score = parcel.readString()
            val reservations = parcel.readInt()
            val onlineTime = parcel.readString()

            val commentNum = if (parcel.readInt() != 0) {
               parcel.readInt()
            } else {
                null
            }

            val giftNum = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            val feedNum = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }

            // Reads a Feed body only when the writer flagged one as present.
            val feed = if (parcel.readInt() != 0) {
                parcelableCreator<Feed>().createFromParcel(parcel)
            } else {
                null
            }

            val categoryName = parcel.readString()
            val onlineTimeDesc = parcel.readString()
            val modelId = parcel.readInt()
            val releaseType = parcel.readInt()
            val releaseTypeDesc = parcel.readString()
            val releasePeriodDesc = parcel.readString()

            // Every argument is positional, so this order must match the constructor's parameter
            // order exactly.
            return Promotion(appId, devAppId, pkgName, id, appName, appIcon, apkHash, desc, images, videos,
                    tags, size, provider, brief, changeLog, version, versionName, downloadSrc, downloadSource, updateTime,
                    isSubscribe, status, score, reservations, onlineTime, commentNum, giftNum, feedNum, feed, categoryName, onlineTimeDesc,
                    modelId, releaseType, releaseTypeDesc,releasePeriodDesc)
        }

        /**
         * Returns a sized array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<out Promotion?> {
            return arrayOfNulls(size)
        }
    }
}
