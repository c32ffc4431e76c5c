/*
 * Two Gson-parsed flags; DeviceDownloadStatus uses its field name as the JSON key.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameDownloadStatus(@SerializedName("UserDownloadStatus") val userDownloadStatus: Boolean, val DeviceDownloadStatus: Boolean)
