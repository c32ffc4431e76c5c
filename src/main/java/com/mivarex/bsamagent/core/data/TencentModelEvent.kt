package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** One exposure or download event of a partner's recommendation block. */
data class TencentModelEvent(
    @SerializedName("LocationId") val locationId: Int,
    @SerializedName("Type") val type: Int,
    @SerializedName("EventId") val eventId: Int,
    @SerializedName("IdList") val idList: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("PhoneModel") val phoneModel: String,
    @SerializedName("Manufacturer") val manufacturer: String,
    @SerializedName("OsVersion") val osVersion: String,
    @SerializedName("Oaid") val oaid: String,
    @SerializedName("Sence") val sence: Int,
    @SerializedName("SourceSence") val sourceSence: Int
)
