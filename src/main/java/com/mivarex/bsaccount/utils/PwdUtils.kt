/*
 * Password helpers that hash a password to lowercase hex MD5, check the length and character-mix
 * rule, and open the reset page in BrowserActivity.
 */
package com.mivarex.bsaccount.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.mivarex.bsaccount.ui.BrowserActivity
import com.blankj.utilcode.util.EncryptUtils
import java.util.Locale
import java.util.regex.Pattern

object PwdUtils {
    private const val TAG = "PwdUtils"

    @JvmStatic
    fun getPwdMD5(pwd: String): String {
        return EncryptUtils.encryptMD5ToString(pwd).lowercase(Locale.CHINA)
    }

    /**
     * 验证密码为8-16位, 为数字、大小写英文字母、特殊字符中的任意两项
     */
    @JvmStatic
    fun validatePwdFormat(pwd: String) : Boolean {
        // The lookaheads reject strings made only of digits, only of letters, or only of other
        // characters, and the length must be 8 to 16. For example, "12345678" fails and "abc12345"
        // passes.
        val reg = "^(?![0-9]+\$)(?![a-zA-Z]+\$)(?!([^(0-9a-zA-Z)])+\$)^.{8,16}$"
        val validPwd = Pattern.matches(reg, pwd)
        Log.i(TAG, "validatePwd ->  $validPwd")
        return validPwd
    }

    @JvmStatic
    fun openPwdForgotPage(activity : Activity) {
        val isDarkMode = DisplayUtils.inDarkMode(activity)
        // isDarkMode is 1 in dark mode and 2 otherwise, the same encoding used by
        // Utils.appendUrlSuffix.
        val url = StringBuilder("https://account.vendor.example/account/password/reset_page?type=app&isDarkMode=" + if (isDarkMode) 1 else 2)
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.putExtra("url", url.toString())
        activity.startActivity(intent)
    }
}
