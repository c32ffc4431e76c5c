package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Whether posts may carry videos. */
data class VideoConfig(@SerializedName("SwitchStatus") val switchStatus: Int)
