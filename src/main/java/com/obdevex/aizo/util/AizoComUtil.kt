/*
 * Converts between device time bytes and epoch milliseconds, and checks an id's encryption flag.
 * getTimeByte packs local calendar fields as year, month, day, hour, minute, second; getTimeLong
 * reads that six-byte layout back; encodeTime reorders and offsets such an array into a hex
 * string.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toHex

import java.util.Calendar
import java.util.Locale

object AizoComUtil {


	/**
	 * 是否需要加密
	 * E为结尾表示需要加密
	 */
	fun isNeedEncryption(compId: String): Boolean {
		// An empty compId throws NoSuchElementException from last(); the check ignores case
		// because of uppercase.
		return compId.uppercase(Locale.getDefault()).last() == 'E'
	}

	/**
	 * 传递时间
	 */
	fun getTimeByte(time: Long = System.currentTimeMillis()): ByteArray {
		val res = Array(5) { byteArrayOf() }
		val calendar = Calendar.getInstance()
		calendar.timeInMillis = time
		// The year is stored modulo 100, and the month is shifted from Calendar's zero-based value
		// to 1–12, so getTimeLong adds 2000 and subtracts 1 to undo them.
		val year = (calendar[Calendar.YEAR] % 100).toByteBig(1)
		res[0] = (calendar[Calendar.MONTH] + 1).toByteBig(1)
		res[1] = calendar[Calendar.DAY_OF_MONTH].toByteBig(1)
		res[2] = calendar[Calendar.HOUR_OF_DAY].toByteBig(1)
		res[3] = calendar[Calendar.MINUTE].toByteBig(1)
		res[4] = calendar[Calendar.SECOND].toByteBig(1)
		return ByteUtil.concatAll(year, *res)
	}

	/**
	 * 时间 编码
	 */
	fun encodeTime(timeArrary: ByteArray): String {
		val encodeBufStr = StringBuilder()
		try {
			encodeBufStr.append(
				(timeArrary[1] + 0xa3).toHex()
			)
			encodeBufStr.append(
				(timeArrary[2] + 0x5c).toHex()
			)
			encodeBufStr.append(
				(timeArrary[0] + 0x1e).toHex()
			)
			encodeBufStr.append(
				(timeArrary[5] + 0x9f).toHex()
			)
			encodeBufStr.append(
				(timeArrary[3] + 0x6d).toHex()
			)
			encodeBufStr.append(
				(timeArrary[4] + 0xb7).toHex()
			)
		} catch (e: Throwable) {
			// An array shorter than six bytes throws part way through, so the output keeps the
			// pairs already written and then gets "12".
			encodeBufStr.append("12")
		}

		return encodeBufStr.toString()
	}

	/**
	 * 时间转为时间戳
	 */
	fun getTimeLong(timeByte: ByteArray): Long {
		if (timeByte.size < 6) {
			return 0
		}

		val calendar = Calendar.getInstance()

		calendar.set(
			2000 + timeByte[0],
			timeByte[1] - 1,
			timeByte[2].toInt(),
			timeByte[3].toInt(),
			timeByte[4].toInt(),
			timeByte[5].toInt()
		)
		calendar[Calendar.MILLISECOND] = 0
		return calendar.timeInMillis
	}

}
