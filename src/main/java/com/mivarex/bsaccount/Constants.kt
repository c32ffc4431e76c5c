/*
 * Gathers shared compile-time values: broadcast action names, web page addresses, intent extra
 * keys, integer response-type codes and login error codes. Because each is const, it is inlined
 * wherever it is used, so a sender and a receiver agree only when both are built against the same
 * value.
 */
package com.mivarex.bsaccount

object Constants {

    const val CHECK_FROM_PROVISION: String = "provision"
    const val CHECK_FROM_SETTING: String = "setting"

    /**
     * Broadcast sent after user sets/resets his pin
     */
    const val BROADCAST_ACTION_ACCOUNT_PWD_CHANGED = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_PWD_CHANGED"
    /**
     * Action strings must match receivers' intent filters character for character; they mix dots
     * and underscores between words, as LOGIN.CANCELLED next to LOGIN_OK shows.
     */
    const val BROADCAST_ACTION_LOGOUT = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"
    const val BROADCAST_ACTION_LOGIN_OK = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"
    const val BROADCAST_ACTION_LOGIN_CANCELLED = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN.CANCELLED"
    const val BROADCAST_ACTION_USER_INFO_CHANGED = "com.mivarex.bsaccount.broadcast.ACTION.USER_INFO_CHANGED"
    const val BROADCAST_ACTION_BIND_ACCOUNT_CHANGE = "com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.CHANGE"
    const val BROADCAST_ACTION_BIND_ACCOUNT_REFRESH = "com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.REFRESH"
    const val BROADCAST_ACTION_BIND_ACCOUNT_POST_RESULT = "com.mivarex.bsaccount.broadcast.ACTION.BIND.ACCOUNT.POST_RESULT"
    const val BROADCAST_ACTION_BIND_XIAOMI = "com.mivarex.bsaccount.broadcast.ACTION.BIND_XIAOMI"
    const val BROADCAST_ACTION_ACCOUNT_BOUND = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_BOUND"

    const val URL_SET_PWD = "https://account.vendor.example/account/password/change_page"
    const val URL_SET_NUMBER = "https://account.vendor.example/account/phone/change_page"
    const val URL_RESET_PWD = "https://account.vendor.example/account/password/reset_page"

    const val KEY_BIND_SUCCESS = "bind_success"
    const val KEY_CHECK_XM_FROM = "from"

    const val REQ_CALLBACK_FLAG = "callback_activity_flag"
    const val REQ_REQUEST_TAG = "request_tag"
    const val REQ_KEY_RESP_TYPE = "resp_type"
    const val REQ_KEY_COMPONENT_PACKAGE = "resp_component_package"
    const val REQ_KEY_COMPONENT_CLASS = "resp_component_class"
    const val REQ_XIAOMI_SKIP_CONFIRM = "skip_confirm"
    /**
     * The two response-type codes are consecutive, distinct integers; any code that branches on
     * them must compare against these constants.
     */
    const val RESP_TYPE_CALL_ACTIVITY = 4097
    const val RESP_TYPE_BROADCAST = 4098

    /**
     * These actions and keys use the com.mivarex.account prefix, not the com.mivarex.bsaccount
     * prefix of the broadcasts above.
     */
    const val ACTION_REQ_XIAOMI_OAUTH = "com.mivarex.account.action.GET_XIAOMI_CODE"
    const val RES_ACTION_BROADCAST_OAUTH = "com.mivarex.account.action.broadcast.XIAOMI_OAUTH"
    const val RES_XIAOMI_KEY_RESULT = "com.mivarex.account.result"
    const val RES_KEY_BIND_XIAOMI = "response_bind_xiaomi"
    const val RES_XIAOMI_KEY_SUCCESS = "success"
    const val RES_XIAOMI_KEY_CODE = "code"
    const val RES_XIAOMI_KEY_MESSAGE = "msg"
    const val RES_XIAOMI_KEY_USER_CANCEL = "user_cancel"

    /**
     * Login error codes run from 1 to 4 with no zero, so a default of 0 matches none of them.
     */
    const val VALUE_LOGIN_ERROR_PASSWORD = 1
    const val VALUE_LOGIN_ERROR_ACCOUNT = 2
    const val VALUE_LOGIN_ERROR_SERVICE = 3
    const val VALUE_LOGIN_ERROR_OTHER = 4   //unClassified

}
