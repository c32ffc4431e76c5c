package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

/**
 * Gson maps each field by its exact key; status has no key and is local download state, separate
 * from the server's Int Status.
 */
data class MySubscribe(@SerializedName("PkgName") val pkgName: String, //包名
                       @SerializedName("AppName") val appName: String, //应用名称
                       @SerializedName("AppIcon") val AppIcon: String, //图标
                       @SerializedName("Status") val Status: Int, //应用状态
                       @SerializedName("DownloadSource") val DownloadSource: Int, //下载来源
                       @SerializedName("DownloadURL") val DownloadURL: String, //下载链接
                       @SerializedName("ApkHash") val ApkHash: String?, //ApkHash
                       @SerializedName("VersionCode") val VersionCode: String, //VersionCode
                       @SerializedName("VersionName") val versionName: String, //versionName
                       @SerializedName("Title") val title: String, //名称
                       @SerializedName("Content") val Content: String, //简介
                       @SerializedName("IsSubscribe") var IsSubscribe: Boolean, //是否已订阅
                       @SerializedName("UserID") val UserID: Int, //用户ID
                       @SerializedName("AppID") val appID: Int, //App ID.
                       @SerializedName("TotalCount") private var TotalCount: Int, //预约人数
                       @SerializedName("OnlineTime") val OnlineTime: Long, //预计上线时间
                       @SerializedName("OnlineTimeDesc") val OnlineTimeDesc: String?, //预计上线时间
                       @SerializedName("Size") val Size: String,
                       @SerializedName("DevAppId") var devAppId: String,
                       @SerializedName("ReleaseType") var releaseType: Int = 0,
                       @SerializedName("ReleaseTypeDesc") var releaseTypeDesc: String?,
                       @SerializedName("ReleasePeriodDesc") var releasePeriodDesc: String?,
                       var status: APPStatus): BaseObservable(){

    // The getter name makes the binding property appStatus, matching BR.appStatus.
    @Bindable
    fun getAppStatus() = status

    // Notifying makes bound views refresh; assigning status directly does not.
    fun setAppStatus(appStatus: APPStatus) {
        this.status = appStatus
        notifyPropertyChanged(BR.appStatus)
    }

    // Data binding drops the "is" prefix, so this property is BR.subscribe.
    @Bindable
    fun isSubscribe() = IsSubscribe

    fun setSubscribe(isSub: Boolean) {
        this.IsSubscribe = isSub
        notifyPropertyChanged(BR.subscribe)
    }

    // TotalCount is private so that updates go through the setter and notify views.
    @Bindable
    fun getTotalCount() = TotalCount

    fun setTotalCount(c: Int) {
        this.TotalCount = c
        notifyPropertyChanged(BR.totalCount)
    }
    //是否是预约
    fun isSubscribeStatus() = Status == 3

    // Any releaseType other than 1, including the default 0, is not beta.
    fun isBetaGame() = releaseType == 1
}
