package com.mivarex.bsamagent.core.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Appointment(var appointment:String?, val Show:Boolean):Parcelable{
}
