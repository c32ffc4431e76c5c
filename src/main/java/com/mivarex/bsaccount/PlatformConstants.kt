package com.mivarex.bsaccount

/**
 * The sign-in providers' app ids and keys, set through BSAccountSDKConfigure before a login uses
 * them.
 */
object PlatformConstants {
    @JvmField
    var QQ_APP_ID: String = ""
    @JvmField
    var WECHAT_APP_ID: String = ""
    @JvmField
    var QUICK_LOGIN_APP_ID: String = ""
    @JvmField
    var QUICK_LOGIN_APP_KEY: String = ""
}
