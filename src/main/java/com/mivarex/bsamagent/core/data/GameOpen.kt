/*
 * Gson model of a single "IsOpen" flag read from JSON.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class GameOpen(
	@SerializedName("IsOpen")
	val isOpen: Boolean
)
