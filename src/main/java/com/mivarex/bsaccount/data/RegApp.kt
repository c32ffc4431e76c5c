package com.mivarex.bsaccount.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * An app that registered with the account SDK: its app id and package, one row per pair.
 */
@Entity(tableName = "reg_app", primaryKeys = ["app_id", "pkg_name"])
data class RegApp(
    @ColumnInfo(name = "app_id") val appId: String,
    @ColumnInfo(name = "pkg_name") val pkgName: String
)
