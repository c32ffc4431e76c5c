/*
 * Wraps the IsBanned flag of a JSON response as one Boolean.
 */
package com.mivarex.bsamagent.core.data

import com.google.gson.annotations.SerializedName

data class Banned(@SerializedName("IsBanned")val isBanned:Boolean)
