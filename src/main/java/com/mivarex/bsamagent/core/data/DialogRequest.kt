package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** Asks for the announcement dialog of one type (1 ad, 4 statement, 6 home, 7 exit ...). */
data class DialogRequest(@SerializedName("Type") val type: Int)
