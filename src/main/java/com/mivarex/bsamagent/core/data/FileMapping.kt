/*
 * Pairs a nullable local path with a nullable remote path, which is read from the JSON key Name.
 */
package com.mivarex.bsamagent.core.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FileMapping(
  @SerializedName("localPath") val localPath:String?,
  @SerializedName("Name") val remotePath:String?):Parcelable
