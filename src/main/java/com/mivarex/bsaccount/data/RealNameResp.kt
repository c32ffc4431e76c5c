/*
 * Real-name check response in which Gson maps the JSON key Birthday to birthday as a string.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class RealNameResp(@SerializedName("Birthday") val birthday: String)
