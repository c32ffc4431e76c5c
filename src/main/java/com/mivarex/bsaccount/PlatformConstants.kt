package com.mivarex.bsaccount

/**
 * The sign-in providers' app ids and keys (placeholders, like the app's other keys);
 * BSAccountSDKConfigure's setters replace them.
 */
object PlatformConstants {
    @JvmField
    var QQ_APP_ID: String = "YOUR_QQ_APP_ID"
    @JvmField
    var WECHAT_APP_ID: String = "YOUR_WECHAT_APP_ID"
    @JvmField
    var QUICK_LOGIN_APP_ID: String = "YOUR_QUICK_LOGIN_APP_ID"
    @JvmField
    var QUICK_LOGIN_APP_KEY: String = "YOUR_QUICK_LOGIN_APP_KEY"
}
