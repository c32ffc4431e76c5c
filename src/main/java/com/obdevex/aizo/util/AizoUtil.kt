package com.obdevex.aizo.util

import android.os.Build

import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ext.divApp

import java.util.Locale
import java.util.TimeZone

object AizoUtil {

	/**
	 * 获取宽高比
	 * @param width Int
	 * @param height Int
	 * @return Double
	 */
	fun getWidthScale(width: Int, height: Int): Double = width.divApp(height.toDouble()) * 1.0

	/**
	 * 计算给定宽度以及宽高比时的高度
	 * @param width Int
	 * @param widthScale Double
	 * @return Int
	 */
	fun getHeight(width: Int, widthScale: Double): Int {
		return width.divApp(widthScale).toInt()
	}

	/**
	 * 按照比例设置当前最大宽高比
	 * @param maxWidthSize Int  当前可设置最大宽度
	 * @param maxHeight Int 当前可设置最大高度
	 * @param widthScale Int 设置宽度比例
	 * @param heightScale Int 设置高度比例
	 * @return IntArray ->(width,height)
	 */
	fun getScaleMaxPiex(
		maxWidthSize: Int,
		maxHeight: Int,
		widthScale: Int,
		heightScale: Int
	): IntArray {
		// Exact double comparison, so only identical ratios take the early return.
		val curScale = getWidthScale(widthScale, heightScale)
		val exceptScale = getWidthScale(maxWidthSize, maxHeight)
		if (curScale == exceptScale) {
			return intArrayOf(maxWidthSize, maxHeight)
		}

		var width = maxWidthSize
		var height = maxHeight

		// Only one side is scaled, and toInt() truncates. The limiting side keeps its maximum and
		// the other side is derived from it.
		if (curScale > exceptScale) {
			height = heightScale.divApp(widthScale.toDouble()).times(maxWidthSize).toInt()
		} else {
			width = widthScale.divApp(heightScale.toDouble()).times(maxHeight).toInt()
		}
		return intArrayOf(width, height)
	}

	/**
	 * 获取Assets文件夹的所有文件夹
	 * @param path String
	 * @return List<String>
	 */
	fun getAssetsFolder(path: String): MutableList<String> {
		// A null listing becomes an empty list.
		return AizoProvider.context.assets.list(path)?.toMutableList() ?: mutableListOf()
	}

	/**
	 * 是否存在
	 * @param path String
	 * @return Boolean
	 */
	fun hasAssetsFolder(path: String): Boolean {
		// False when the listing is null and also when it is empty.
		return AizoProvider.context.assets.list(path).run { !this.isNullOrEmpty() }
	}

	fun getRom(): Int {
		// The four listed manufacturers map to 1 to 4, and any other maps to 0.
		return when (Build.MANUFACTURER.lowercase(Locale.getDefault())) {
			"huawei" -> 1
			"xiaomi" -> 2
			"oppo" -> 3
			"vivo" -> 4
			else -> 0
		}
	}

	/**
	 * 0->繁体
	 * 1->英语
	 * 2->俄语
	 */
	fun getLanguage(): Int {
		// TW and HK are checked against the language code, not the country. Russian gives 2, and
		// anything unmatched falls back to 1.
		return when (Locale.getDefault().language.uppercase(Locale.getDefault())) {
			"ZH", "TW", "HK" -> 0
			"RU" -> 2
			else -> 1
		}
	}

	/**
	 * 获取时区
	 * @return Int  时
	 */
	fun getTimeZone(): Int {
		// Whole hours only, since integer division drops partial offsets, e.g. +5:30 gives 5.
		// Daylight saving at the current moment is included.
		return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 60 * 1000)
	}
}
