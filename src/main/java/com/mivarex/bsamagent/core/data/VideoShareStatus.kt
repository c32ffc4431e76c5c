package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Whether the user shares their game videos (1) or not (0). */
data class VideoShareStatus(@SerializedName("Status") val status: Int)
