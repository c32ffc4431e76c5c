/*
 * Joins byte arrays end to end and loads asset files into memory.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.base.AizoProvider
import com.obdevex.aizo.ble.ext.alog

import java.io.InputStream

object ByteUtil {


	/**
	 * byte数组相加
	 *
	 * @param first
	 * @param rest
	 * @return
	 */
	fun concatAll(first: ByteArray, vararg rest: ByteArray): ByteArray {
		var totalLength = first.size
		for (array in rest) {
			totalLength += array.size
		}
		// copyOf pads first with zeros to the full length, so only the rest arrays need copying,
		// each at the running offset.
		val result = first.copyOf(totalLength)
		var offset = first.size
		for (array in rest) {
			System.arraycopy(array, 0, result, offset, array.size)
			offset += array.size
		}
		return result
	}


	/**
	 * 从Assets 读取Bytes
	 *
	 * @param groupPath
	 * @param filename
	 * @return
	 */
	fun readFileFromAssets(groupPath: String?, filename: String): ByteArray? {
		val assetManager = AizoProvider.context.assets
		var ins: InputStream? = null
		var result: ByteArray? = null
		try {
			ins = if (null != groupPath) assetManager.open("$groupPath/$filename") else assetManager.open(
				filename
			)
			// The buffer is sized by available() and filled by one read; any failure is logged and
			// leaves null as the result.
			result = ByteArray(ins!!.available())
			ins.read(result)
		} catch (e: Throwable) {
			e.alog()
		} finally {
			ins?.close()
		}

		return result
	}


}
