/*
 * Response that lists device names under the device_name key.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class AccountCancelRiskResp(@field:SerializedName("device_name")val devices:ArrayList<String>)
