/*
 * Holds one game's detail record decoded from the JSON keys named in @SerializedName, exposes the
 * subscribe and follow flags to Android data binding, and carries the record across Parcel
 * boundaries. The two bindable flags are private vars reached only through getters and setters
 * that call notifyPropertyChanged. writeToParcel and the companion CREATOR are a hand-written
 * pair: the reader takes values back in exactly the order the writer pushed them, so any field
 * added, removed or moved in one must be mirrored in the other. equals, hashCode and toString are
 * written out by hand over every constructor property.
 */
package com.mivarex.bsamagent.core.data

import kotlinx.parcelize.parcelableCreator
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

/**
 * Every constructor property takes part in equals, hashCode, toString and the Parcel layout, so a
 * new property has to be added to all four, in matching order for the two Parcel methods. Defaults
 * such as releaseType 0, appType -1 and black focusColor and preColor apply when a caller leaves
 * those arguments out.
 */
data class GameDetails(@SerializedName("Id") val id: Int,
                       @SerializedName("AppName") val appName: String,
                       @SerializedName("PkgName") val pkgName: String,
                       @SerializedName("AppIcon") val appIcon: String,
                       @SerializedName("Size") val size: String?,
                       @SerializedName("Content") val desc: String,
                       @SerializedName("Provider") val provider: String?,
                       @SerializedName("DownloadURL") val downloadUrl: String?,
                       @SerializedName("DownloadSource") val downloadSrc: Int,
                       @SerializedName("timestamp") val ts: Long?,
                       @SerializedName("Title") val brief: String?,
                       @SerializedName("ImgSource") val images: ArrayList<String>?,
                       @SerializedName("Videos") val videos: List<Video>?,
                       @SerializedName("VersionCode") val versionCode: Int?,
                       @SerializedName("VersionName") val versionName: String?,
                       @SerializedName("UpdateContent") val changeLog: String?,
                       @SerializedName("Tags") val tags: ArrayList<String>?,  //配置的标签
                       @SerializedName("UpdatedAt") val updateTime: Long?,
                       @SerializedName("IsSubscribe") private var isSubscribe: Boolean, //预约状态
                       @SerializedName("Status") val status: Int,
                       @SerializedName("ApkHash") val apkHash: String?,
                       @SerializedName("Gift") val gifts: Gift?,
                       @SerializedName("Coupons") val coupon: List<Coupon>?,
                       @SerializedName("FeedInfo") val feeds: List<Feed>?,
                       @SerializedName("Score") val score: String?,
                       @SerializedName("CommentNum") var commentNum: Int,
                       @SerializedName("CommentScoreNum") val commentScoreNum: Int,
                       @SerializedName("ScoreNum") val scoreNum: List<Int>?,
                       @SerializedName("CommentStatus") val commentStatus: Int,
                       @SerializedName("RecommendId") val recommendId: Int,
                       @SerializedName("IsShowForum") val isShowForum: Int,
                       @SerializedName("PostNum") val postNum: Int,
                       @SerializedName("GameFollowStatus") private var gameFollowStatus: Boolean,
                       @SerializedName("IntroUrl") val introUrl: String,
                       @SerializedName("Immersion") var immersion: Immersion?,
                       @SerializedName("DevAppId") var devAppId: String?,
                       @SerializedName("isImmersionOn") var isImmersionOn: Boolean = false,
                       @SerializedName("focusColor") var focusColor: Int = Color.parseColor("#000000"),
                       @SerializedName("preColor") var preColor: Int = Color.parseColor("#000000"),
                       @SerializedName("privacyAgreement") var privacyAgreement: String?,
                       @SerializedName("permissions") var permissions: ArrayList<String>?,


                       /**
                        * 0	普通
                         * 1	先行游戏
                        */
                       @SerializedName("ReleaseType") var releaseType: Int = 0,
                       @SerializedName("ReleaseTypeDesc") var releaseTypeDesc: String?,
                       @SerializedName("ReleasePeriodDesc") var releasePeriodDesc: String?,
                       @SerializedName("Reservations") val reservations: Int,
                       @SerializedName("TagConfig") var tagConfig: Int,//标签配置id
                       @SerializedName("TagFirst") var tagFirst: Int,//标签id
                       @SerializedName("ImportantTitle") var importantTitle: String,
                       @SerializedName("Raiders") var raiders: RaidersData?,
                       @SerializedName("OnlineTimeDesc") val onlineTimeDesc: String?,
                       @SerializedName("CategoryName") val categoryName: String,
                       @SerializedName("IsFollow") val isFollow: Boolean,
                       @SerializedName("AppType") var appType: Int = -1,
                       var xTraceId: String? = null
) : BaseObservable(), Parcelable {

    // Data binding turns the is-prefixed getter into the bindable property subscribe, which is the
    // BR.subscribe id that setSubscribe notifies.
    @Bindable
    fun isSubscribe(): Boolean = isSubscribe

    // Assigning the field and then notifying BR.subscribe is what refreshes bound views; changing
    // isSubscribe any other way would leave them stale. Because isSubscribe is part of equals and
    // hashCode, calling this also changes the object's equality and hash.
    fun setSubscribe(isSubscribe: Boolean) {
        this.isSubscribe = isSubscribe
        notifyPropertyChanged(BR.subscribe)
    }

    /**
     * 先行游戏加入关注状态
     */
    @Bindable
    fun isGameFollowStatus(): Boolean = gameFollowStatus

    // Pairs with isGameFollowStatus, whose bindable name is gameFollowStatus; the notify makes
    // bound views re-read the new value. Like setSubscribe, it changes equals and hashCode because
    // gameFollowStatus is compared in both.
    fun setGameFollowStatus(isFollow: Boolean) {
        gameFollowStatus = isFollow
        notifyPropertyChanged(BR.gameFollowStatus)
    }

    /**
     * 是否为预约状态
     */
    fun isSubscribeStatus() =  status == 3

    /**
     * 是否为先行游戏
     */
    fun isBetaGame() = releaseType == 1

    // Returns 0 because writeToParcel writes only primitives, strings and nested records, with no
    // file descriptors.
    override fun describeContents() = 0

    // A reference check comes first, then any non-GameDetails is rejected. After that, every
    // constructor property is compared with ==, nullable ones included, so two nulls count as
    // equal. The mutable vars such as commentNum, immersion and xTraceId count too, so an object
    // can stop equalling a copy after a setter runs.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameDetails) return false
        return id == other.id && appName == other.appName && pkgName == other.pkgName && appIcon == other.appIcon && size == other.size && desc == other.desc && provider == other.provider && downloadUrl == other.downloadUrl && downloadSrc == other.downloadSrc && ts == other.ts && brief == other.brief && images == other.images && videos == other.videos && versionCode == other.versionCode && versionName == other.versionName && changeLog == other.changeLog && tags == other.tags && updateTime == other.updateTime && isSubscribe == other.isSubscribe && status == other.status && apkHash == other.apkHash && gifts == other.gifts && coupon == other.coupon && feeds == other.feeds && score == other.score && commentNum == other.commentNum && commentScoreNum == other.commentScoreNum && scoreNum == other.scoreNum && commentStatus == other.commentStatus && recommendId == other.recommendId && isShowForum == other.isShowForum && postNum == other.postNum && gameFollowStatus == other.gameFollowStatus && introUrl == other.introUrl && immersion == other.immersion && devAppId == other.devAppId && isImmersionOn == other.isImmersionOn && focusColor == other.focusColor && preColor == other.preColor && privacyAgreement == other.privacyAgreement && permissions == other.permissions && releaseType == other.releaseType && releaseTypeDesc == other.releaseTypeDesc && releasePeriodDesc == other.releasePeriodDesc && reservations == other.reservations && tagConfig == other.tagConfig && tagFirst == other.tagFirst && importantTitle == other.importantTitle && raiders == other.raiders && onlineTimeDesc == other.onlineTimeDesc && categoryName == other.categoryName && isFollow == other.isFollow && appType == other.appType && xTraceId == other.xTraceId
    }

    // Folds each property into an accumulator in constructor order, multiplying by 31 before
    // adding the next hash; nulls add 0 and booleans add 1 or 0. For example, id 7 gives 7, then
    // 31 * 7 + appName.hashCode(). This uses the same property set as equals, so objects that are
    // equal always hash alike.
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (appName?.hashCode() ?: 0)
        result = 31 * result + (pkgName?.hashCode() ?: 0)
        result = 31 * result + (appIcon?.hashCode() ?: 0)
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + downloadSrc.hashCode()
        result = 31 * result + (ts?.hashCode() ?: 0)
        result = 31 * result + (brief?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (videos?.hashCode() ?: 0)
        result = 31 * result + (versionCode?.hashCode() ?: 0)
        result = 31 * result + (versionName?.hashCode() ?: 0)
        result = 31 * result + (changeLog?.hashCode() ?: 0)
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (if (isSubscribe) 1 else 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (apkHash?.hashCode() ?: 0)
        result = 31 * result + (gifts?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + (feeds?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        result = 31 * result + commentNum.hashCode()
        result = 31 * result + commentScoreNum.hashCode()
        result = 31 * result + (scoreNum?.hashCode() ?: 0)
        result = 31 * result + commentStatus.hashCode()
        result = 31 * result + recommendId.hashCode()
        result = 31 * result + isShowForum.hashCode()
        result = 31 * result + postNum.hashCode()
        result = 31 * result + (if (gameFollowStatus) 1 else 0)
        result = 31 * result + (introUrl?.hashCode() ?: 0)
        result = 31 * result + (immersion?.hashCode() ?: 0)
        result = 31 * result + (devAppId?.hashCode() ?: 0)
        result = 31 * result + (if (isImmersionOn) 1 else 0)
        result = 31 * result + focusColor.hashCode()
        result = 31 * result + preColor.hashCode()
        result = 31 * result + (privacyAgreement?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + releaseType.hashCode()
        result = 31 * result + (releaseTypeDesc?.hashCode() ?: 0)
        result = 31 * result + (releasePeriodDesc?.hashCode() ?: 0)
        result = 31 * result + reservations.hashCode()
        result = 31 * result + tagConfig.hashCode()
        result = 31 * result + tagFirst.hashCode()
        result = 31 * result + (importantTitle?.hashCode() ?: 0)
        result = 31 * result + (raiders?.hashCode() ?: 0)
        result = 31 * result + (onlineTimeDesc?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (if (isFollow) 1 else 0)
        result = 31 * result + (appType?.hashCode() ?: 0)
        result = 31 * result + (xTraceId?.hashCode() ?: 0)
        return result
    }

    // Prints every property under its own label, but status, gifts, coupon and raiders appear as
    // Status, Gifts, Coupon and Raiders, which matters to anyone searching logs by field name.
    override fun toString(): String {
        return "GameDetails(id=$id, appName=$appName, pkgName=$pkgName, appIcon=$appIcon, size=$size, desc=$desc, provider=$provider, downloadUrl=$downloadUrl, downloadSrc=$downloadSrc, ts=$ts, brief=$brief, images=$images, videos=$videos, versionCode=$versionCode, versionName=$versionName, changeLog=$changeLog, tags=$tags, updateTime=$updateTime, isSubscribe=$isSubscribe, Status=$status, apkHash=$apkHash, Gifts=$gifts, Coupon=$coupon, feeds=$feeds, score=$score, commentNum=$commentNum, commentScoreNum=$commentScoreNum, scoreNum=$scoreNum, commentStatus=$commentStatus, recommendId=$recommendId, isShowForum=$isShowForum, postNum=$postNum, gameFollowStatus=$gameFollowStatus, introUrl=$introUrl, immersion=$immersion, devAppId=$devAppId, isImmersionOn=$isImmersionOn, focusColor=$focusColor, preColor=$preColor, privacyAgreement=$privacyAgreement, permissions=$permissions, releaseType=$releaseType, releaseTypeDesc=$releaseTypeDesc, releasePeriodDesc=$releasePeriodDesc, reservations=$reservations, tagConfig=$tagConfig, tagFirst=$tagFirst, importantTitle=$importantTitle, Raiders=$raiders, onlineTimeDesc=$onlineTimeDesc, categoryName=$categoryName, isFollow=$isFollow, appType=$appType, xTraceId=$xTraceId)"
    }

    // Writes fields in constructor order. Plain strings go through writeString, which also carries
    // null. Nullable numbers and nested records get an int flag of 1 before the value, or just 0
    // when null. Lists get the flag, then their size, then each element. createFromParcel reads
    // this exact sequence back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id ?: 0)
        parcel.writeString(appName)
        parcel.writeString(pkgName)
        parcel.writeString(appIcon)
        parcel.writeString(size)
        parcel.writeString(desc)
        parcel.writeString(provider)
        parcel.writeString(downloadUrl)
        parcel.writeInt(downloadSrc ?: 0)
        // The flag lets the reader tell a missing timestamp from a present one; when ts is null
        // only the 0 is written and no long follows.
        if (ts != null) {
            parcel.writeInt(1)
            parcel.writeLong(ts)
        }else
            parcel.writeInt(0)
        parcel.writeString(brief)
        // For images ["a", "b"] the stream gets 1, 2, "a", "b"; for null it gets only 0, and the
        // reader then skips the size and elements.
        if(images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            for(image in images) {
                parcel.writeString(image)
            }
        } else {
            parcel.writeInt(0)
        }
        // Each Video writes itself inline with flags 0, and the reader rebuilds each one with
        // Video.CREATOR, so Video's own write and read order must also stay matched.
        if(videos != null){
            parcel.writeInt(1)
            parcel.writeInt(videos.size)
            for(video in videos){
                video.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        // A null versionCode writes only the 0 flag, so the reader returns null without reading a
        // second int.
        if (versionCode != null) {
            parcel.writeInt(1)
            parcel.writeInt(versionCode)
        }else
            parcel.writeInt(0)
        parcel.writeString(versionName)
        parcel.writeString(changeLog)
        // Same flag, size, elements layout as images; the reader rebuilds it into an ArrayList of
        // strings.
        if (tags != null) {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            for (tag in tags) {
                parcel.writeString(tag)
            }
        }else
            parcel.writeInt(0)
        if (updateTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }else
            parcel.writeInt(0)
        // Booleans travel as 1 or 0 ints, and the reader turns any nonzero value back into true.
        parcel.writeInt(if (isSubscribe) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(apkHash)
        // The Gift payload follows its flag directly, with no size, because it is a single nested
        // record read back by Gift.CREATOR.
        if (gifts != null) {
            parcel.writeInt(1)
            gifts.writeToParcel(parcel,0)
        }else
            parcel.writeInt(0)
        if (coupon != null) {
            parcel.writeInt(1)
            parcel.writeInt(coupon.size)
            for (item in coupon) {
                item.writeToParcel(parcel,0)
            }
        }else{
            parcel.writeInt(0)
        }
        // Feeds are written with their own writeToParcel, but the reader recreates them through
        // parcelableCreator<Feed>(), so both sides rely on Feed's Parcelable code.
        if (feeds != null) {
            parcel.writeInt(1)
            parcel.writeInt(feeds.size)
            for (feed in feeds) {
                feed.writeToParcel(parcel,0)
            }
        }else
            parcel.writeInt(0)
        parcel.writeString(score)
        parcel.writeInt(commentNum)
        parcel.writeInt(commentScoreNum)
        // The score counts are written as raw ints after the size; an empty list writes 1 and 0
        // with nothing after.
        if(scoreNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(scoreNum.size)
            for(number in scoreNum) {
                parcel.writeInt(number)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(commentStatus)
        parcel.writeInt(recommendId)
        parcel.writeInt(isShowForum)
        parcel.writeInt(postNum)
        parcel.writeInt(if (gameFollowStatus) 1 else 0)
        parcel.writeString(introUrl)
        // immersion is a var, so Kotlin cannot smart-cast it after the null check, which is why
        // the call goes through ?.
        if (immersion != null){
            parcel.writeInt(1)
            immersion?.writeToParcel(parcel,0)
        }else
            parcel.writeInt(0)
        parcel.writeString(devAppId)
        parcel.writeInt(if (isImmersionOn) 1 else 0)
        parcel.writeInt(focusColor)
        parcel.writeInt(preColor)

        parcel.writeString(privacyAgreement)
        // permissions is a var for the same reason, so the size and the loop reach it through !!
        // after the null check above.
        if (permissions != null){
            parcel.writeInt(1)
            parcel.writeInt(permissions!!.size)
            for (tag in permissions!!){
                parcel.writeString(tag)
            }
        }else
            parcel.writeInt(0)
        // releaseType is always written even when it is the default 0, because the reader takes an
        // int at this position whatever its value.
        parcel.writeInt(releaseType)
        parcel.writeString(releaseTypeDesc)
        parcel.writeString(releasePeriodDesc)
        // reservations, tagConfig and tagFirst are written as three plain ints in a row, matching
        // three readInt calls in createFromParcel.
        parcel.writeInt(reservations ?: 0)
        parcel.writeInt(tagConfig ?: 0)
        parcel.writeInt(tagFirst ?: 0)
        parcel.writeString(importantTitle)
        // Written as a flag plus nested record and read back with
        // parcelableCreator<RaidersData>(), so RaidersData's own layout must stay in step.
        if (raiders != null) {
            parcel.writeInt(1)
            raiders?.writeToParcel(parcel, 0)
        }else
            parcel.writeInt(0)
        parcel.writeString(onlineTimeDesc)
        parcel.writeString(categoryName)
        parcel.writeInt(if (isFollow) 1 else 0)
        // appType is written as a plain int, so a -1 default survives the round trip unchanged.
        parcel.writeInt(appType ?: -1)
        // xTraceId is the last value in the stream, read by the final readString in
        // createFromParcel.
        parcel.writeString(xTraceId)
    }

    // Android looks up a Parcelable's creator under the name CREATOR, so the companion carries
    // that name. createFromParcel passes reads straight into the constructor in argument order.
    // Strings bound to non-null parameters (appName, pkgName, appIcon, desc, introUrl,
    // importantTitle, categoryName) fall back to an empty string when the parcel holds null.
    companion object CREATOR : Parcelable.Creator<GameDetails> {
        /**
         * [Parcelable] Handler for creation event.
         */
        override fun createFromParcel(type: Parcel): GameDetails = GameDetails(
                type.readInt(),
                type.readString() ?: "",
                type.readString() ?: "",
                type.readString() ?: "",
                type.readString(),
                type.readString() ?: "",
                type.readString(),
                type.readString(),
                type.readInt(),
                if(type.readInt()!=0)type.readLong() else null,
                type.readString(),
                if(type.readInt()!=0){
                    // The size written after the flag sets how many strings follow; reading a
                    // different count would shift every later field.
                    val size = type.readInt()
                    // Pre-sizing with the read count avoids regrowth; a count of 0 yields an empty
                    // list, not null.
                    val items = ArrayList<String>(size)
                    repeat(size) { items += type.readString() }
                    items
                }else{
                    null
                },
                //videos
                if(type.readInt()!=0){
                    // Calls Video.CREATOR once per element, each call consuming exactly the bytes
                    // one Video wrote.
                    val size = type.readInt()
                    val items = ArrayList<Video>(size)
                    repeat(size) { items += Video.CREATOR.createFromParcel(type) }
                    items
                }else{
                    null
                },
                if(type.readInt()!=0)type.readInt() else null,
                type.readString(),
                type.readString(),
                if(type.readInt()!=0){
                    // Rebuilds tags from its flag, size and strings, in the slot right after
                    // versionName and changeLog.
                    val size = type.readInt()
                    val items = ArrayList<String>(size)
                    repeat(size) { items += type.readString() }
                    items
                }else{
                    null
                },
                if(type.readInt()!=0)type.readLong() else null,
                type.readInt()!=0,
                type.readInt(),
                type.readString(),
                if(type.readInt()!=0)Gift.CREATOR.createFromParcel(type) else null,
                if(type.readInt()!=0){
                    // Each Coupon is rebuilt by Coupon.CREATOR, so the loop must run exactly size
                    // times to stay aligned with the stream.
                    val size = type.readInt()
                    val items = ArrayList<Coupon>(size)
                    repeat(size) { items += Coupon.CREATOR.createFromParcel(type)}
                    items
                }else{
                    null
                },
                //feeds
                if(type.readInt()!=0){
                    // parcelableCreator from kotlinx.parcelize supplies Feed's creator, which
                    // reads one Feed per iteration.
                    val size = type.readInt()
                    val items = ArrayList<Feed>(size)
                    repeat(size) { items += parcelableCreator<Feed>().createFromParcel(type)}
                    items
                }else{
                    null
                },
                type.readString(),
                type.readInt(),
                type.readInt(),
                //scoreNum
                if(type.readInt()!=0) {
                    // Reads back the score counts one int at a time, so scoreNum [5, 3] comes from
                    // the stream 1, 2, 5, 3.
                    val size = type.readInt()
                    val items = ArrayList<Int>(size)
                    repeat(size) { items += type.readInt() }
                    items
                }else{
                    null
                },
                type.readInt(),
                type.readInt(),
                type.readInt(),
                type.readInt(),
                type.readInt()!=0,
                type.readString() ?: "",
                if (type.readInt()!=0) Immersion.CREATOR.createFromParcel(type) else null,
                type.readString(),
                type.readInt()!=0,
                //focusColor,preColor
                type.readInt(),
                type.readInt(),
                type.readString(),
                //permissions
                if(type.readInt()!=0){
                    // The permissions list is the last list in the layout, and its reads must
                    // finish before releaseType is read next.
                    val size = type.readInt()
                    val items = ArrayList<String>(size)
                    repeat(size) { items += type.readString() }
                    items
                }else{
                    // A 0 flag means permissions was null when written, so null is passed instead
                    // of an empty list, keeping the original null.
                    null
                },
                type.readInt(),
                type.readString(),
                type.readString(),
                type.readInt(),
                type.readInt(),
                type.readInt(),
                type.readString() ?: "",
                if (type.readInt() !=0)parcelableCreator<RaidersData>().createFromParcel(type) else null,
                type.readString(),
                type.readString() ?: "",
                type.readInt() != 0,
                type.readInt()?: -1,
                type.readString())

        /**
         * [Parcelable] Handler for array creation events.
         */
        override fun newArray(size: Int): Array<GameDetails?> = arrayOfNulls(size)
    }
}
