/*
 * Holds one app's subscription record as Gson reads it from JSON, and exposes the app status, the
 * subscribed flag and the subscriber count as data-binding properties. Each setter writes its
 * backing field and then calls notifyPropertyChanged with the matching BR id, so bound views
 * re-read the @Bindable getter. Assigning these fields directly skips that notification. The Int
 * Status and the APPStatus status are separate fields that differ only in case.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class MySubscribe(@SerializedName("PkgName") val pkgName: String, //包名
                       @SerializedName("AppName") val appName: String, //应用名称
                       @SerializedName("AppIcon") val appIcon: String, //图标
                       @SerializedName("Status") val Status: Int, //应用状态
                       @SerializedName("DownloadSource") val DownloadSource: Int, //下载来源
                       @SerializedName("DownloadURL") val downloadURL: String, //下载链接
                       @SerializedName("ApkHash") val apkHash: String?, //apkHash
                       @SerializedName("VersionCode") val versionCode: String, //versionCode
                       @SerializedName("VersionName") val versionName: String, //versionName
                       @SerializedName("Title") val title: String, //名称
                       @SerializedName("Content") val content: String, //简介
                       @SerializedName("IsSubscribe") var IsSubscribe: Boolean, //是否已订阅
                       @SerializedName("UserID") val userID: Int, //用户ID
                       @SerializedName("AppID") val appID: Int, //App ID.
                       @SerializedName("TotalCount") private var totalCount: Int, //预约人数
                       @SerializedName("OnlineTime") val OnlineTime: Long, //预计上线时间
                       @SerializedName("OnlineTimeDesc") val onlineTimeDesc: String?, //预计上线时间
                       @SerializedName("Size") val size: String,
                       @SerializedName("DevAppId") var devAppId: String,
                       @SerializedName("ReleaseType") var releaseType: Int = 0,
                       @SerializedName("ReleaseTypeDesc") var releaseTypeDesc: String?,
                       @SerializedName("ReleasePeriodDesc") var releasePeriodDesc: String?,
                       var status: APPStatus): BaseObservable(){

    @Bindable
    fun getAppStatus() = status

    // The field is stored before notifying, because bound views call getAppStatus when they are
    // told of the change.
    fun setAppStatus(appStatus: APPStatus) {
        this.status = appStatus
        notifyPropertyChanged(BR.appStatus)
    }

    @Bindable
    fun isSubscribe() = IsSubscribe

    // BR.subscribe is the id generated from the @Bindable isSubscribe getter, not from the
    // IsSubscribe field.
    fun setSubscribe(isSub: Boolean) {
        this.IsSubscribe = isSub
        notifyPropertyChanged(BR.subscribe)
    }

    // totalCount is private so that updates go through the setter and notify views.
    @Bindable
    fun getTotalCount() = totalCount

    fun setTotalCount(c: Int) {
        this.totalCount = c
        notifyPropertyChanged(BR.totalCount)
    }
    //是否是预约
    fun isSubscribeStatus() = Status == 3

    // With the default releaseType of 0 this returns false, since only 1 counts.
    fun isBetaGame() = releaseType == 1
}
