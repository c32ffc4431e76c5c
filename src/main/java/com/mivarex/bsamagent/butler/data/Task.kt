/*
 * Task is one download and install record for an app package, passed between Android components as
 * a Parcelable. Equality and hashing look only at pkgName, so collections keyed on tasks keep one
 * entry per package. writeToParcel and CREATOR must handle the same fields in the same order,
 * because the parcel carries no field names. Two defaults are computed when the object is built:
 * applicationType from CommonCarrier, and localVersionCode from the installed app's state.
 */
package com.mivarex.bsamagent.butler.data

import android.os.Parcel
import android.os.Parcelable

import com.mivarex.bsamagent.butler.ButlerCenter
import com.mivarex.bsamagent.butler.utils.getVersionCode
import com.mivarex.common.CommonCarrier
import com.mivarex.common.util.isAppInstalled

data class Task @JvmOverloads constructor(
        val pkgName: String,
        val appName: String,
        val appIcon: String,
        var downURL: String,
        var taskId: Long,
        var requireWiFi: Int,
        val from: String?,
        val subFrom: String?,
        var apkHash: String?,
        val versionCode: String?,
        val apkSize: String,
        var subscribedAutoHandled: Int = 1,
        var finished: Long = 0,
        var waitWiFi: Int = 0,
        var forceUpdate: Int = 0,
        var excludeFromTaskList: Int = 0,
        var manualStop: Int = 1,
        var appStatusCode: Int = 0,
        var callbackCode: Int = 0,
        var startupType: Int = -1,
        var createTime: Long = -1,
        var installType: Int = -1,
        var retryTime: Long = 0,
        var appDesc: String = "",
        var inspectPerformed: Boolean = false,
        var applicationType: Int = if (CommonCarrier.isMarketUse()) 1 else 0,
        var diffPatchUrl: String = "",
        var isDiffPatch: Int = -1,
        var diffPatchSize: String = "0",
        var diffCheckHash: String = "",
        // version code of the locally installed app, -1 if not installed
        var localVersionCode: Int = if (isAppInstalled(pkgName)) getVersionCode(ButlerCenter.context, pkgName)
                ?: -1 else -1,
        var subTitle: String? = null,
        var autoDeleteApk: Int = 0,
        var buildType: Int = 0
) : Parcelable {
    /** Ordering of tasks restarted together: reserved games by subTime (newest first), then
     *  priority, then id. Not stored. */
    var subTime: Long = 0
    /**
     * subTime and priority are declared in the body, so the data class's copy(), toString and the
     * parcel all leave them out. They come back as 0 after a copy() or after unparceling.
     */
    var priority: Int = 0
    /**
     * Read-only alias for taskId, so the two never differ.
     */
    val id: Long get() = taskId

    /**
     * This replaces the data-class equals. Two tasks for the same package with different taskId or
     * downURL count as equal, so set or list lookups treat them as the same task.
     */
    override fun equals(other: Any?): Boolean {
        return (other != null && other is Task && other.pkgName == pkgName)

    }

    /**
     * Hashes pkgName alone, to stay consistent with equals.
     */
    override fun hashCode(): Int = pkgName.hashCode()

    override fun describeContents() = 0

    /**
     * The field order here is a contract with createFromParcel. Adding, removing or reordering a
     * write without the matching read shifts every later field. Booleans are written as an int (1
     * or 0) and read back as a nonzero test.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(pkgName)
            writeString(appName)
            writeString(appIcon)
            writeString(downURL)
            writeLong(taskId)
            writeInt(requireWiFi)
            writeString(from)
            writeString(subFrom)
            writeString(apkHash)
            writeString(versionCode)
            writeString(apkSize)
            writeInt(subscribedAutoHandled)
            writeLong(finished)
            writeInt(waitWiFi)
            writeInt(forceUpdate)
            writeInt(excludeFromTaskList)
            writeInt(manualStop)
            writeInt(appStatusCode)
            writeInt(callbackCode)
            writeInt(startupType)
            writeLong(createTime)
            writeInt(installType)
            writeLong(retryTime)
            writeString(appDesc)
            writeInt(if (inspectPerformed) 1 else 0)
            writeInt(applicationType)
            writeString(diffPatchUrl)
            writeInt(isDiffPatch)
            writeString(diffPatchSize)
            writeString(diffCheckHash)
            writeInt(localVersionCode)
            writeString(subTitle)
            writeInt(autoDeleteApk)
            writeInt(buildType)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
            // Every constructor argument is passed explicitly, so defaults such as
            // localVersionCode are not recomputed on the receiving side. The sender's value is
            // kept. Strings marked !! are non-null properties on the writing side, while from,
            // subFrom, apkHash, versionCode and subTitle may arrive as null.
            override fun createFromParcel(source: Parcel) = Task(
                    pkgName = source.readString()!!,
                    appName = source.readString()!!,
                    appIcon = source.readString()!!,
                    downURL = source.readString()!!,
                    taskId = source.readLong(),
                    requireWiFi = source.readInt(),
                    from = source.readString(),
                    subFrom = source.readString(),
                    apkHash = source.readString(),
                    versionCode = source.readString(),
                    apkSize = source.readString()!!,
                    subscribedAutoHandled = source.readInt(),
                    finished = source.readLong(),
                    waitWiFi = source.readInt(),
                    forceUpdate = source.readInt(),
                    excludeFromTaskList = source.readInt(),
                    manualStop = source.readInt(),
                    appStatusCode = source.readInt(),
                    callbackCode = source.readInt(),
                    startupType = source.readInt(),
                    createTime = source.readLong(),
                    installType = source.readInt(),
                    retryTime = source.readLong(),
                    appDesc = source.readString()!!,
                    inspectPerformed = source.readInt() != 0,
                    applicationType = source.readInt(),
                    diffPatchUrl = source.readString()!!,
                    isDiffPatch = source.readInt(),
                    diffPatchSize = source.readString()!!,
                    diffCheckHash = source.readString()!!,
                    localVersionCode = source.readInt(),
                    subTitle = source.readString(),
                    autoDeleteApk = source.readInt(),
                    buildType = source.readInt()
            )

            // Parcelable.Creator needs this to rebuild Task arrays from a parcel. The slots start
            // as null.
            override fun newArray(size: Int) = arrayOfNulls<Task>(size)
        }
    }
}
