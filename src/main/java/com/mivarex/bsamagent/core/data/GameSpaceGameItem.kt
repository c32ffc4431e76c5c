/*
 * Describes one game entry that Gson fills from capitalized JSON keys such as "PkgName" and
 * "IsSubscribe". It extends BaseObservable so data-bound views can follow two values. After
 * construction only the subscription flag and the APPStatus can change, and each changes through a
 * setter that notifies observers. Every other field is read-only. Status defaults to -1 when the
 * Kotlin constructor is called without it.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.core.BR
import com.google.gson.annotations.SerializedName

data class GameSpaceGameItem(
        @SerializedName(value = "ID")
        val id : Int,

        @SerializedName(value = "PkgName")
        val pkgName :String,

        @SerializedName(value = "AppName")
        val appName: String,

        @SerializedName(value = "AppIcon")
        val appIcon: String,

        @SerializedName(value = "Size")
        val size:String,

        @SerializedName(value = "Status")
        val status : Int = -1,

        @SerializedName(value = "DownloadURL")
        val downloadUrl : String?,

        @SerializedName(value = "VersionCode")
        val versionCode: Int?,

        @SerializedName(value = "Title")
        val title: String?,

        @SerializedName(value = "VideoBg")
        val videoBg : String,

        @SerializedName(value = "Content")
        val content : String?,

        @SerializedName(value = "CategoryName")
        val categoryName : String,

        @SerializedName(value = "IsSubscribe")
        private var isSubscribe: Boolean,

        private var appStatus: APPStatus

        ) : BaseObservable() {

    /**
     * Exposed to layouts as the bindable property BR.subscribe, which setSubscribe fires.
     */
    @Bindable
    fun isSubscribe(): Boolean {
        return isSubscribe
    }

    // Notifies data binding observers of the subscription change
    fun setSubscribe(isSubscribe: Boolean) {
        this.isSubscribe = isSubscribe
        // The notification follows the assignment so that observers calling isSubscribe() read the
        // new value.
        notifyPropertyChanged(BR.subscribe)
    }

    /**
     * Bound as BR.appStatus, so views re-read it each time setAppStatus notifies.
     */
    @Bindable
    fun getAppStatus(): APPStatus {
        return appStatus
    }

    // Notifies data binding observers of the status change
    fun setAppStatus(appStatus: APPStatus) {
        this.appStatus = appStatus
        // Sent after the field is updated, for the same reason as in setSubscribe.
        notifyPropertyChanged(BR.appStatus)
    }
}
