/*
 * Frames an outgoing payload as length, info header, sequence position, payload, and then the
 * CRC16 of the payload.
 */
package com.obdevex.aizo.util

import com.obdevex.aizo.ext.sequCopy
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteString
import com.obdevex.aizo.ext.toBytes

internal object CoPackage {


	/**
	 * 获得待传输的下发包,包含head 和 fcs
	 */
	fun getPkgHex(bytes: ByteArray): ByteArray {
		// Uses a fixed type of 1, with sequence position, package type and ack all set to 0.
		return addHeadFootHex(bytes, 1, 0, 0, 0)
	}

	/**
	 * 添加头尾
	 */
	private fun addHeadFootHex(
		allData: ByteArray,
		type: Int,
		snPosi: Int,
		packageType: Int,
		ack: Int
	): ByteArray {
		val res = Array(5) { byteArrayOf() }
		val reserves = 2.toByteString(2) + 0.toByteString(2)
		val _info =
			(reserves + AizoBeConfig.bleVer.toByteString(4) + type.toByteString(2) +
					ack.toByteString(1) + packageType.toByteString(2) + 0.toByteString(3)).toBytes()
		val _snPosi = snPosi.toByteBig(2)
		val _fcs = CRC16.crc16Byte(allData)
		// The length counts only the payload and CRC bytes, leaving out the header and position
		// fields.
		val _pkgId = (allData.size + _fcs.size).toByteBig(2)

		res[0] = _pkgId
		res[1] = _info
		res[2] = _snPosi
		res[3] = allData
		res[4] = _fcs
		// result is sized to the sum of the five parts, which sequCopy writes in array order.
		val result = ByteArray(_pkgId.size + _info.size + _snPosi.size + allData.size + _fcs.size)
		res.sequCopy(result)
		return result

	}


}
