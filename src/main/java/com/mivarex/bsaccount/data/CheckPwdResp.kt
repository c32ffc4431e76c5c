/*
 * Password-check reply whose integer is_pass flag is mapped onto isPass.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

data class CheckPwdResp(
    @SerializedName("is_pass") val isPass: Int
)
