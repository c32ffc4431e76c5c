/*
 * Models a game parsed by Gson from JSON keys such as PkgName and DownloadURL, plus locally set
 * fields for app status, recommendation and search tracking. It extends BaseObservable so bound
 * views observe appStatus and isSubscribe, and both setters store the value before calling
 * notifyPropertyChanged. isSubscribe wraps the serialized IsSubscribe flag, so both names read the
 * same state, but only writes through isSubscribe notify views.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

class Game(
        @SerializedName("ID")
        val ID: Int,
        @SerializedName("DevAppId")
        var devAppId: String?,
        @SerializedName("PkgName")
        var pkgName: String,
        @SerializedName("AppName")
        var appName: String,
        @SerializedName("AppIcon")
        var appIcon: String,
        @SerializedName("Size")
        var size: String,
        @SerializedName("DownloadURL")
        var downloadURL: String,
        @SerializedName("ApkHash")
        var apkHash: String?,
        @SerializedName("VersionCode")
        var versionCode: Int,
        @SerializedName("VersionName")
        var versionName: String,

        @SerializedName("Title")
        var title: String,//非null
        @SerializedName("Status")
        val Status: Int,//非null
        @SerializedName("Tags")
        val tags: List<String>,//非null
        @SerializedName("videos")
        val videos: List<Video>?,
        @SerializedName("OnlineTimeDesc")
        val onlineTimeDesc: String?,
        @SerializedName("Reservations")
        val reservations: Int,//非null
        @SerializedName("IsSubscribe")
        var IsSubscribe: Boolean,//非null
        @SerializedName("Feed")
        val Feed: Feed?,
        @SerializedName("IsControl")
        var IsControl: Boolean?,
        @SerializedName("FollowCount")
        var followCount: Int,//非null
        @SerializedName("PostCount")
        var postCount: Int,//非null
        @SerializedName("IsJumpForum")
        var IsJumpForum: Boolean,//非null
        @SerializedName("ReleaseType")
        var releaseType: Int = 0,
        @SerializedName("AppType")
        var appType: Int = -1,
        appStatus: APPStatus,
        var isRecommend: Int = 0,
        var searchPos: Int = -1,
        var searchID: String = "",
        var xTraceId: String? = null
) : BaseObservable() {

    // True only when the server Status equals 3; for example, Status 2 gives false.
    val isSubscribeStatus: Boolean
        get() = Status == 3

    // A releaseType of 1 marks a beta game; the default 0 and any other value do not.
    val isBetaGame: Boolean
        get() = releaseType == 1

    // This status is held locally rather than read from JSON, and each assignment notifies
    // BR.appStatus.
    @get:Bindable
    public var appStatus: APPStatus = appStatus//自定义
        set(value) {
            field = value
            notifyPropertyChanged(BR.appStatus)
        }

    // Reads and writes IsSubscribe directly, so no separate backing field exists; setting it
    // notifies BR.subscribe, the name binding derives from isSubscribe.
    @get:Bindable
    public var isSubscribe: Boolean
        get() = IsSubscribe
        set(value) {
            IsSubscribe = value
            notifyPropertyChanged(BR.subscribe)
        }
}
