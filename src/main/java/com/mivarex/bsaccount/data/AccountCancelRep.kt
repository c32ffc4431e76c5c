/*
 * Cancellation request with the shark ID, a list of reason IDs and a verification code.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class AccountCancelRep(@field:SerializedName("shark_id") val sharkId:String,@field:SerializedName("reason_id") val reason:ArrayList<Int>,
                            @field:SerializedName("verify_code")val verifyCode:String)
