/*
 * Holds one app record read by Gson from JSON keys such as PkgName and DownloadURL, and exposes it
 * to Android data binding. isSubscribe and appStatus are the only properties that notify bound
 * views when set. isCheck, isInstall and releaseType can change but fire no change event. Two
 * derived flags read status and releaseType on every access.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

class AppInfo(
    @SerializedName("ID") val id: Int,
    @SerializedName("DevAppId") val devAppId: String?,
    @SerializedName("PkgName") val pkgname: String,
    @SerializedName("AppName") val appName: String,
    @SerializedName("AppIcon") val appIcon: String,
    @SerializedName("Size") val size: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("CategoryName") val categoryName: String,
    @SerializedName("Tags") val tags: Array<String>?,
    @SerializedName("DownloadURL") val downloadURL: String,
    @SerializedName("ApkHash") val apkHash: String?,
    @SerializedName("Provider") val provider: String,
    @SerializedName("VersionCode") val versionCode: Int?,
    @SerializedName("VersionName") val versionName: String?,
    @SerializedName("Title") val title: String?,
    isSubscribe: Boolean,
    @SerializedName("OnlineTime") val onlineTime: Long = 0,
    @SerializedName("Reservations") val reservations: Int = 0,
    @SerializedName("OnlineTimeDesc") val onlineTimeDesc: String?,
    @SerializedName("UpdatedAt") val updatedAt: Long?,
    @SerializedName("Feed") val feed: Feed?,
    @SerializedName("TencentTag") val tencentTag: Int?,
    @SerializedName("Videos") val videos: List<Video>?,
    @SerializedName("GiftNum") val giftNum: Int,
    @SerializedName("PlayCount") val playCount: Int,
    @SerializedName("Score") val Score: Float,
    @SerializedName("AppType") val appType: Int,
    @SerializedName("ReleaseType") var  releaseType: Int = 1,
    @SerializedName("ReleaseTypeDesc") val releaseTypeDesc: String?,
    @SerializedName("ReleasePeriodDesc") val releasePeriodDesc: String?,
    @SerializedName("IsCheck") var isCheck: Boolean,
    appStatus: APPStatus,
    var isInstall: Boolean
) : BaseObservable() {

    @SerializedName("IsSubscribe")
    var isSubscribe = isSubscribe
        @Bindable get
        set(value) {
            field = value
            // Data binding drops the is prefix of a Boolean getter, so the bindable id for
            // isSubscribe is BR.subscribe, not BR.isSubscribe.
            notifyPropertyChanged(BR.subscribe)
        }

    // With no SerializedName, Gson maps this by its field name; each assignment refreshes views
    // bound to BR.appStatus.
    var appStatus = appStatus
        @Bindable get
        set(value) {
            field = value
            notifyPropertyChanged(BR.appStatus)
        }

    // True only when status is exactly 3; status 2, for example, gives false.
    val isSubscribeState get() = status == 3
    // Reads the mutable releaseType on each call, so setting it from 1 to 2 turns this false at
    // once.
    val isBetaState get() = releaseType == 1
}
