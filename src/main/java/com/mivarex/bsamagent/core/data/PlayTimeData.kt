/*
 * Gson maps the Type, PkgName, StartTime and EndTime keys; extending BaseObservable lets
 * data-binding layouts observe it.
 */
package com.mivarex.bsamagent.core.data

import androidx.databinding.BaseObservable

import com.google.gson.annotations.SerializedName

data class PlayTimeData(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("PkgName")
    val pkgName: String,
    @SerializedName("StartTime")
    val startTime: Long,
    @SerializedName("EndTime")
    val endTime: Long
) :BaseObservable()
