package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

/** The posts to delete. */
data class DeletePostRequest(@SerializedName("PostIDs") val postIds: List<Int>)
