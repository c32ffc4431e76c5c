package com.obdevex.aizo.sdk.util

import com.obdevex.aizo.base.AizoProvider
import java.io.File

/**
 * Where watch-face files lie on the phone (one folder per face id), and the ids of faces the user
 * made (DIY): "diy<style>_<time>" on the phone, "diy<style>" on the watch, which keeps one DIY face
 * per style.
 */
object LibDialUtil {
    private const val DIY = "diy"

    fun getDailFilePath(dialId: String): String =
        File(AizoProvider.context.filesDir, "dial/$dialId").absolutePath

    fun isDiyDailId(dialId: String): Boolean = dialId.startsWith(DIY, true)

    fun getWatchDiyDailId(dialId: String): String = dialId.substringBefore('_')

    fun newDiyDailId(style: Int): String = "$DIY${style}_${System.currentTimeMillis()}"
}
