/*
 * Holds one app's install details, which Gson fills from the JSON keys in each SerializedName. It
 * adds a mutable install status that data-binding layouts observe. Changing the status through
 * setAppStatus tells those layouts to refresh.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

/**
 * The nullable fields accept JSON where the key is missing or null. appStatus has no
 * SerializedName, so Gson matches it by its field name.
 */
data class WebInstallData(
    @SerializedName("PkgName")
    val pkgName: String,
    @SerializedName("AppName")
    val appName: String,
    @SerializedName("AppIcon")
    val appIcon: String,
    @SerializedName("DownloadURL")
    val downloadUrl: String,
    @SerializedName("ApkHash")
    val apkHash: String?,
    @SerializedName("VersionName")
    val versionName: String,
    @SerializedName("VersionCode")
    val versionCode: Int?,
    @SerializedName("appType")
    val appType: Int,
    @SerializedName("gameId")
    val gameId: Int,
    @SerializedName("DownloadSource")
    val downloadSource: String,
    @SerializedName("IsSubscribe")
    val isSubscribe: Boolean,
    @SerializedName("Size")
    val size: String,
    @SerializedName("DevAppId")
    val devAppId: String?,
    @SerializedName("h5ActivityType")
    val h5ActivityType: Int?,
    @SerializedName("h5ActivityId")
    val h5ActivityId: String?,
    private var appStatus: APPStatus
) : BaseObservable() {
    @Bindable
    fun getAppStatus(): APPStatus = appStatus

    fun setAppStatus(appStatus: APPStatus) {
        this.appStatus = appStatus
        // Without this call, layouts bound to appStatus would keep showing the old status.
        notifyPropertyChanged(BR.appStatus)
    }
}
