/*
 * Holds app-wide helpers kept in one companion object. They check a display name against an
 * allowed character set, and pick the English or Chinese agreement and policy documents from the
 * current language. They also turn the policy sentence into two tappable links through
 * DisplayUtils.getClickSpanForHyperText, and format a locale. The remaining helpers check whether
 * one package is installed and keep a server time stamp that lives only in memory.
 */
package com.mivarex.bsaccount.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.mivarex.bsaccount.R
import com.blankj.utilcode.util.AppUtils
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class CommonUtil {
    companion object {
        private var regEx = "[^a-zA-Z0-9_\\u4E00-\\u9FA5]"
        private val p: Pattern = Pattern.compile(regEx)
        /**
         * Replaces every character that is not a letter, digit, underscore or CJK ideograph with a
         * space, then compares the trimmed result with the input. A true result means a forbidden
         * character was found. For example, "a-b" becomes "a b" and returns true. "张三_1" is
         * unchanged and returns false, and an empty string also returns false. A space inside the
         * name, as in "a b", survives both the replace and the trim and returns false. A leading
         * or trailing space is trimmed away and returns true.
         */
        fun checkNameCharacter(str:String):Boolean {
            val m:Matcher = p.matcher(str)
            val temp = m.replaceAll(" ")
            if(str == temp.trim()) {
                return false
            }else {
                return true
            }
        }
        /**
         * Returns the en_US variant of the agreement document when LanguageUtils reports an
         * English locale, and the zh_CN variant in every other case.
         */
        fun getUserAgreementUrl(context: Context):String{
            return if(LanguageUtils.isEnLocale(context)){
                return "https://docs.vendor.example/res/doc/eula_account.html?region=default&lang=en_US"
            }else{
                return "https://docs.vendor.example/res/doc/eula_account.html?region=default&lang=zh_CN"
            }
        }
        fun getPrivacyPolicyUrl(context: Context):String{
            return if(LanguageUtils.isEnLocale(context)){
                return "https://docs.vendor.example/res/doc/privacy_account.html?region=default&lang=en_US"
            }else{
                return "https://docs.vendor.example/res/doc/privacy_account.html?region=default&lang=zh_CN"
            }
        }
        /**
         * Joins language and country with an underscore when a country is present. For example, en
         * and US give "en_US", and a bare en gives "en".
         */
        fun getLocaleString(locale: Locale):String{
            var language = locale.language
            val country = locale.country
            if (!TextUtils.isEmpty(country)) {
                language = String.format("%s_%s", language, country)
            }
            return language
        }
        /**
         * Span offsets are hard-coded character positions inside R.string.policy. They are 22–37
         * and 41–55 for English, and 12–16 and 17–21 otherwise. Any change to that string's text
         * must move these numbers, and offsets past its length make setSpan throw.
         * LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
         * hides the press background.
         */
        fun setUserAgreementTextView(activity: Activity,textView: TextView){
            val ss = SpannableString(activity.getString(R.string.policy))
            val userAgreement = getUserAgreementUrl(activity)
            val privacyPolicy = getPrivacyPolicyUrl(activity)
            if (LanguageUtils.isEnLocale(activity)){
                // spans over the user agreement and privacy policy titles
                ss.setSpan(
                    DisplayUtils.getClickSpanForHyperText(activity, userAgreement),
                    22, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                        DisplayUtils.getClickSpanForHyperText(activity, privacyPolicy),
                        41, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }else{
                ss.setSpan(
                        DisplayUtils.getClickSpanForHyperText(activity, userAgreement),
                        12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                        DisplayUtils.getClickSpanForHyperText(activity, privacyPolicy),
                        17, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = ss
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        }


        /**
         * Returns whether the package "com.mivarex.account" is installed on the device.
         */
        fun showXiaomiLoginEntry():Boolean{
            return AppUtils.isAppInstalled("com.mivarex.account")
        }
        /**
         * Starts empty and is kept only in this process's memory. It is never persisted, so it is
         * lost when the process ends.
         */
        private  var servertime: String = ""
        fun setServerTimeStamp(time: String){
            servertime = time
        }
        fun getServerTimeStamp():String{
            return servertime
        }
    }
}
