/*
 * Formats sizes for display. The String overload turns a byte count into whole MiB with no unit,
 * and the Long overload scales by 1024 into B, KB, MB or G, using the two DecimalFormat helpers
 * for fractions.
 */
package com.mivarex.bsamagent.core.util

import java.text.DecimalFormat

/**
 * 大小格式化工具类
 * */
class SizeUtil {
    companion object {

        /**
         * 转换游戏大小
         * @param sizeString 字符串类型
         * @return string 单位：MiB，sizeString 为 null 时返回空字符串
         * */
        fun getGameSize(sizeString: String?): String {
            var calSize: Long = 0
            if (sizeString == null) {
                return ""
            }
            if (sizeString != "") {
                // shr 20 divides by 1048576 and truncates, so " 5242880 " gives "5". An empty
                // string gives "0", and non-numeric text throws NumberFormatException.
                calSize = sizeString.trim().toLong() shr 20
            }
            return calSize.toString()
        }
        /**
         * 转换文件大小
         * */
        fun getGameSize(size: Long): String {
            if (size < 1024) {
                return "${size}B"
            }
            val kb = size / 1024
            if (kb < 1024) {
                return "${kb}KB"
            }
            // kb is already a whole number, so 1572864 bytes gives kb 1536, mb 1.5 and "1.5MB".
            val mb = kb / 1024.0f
            if (mb < 1024) {
                return formatOneDecimal(mb) + "MB"
            }
            // The "#.##" pattern drops trailing zeros, so mb 2048 prints "2G".
            return formatTwoDecimal(mb / 1024.0f) + "G"
        }
        /**
         * 小数点后一位
         * */
        fun formatOneDecimal(rmb: Float): String{
            val df = DecimalFormat("#.#")
            val yearString = df.format(rmb.toDouble())
            return  yearString
        }
        /**
         * 小数点后两位
         * */
        fun formatTwoDecimal(rmb: Float): String {
            val df = DecimalFormat("#.##")
            val yearString = df.format(rmb.toDouble())
            return  yearString
        }
    }
}
