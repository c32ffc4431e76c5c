/*
 * Holds one app package task, with its package, download URL, size, hash, version and status
 * numbers, and moves it between Android components as a Parcelable. writeToParcel writes nineteen
 * values in a fixed order. The parcel constructor and readFromParcel read them back in exactly
 * that order, and CREATOR gives Android the constructor path. Adding, removing or reordering a
 * field means changing all three the same way, or every later field is read from the wrong
 * position.
 */
package com.mivarex.bsamagent.butler.data

import android.os.Parcel
import android.os.Parcelable

class PLTask() : Parcelable {
    var pkgName: String = ""
    var appName: String = ""
    var appIcon: String = ""


    var downURL: String = ""
    /**
     * Defaults to -1 until it is assigned, and startupType, createTime and installType share that
     * default.
     */
    var taskId: Long = -1L
    /**
     * Size is kept as text; a null read from a parcel also falls back to "0".
     */
    var apkSize: String = "0"
    var startupType: Int = -1

    var createTime: Long = -1
    var installType: Int = -1

    var appDesc: String = ""
    /**
     * These four are nullable and are read back as they are, so a null survives a round trip,
     * unlike the non-null strings above.
     */
    var from: String? = null
    var subFrom: String? = null
    var apkHash: String? = null
    var versionCode: String? = null

    var finished: Long = 0

    var forceUpdate: Int = 0

    var retryTime: Long = 0

    var inspectPerformed: Int = 0
    var applicationType: Int = 0

    /**
     * Rebuilds a task from writeToParcel output; a null read for a non-null string becomes its
     * default, for example a null pkgName becomes "".
     */
    constructor(parcel: Parcel) : this() {
        pkgName = parcel.readString() ?: ""
        appName = parcel.readString() ?: ""
        appIcon = parcel.readString() ?: ""
        downURL = parcel.readString() ?: ""
        taskId = parcel.readLong()
        from = parcel.readString()
        subFrom = parcel.readString()
        apkHash = parcel.readString()
        versionCode = parcel.readString()
        apkSize = parcel.readString() ?: "0"
        finished = parcel.readLong()
        forceUpdate = parcel.readInt()
        startupType = parcel.readInt()
        createTime = parcel.readLong()
        installType = parcel.readInt()
        retryTime = parcel.readLong()
        appDesc = parcel.readString() ?: ""
        inspectPerformed = parcel.readInt()
        applicationType = parcel.readInt()
    }

    // Reads fields in the same order as writeToParcel
    fun readFromParcel(parcel: Parcel) {
        // Overwrites every field of an existing instance, so a reused object can be refilled from
        // a parcel.
        pkgName = parcel.readString() ?: ""
        appName = parcel.readString() ?: ""
        appIcon = parcel.readString() ?: ""
        downURL = parcel.readString() ?: ""
        taskId = parcel.readLong()
        from = parcel.readString()
        subFrom = parcel.readString()
        apkHash = parcel.readString()
        versionCode = parcel.readString()
        apkSize = parcel.readString() ?: "0"
        finished = parcel.readLong()
        forceUpdate = parcel.readInt()
        startupType = parcel.readInt()
        createTime = parcel.readLong()
        installType = parcel.readInt()
        retryTime = parcel.readLong()
        appDesc = parcel.readString() ?: ""
        inspectPerformed = parcel.readInt()
        applicationType = parcel.readInt()
    }


    /**
     * The write sequence is the format both readers assume; flags is ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pkgName)
        parcel.writeString(appName)
        parcel.writeString(appIcon)
        parcel.writeString(downURL)
        parcel.writeLong(taskId)
        parcel.writeString(from)
        parcel.writeString(subFrom)
        parcel.writeString(apkHash)
        parcel.writeString(versionCode)
        parcel.writeString(apkSize)
        parcel.writeLong(finished)
        parcel.writeInt(forceUpdate)
        parcel.writeInt(startupType)
        parcel.writeLong(createTime)
        parcel.writeInt(installType)
        parcel.writeLong(retryTime)
        parcel.writeString(appDesc)
        parcel.writeInt(inspectPerformed)
        parcel.writeInt(applicationType)
    }

    /**
     * 0 reports that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as the class's static CREATOR
     * field.
     */
    companion object CREATOR : Parcelable.Creator<PLTask> {
        override fun createFromParcel(parcel: Parcel): PLTask {
            return PLTask(parcel)
        }

        /**
         * Returns all-null slots for array unparcelling to fill.
         */
        override fun newArray(size: Int): Array<PLTask?> {
            return arrayOfNulls(size)
        }
    }
}
