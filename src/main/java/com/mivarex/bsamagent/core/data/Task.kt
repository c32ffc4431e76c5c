/*
 * Defines the download task record: Room stores each instance as one row of agent_download_tasks
 * keyed by package name, and @Parcelize lets the same object pass through a Parcel. Many fields
 * are vars with defaults, so a task's progress and status can change in place after it is created.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * Since pkgName is the primary key, the table holds at most one row per package.
 */
@Parcelize
@Entity(tableName = "agent_download_tasks")
data class Task(
        @PrimaryKey
        @ColumnInfo(name = "app_pkg_name")
        val pkgName: String,

        @ColumnInfo(name = "app_name")
        val appName: String,

        @ColumnInfo(name = "app_icon")
        val appIcon: String,

        @ColumnInfo(name = "down_url")
        var downURL: String,

        @ColumnInfo(name = "task_id")
        var taskId: Int,

        @ColumnInfo(name = "require_wifi")
        var requireWiFi: Int,

        @field:ColumnInfo(name = "task_from")
        val from: String?,

        @field:ColumnInfo(name = "task_subfrom")
        val subFrom: String?,

        @field:ColumnInfo(name = "apk_hash")
        var apkHash: String?,

        @field:ColumnInfo(name = "version_name")
        val versionCode: String?,

        @field:ColumnInfo(name = "subscribed_auto_handled")
        var subscribedAutoHandled: Int = 1,

        @field:ColumnInfo(name = "task_finished")
        var finished: Long = 0,

        @field:ColumnInfo(name = "wait_wifi")
        var waitWiFi: Int = 0,

        @field:ColumnInfo(name = "force_update")
        var forceUpdate: Int = 0,

        @field:ColumnInfo(name = "exclude_from_task_list")
        var excludeFromTaskList: Int = 0,

        @field:ColumnInfo(name = "manual_stop")
        var manualStop: Int = 1,

        @field:ColumnInfo(name = "app_status_code")
        var appStatusCode: Int = 0,

        @field:ColumnInfo(name = "callback_code")
        var callbackCode: Int = 0,

        @field:ColumnInfo(name = "startup_type")
        var startupType: Int = -1,

        @ColumnInfo(name = "create_time")
        var createTime: Long = -1,

        @ColumnInfo(name = "install_type")
        var installType: Int = -1,

        @ColumnInfo(name = "retry_time")
        var retryTime: Long = 0
) : Parcelable {
    // Equality looks only at pkgName, matching the primary key, so two tasks for the same package
    // are equal even when their URL, status or timing fields differ.
    override fun equals(other: Any?): Boolean {
        return other != null && other is Task && other.pkgName == pkgName
    }

    // Hashing pkgName alone keeps hashCode consistent with equals, so a set or map key holds at
    // most one Task per package.
    override fun hashCode(): Int {
        return pkgName.hashCode()
    }
}
