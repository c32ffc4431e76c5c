/*
 * Turns device minute offsets and date bytes into epoch milliseconds and range-checks health
 * readings.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.ext.cleanDay

import java.util.Calendar

object BtSendUtil {

	fun getDeviation(deviation: Int): Long {
		val realDeviataion = deviation.toLong() * 60
		// 0点 加上 col偏移值
		return System.currentTimeMillis().cleanDay() + realDeviataion * 1000
	}


	fun checkArray(bytes: ByteArray?, itemLeight: Int): Boolean {
		if (null == bytes) return false
		// Null input fails, and an itemLeight of zero throws ArithmeticException.
		return 0 == bytes.size % itemLeight
	}


	fun getSleepTimeLong(bytes: ByteArray, deviation: Long): Long {
		val calendar = Calendar.getInstance()
		// Builds local midnight of the year, month and day bytes before adding the minute offset.
		calendar.set(
			2000 + bytes[0],
			bytes[1] - 1,
			bytes[2].toInt(),
			0,
			0,
			0
		)
		calendar[Calendar.MILLISECOND] = 0
		// 当天0点时间戳 + cos偏移值

		return calendar.timeInMillis + deviation * 60 * 1000
	}

	/**
	 * 获取偏移后的时间戳
	 *
	 * @param deviation   分钟
	 * @param currentLong 当前date 0时 时间戳
	 */
	fun getSleepTimeLong(deviation: Int, currentLong: Long): Long {
		// Offsets above 540 minutes are read as the evening before currentLong: 1380 minutes gives
		// currentLong minus one hour, while 300 gives currentLong plus five hours.
		return if (deviation > 9 * 60)
			currentLong + deviation.toLong() * 60000 - 24 * 60 * 60 * 1000
		else
			currentLong + deviation.toLong() * 60 * 1000
	}


	fun isAvailBo(bo: Int): Boolean {
		return bo in 1..100
	}

	fun isAvailHr(hr: Int): Boolean {
		return hr in 1..220
	}

	fun isAvailPre(pre: Int): Boolean {
		return pre in 1..99
	}


}
