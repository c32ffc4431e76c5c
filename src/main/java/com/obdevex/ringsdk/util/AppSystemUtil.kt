package com.obdevex.ringsdk.util

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import com.obdevex.aizo.ext.divApp
import com.obdevex.ringsdk.ext.logBx
import java.util.Locale

object AppSystemUtil {

    /**
     * The first entry in the list is the user's primary locale. Configuration.getLocales needs API
     * 24.
     */
    fun getLocale(config: Configuration): Locale = config.locales[0]

    /**
     * 获取当前系统语言，中文时区分繁体ZHT与简体ZHS
     */
    fun getLanguage(): String {
        val locale = getLocale(Resources.getSystem().configuration)
        var language = locale.language
        logBx("当前语言：${locale.language}，当前国家：${locale.country}, 语言Tag：${Locale.getDefault().toLanguageTag()}")
        // The language comes from the system configuration, but Hant detection uses the app
        // default locale's tag, so the two sources can differ.
        if(language.equals("ZH", true)){
            val languageTag = Locale.getDefault().toLanguageTag()
            // A tag containing the Hant script maps to ZHT. Every other Chinese variant maps to
            // ZHS.
            language = if(languageTag.contains("Hant", true)){
                //中文繁体
                "ZHT"
            }else{
                //中文简体
                "ZHS"
            }

        }
        return language
    }

    fun getCountry(): String {
        val locale = getLocale(Resources.getSystem().configuration)
        return locale.country
    }

    /**
     * 获取手机厂商名称
     */
    fun getManufacturer(): String {
        // Uppercasing with the default locale is locale-sensitive. Under Turkish, for example, "i"
        // becomes dotted "İ".
        return Build.MANUFACTURER.uppercase(Locale.getDefault())
    }

    /**
     * 获取Android版本
     */
    fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * 获取宽与高的比例
     * @param width Int 宽度
     * @param height Int 高度
     * @return Double 比例
     */
    fun getWidthScale(width: Int, height: Int): Double = (width.divApp(height.toDouble()) * 1)

    /**
     * 获取对应比例 适配之后的高度
     * @param width Int 新的宽度
     * @param widthScale Double 比例
     * @return Int 适配之后的高度
     */
    fun getHeight(width: Int, widthScale: Double): Int = width.divApp(widthScale).toInt()

    /**
     * 适应高度
     * @param width Int 宽度
     * @param height Int 高度
     * @param afterWidth Int 适配之后的宽度
     * @return Int 适配之后的高度
     */
    fun getScaleAftHeight(width: Int, height: Int, afterWidth: Int): Int =
        getHeight(afterWidth, getWidthScale(width, height))

}
