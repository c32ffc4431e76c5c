/*
 * Holds one app-upgrade record that Gson fills from the server's JSON keys, and that Android can
 * pass between components as a Parcelable. The Parcel constructor reads values in exactly the
 * order writeToParcel writes them, so adding, removing or reordering a field means changing both
 * in step. localVersion and ignore carry no SerializedName and are set or changed locally.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * App升级实体类
 *
 */
data class UpgradeApp(
  @SerializedName(value = "ID") val id: Int,
  @SerializedName(value = "PkgName") val pkgName: String,
  @SerializedName(value = "AppName") val appName: String,
  @SerializedName(value = "AppIcon") val appIcon: String,
  @SerializedName(value = "ApkHash") val apkHash: String?,
  @SerializedName(value = "Size") val size: String,
  @SerializedName(value = "Provider") val provider: String?,
  @SerializedName(value = "Title") val brief: String?,
  @SerializedName(value = "UpdateContent") val changeLog: String?,
  @SerializedName(value = "VersionCode") val versionCode: Int,
  @SerializedName(value = "VersionName") val versionName: String,
  @SerializedName(value = "DownloadURL") val downloadUrl: String?,
  @SerializedName(value = "DownloadSource") val downloadSrc: Int,
  @SerializedName(value = "UpdatedAt") val updateTime: String?,
  @Expose(serialize = false, deserialize = false) var localVersion: String? = null,
  @Expose(serialize = false, deserialize = false) var ignore: Int,
  @SerializedName(value = "IsForceUpdate") val isForceUpdate: Boolean,
  @SerializedName(value = "DevAppId") var devAppId: String?,
  @SerializedName(value = "UpdateRate") var updateRate: Int,
  @SerializedName(value = "PopupType") var popupType: Int,
  @SerializedName(value = "AppType") var appType: Int
) : Parcelable {

  /**
   * Rebuilds the object by reading values in the order writeToParcel wrote them. Each !! throws if
   * a null string is read for a non-null field. pkgName, appName, appIcon, size and versionName
   * are written from non-null values, so a parcel produced by writeToParcel passes. The boolean
   * comes back as readInt() != 0.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString()!!,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readString()!!,
    parcel.readString(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt() != 0,
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt()
  )

  /**
   * Writes one value per constructor parameter, in parameter order. The flags argument is not
   * used.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(pkgName)
    parcel.writeString(appName)
    parcel.writeString(appIcon)
    parcel.writeString(apkHash)
    parcel.writeString(size)
    parcel.writeString(provider)
    parcel.writeString(brief)
    parcel.writeString(changeLog)
    parcel.writeInt(versionCode)
    parcel.writeString(versionName)
    parcel.writeString(downloadUrl)
    parcel.writeInt(downloadSrc)
    parcel.writeString(updateTime)
    parcel.writeString(localVersion)
    parcel.writeInt(ignore)
    // Parcel has no boolean slot here, so true is stored as 1 and false as 0.
    parcel.writeInt(if (isForceUpdate) 1 else 0)
    parcel.writeString(devAppId)
    parcel.writeInt(updateRate)
    parcel.writeInt(popupType)
    parcel.writeInt(appType)
  }

  /**
   * Returning 0 reports that the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Android looks up the companion named CREATOR to rebuild parcelled instances and arrays.
   */
  companion object CREATOR : Parcelable.Creator<UpgradeApp> {
    override fun createFromParcel(parcel: Parcel): UpgradeApp {
      return UpgradeApp(parcel)
    }

    /**
     * Returns an empty array of the requested length; for example, size 3 gives [null, null,
     * null].
     */
    override fun newArray(size: Int): Array<UpgradeApp?> {
      return arrayOfNulls(size)
    }
  }
}
