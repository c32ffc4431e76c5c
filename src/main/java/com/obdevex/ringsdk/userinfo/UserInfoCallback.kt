package com.obdevex.ringsdk.userinfo

/** The wearer the SDK holds. */
interface UserInfoCallback {
    fun result(info: UserInfo)
}
