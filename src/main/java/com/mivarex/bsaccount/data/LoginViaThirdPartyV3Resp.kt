/*
 * Version-three third-party login response: like LoginViaThirdPartyResp, but its result is a
 * LoginResultByVerificationCode.
 */
package com.mivarex.bsaccount.data

import com.google.gson.annotations.SerializedName

/**
 * The last two fields use snake_case JSON keys, unlike the PascalCase keys above. isNewDevice
 * defaults to false only when the class is built in Kotlin without it.
 */
data class LoginViaThirdPartyV3Resp (
    @SerializedName("UnionID") val unionId: String,
    @SerializedName("Platform") val platform: Int,
    @SerializedName("IsBind") val isBind: Boolean,
    @SerializedName("Result") val result:  LoginResultByVerificationCode?,
    @SerializedName("ThirdUID") val thirdUID: String,
    @SerializedName("Nickname") val nickname: String,
    @SerializedName("Avatar") val avatar: String,
    @SerializedName("is_new_dev") val isNewDevice: Boolean = false,
    @SerializedName("phone_num") val phoneNum: String
)
