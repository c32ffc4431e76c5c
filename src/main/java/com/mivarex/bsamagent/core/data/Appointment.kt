/*
 * Parcelable pair of nullable appointment text, keyed by its field name, and a Show flag.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Appointment(var appointment:String?, @SerializedName("Show") val show:Boolean):Parcelable{
}
