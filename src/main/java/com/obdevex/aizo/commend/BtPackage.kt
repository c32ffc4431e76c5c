/*
 * Builds outgoing BLE frames and reassembles incoming ones for the app side of the link. Each
 * outgoing payload is wrapped as a 2-byte big-endian length, a 2-byte bit-packed header, a 2-byte
 * sequence number, the payload and its CRC. The result is then cut by the write MTU into the list
 * a SendPackage carries. setWriteMaxMTU must be given a positive value first, since with an MTU of
 * 0 no frame is built. parse reads the same layout back and keeps an unfinished frame per uuid in
 * uuidBytesList until later notifications complete it.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.bean.BlePkgByte
import com.obdevex.aizo.bean.BlePkgByteCall
import com.obdevex.aizo.bean.SendPackage
import com.obdevex.aizo.ble.ext.alog
import com.obdevex.aizo.ble.ext.alogB
import com.obdevex.aizo.ext.binaryToInt
import com.obdevex.aizo.ext.sequCopy
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toBinaryString
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteString
import com.obdevex.aizo.ext.toBytes
import com.obdevex.aizo.ext.toHex
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.aizo.util.AizoBeConfig
import com.obdevex.aizo.util.CRC16
import java.util.concurrent.ConcurrentHashMap

class BtPackage {
    private var writeMaxMTU: Int = 0
    /**
     * Frames still being received, keyed by uuid; parse removes the entry on each continuation and
     * puts it back only while more bytes are expected.
     */
    private val uuidBytesList = ConcurrentHashMap<String, BlePkgByte>()

    /**
     * Subtracted from the MTU to give useLength, the payload room left in one frame.
     */
    val CONTENT_OTHER_MAX = 8 //帧头+帧尾+sn

    private val SERVER = 1 //服务器
    private val APP = 2 //app

    //数据报文类型第一位
    private val PKG_SINGLE = 0 //单包

    private val PKG_MULTIPLE = 1 //多包
    private val PKG_ACK = 2 //ACK,可单可多
    private val PKG_HEART_RAET = 3//3为心跳数据

    private val RFU_VAL = 0 //head frame 中的3位备用

    private val TERMINAL = 0 //手机

    private val BLE_VERISON = 2 //ble version

    private val ACK_VAL = 0 //是否需要ACK回复0为不需要，1为需要

    private val maxSn by lazy {
        0xFFFF //sn占2字节
    }
    /**************软件定义****************/
    var sn = 0
        get() {
            // Every read hands out the current value and then advances it, so each builder that
            // reads sn consumes one number. After 0xFFFF is handed out the field holds 0x10000,
            // and the next read resets it and returns 0, keeping values within the 2-byte field.
            if (field > maxSn)
                field = 0
            return field++
        }
        private set

    /**
     * Drops every partly received frame and restarts numbering, so the next read of sn returns 0.
     */
    fun clean() {
        if (uuidBytesList.isNotEmpty()) {
            uuidBytesList.keys.forEach {
                val list = uuidBytesList[it]
                if (list == null || (list is List<*> && list.isEmpty()))
                    uuidBytesList[it]!!.clean()
            }
            uuidBytesList.clear()
        }
        sn = 0
    }

    fun setWriteMaxMTU(writeMaxMTU: Int) {
        // A negative MTU is stored as 0, which makes getPkgRealHex build nothing until a positive
        // value is set.
        this.writeMaxMTU = if (writeMaxMTU < 0) 0 else writeMaxMTU
    }

    fun getWriteMaxMtu(): Int {
        return writeMaxMTU
    }

    /**
     * Example: an MTU of 20 leaves 12 bytes of payload.
     */
    private val useLength: Int
        get() = writeMaxMTU - CONTENT_OTHER_MAX

    fun getPkg(content: String): SendPackage? {
        return getPkg(content, 0)
    }

    /**
     * 获取数据包
     */
    fun getPkg(content: String, ack: Int): SendPackage? {
        return getPkg(content, PKG_SINGLE, sn, ack)
    }

    fun getPkg(content: String, packageType: Int, snPosi: Int, ack: Int): SendPackage? {
        try {
            val bytes = content.toByteArray(BtPackageConfig.CHAR_SET)
            // An oversized payload is only logged; the frame is still built and later cut into
            // several MTU-sized pieces.
            if (bytes == null || bytes.size > useLength)
                alogB("BLE发送数据量超出最大MUT")
            // Strings go out with communication type 0 and byte arrays with type 1. Int.MIN_VALUE
            // means no raw hex type, so the full frame is built.
            val pkg = getPkg(bytes, 0, packageType, snPosi, ack, Int.MIN_VALUE) ?: return null
            return SendPackage(pkg, snPosi)
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }


    /**
     * Builds one unsplit frame with type 1 and no ACK request, skipping the MTU checks and the
     * two-byte header check of getPkgRealHex; it still consumes a sequence number.
     */
    fun getPkgHex(bytes: ByteArray): ByteArray? {
        return addHeadFootHex(bytes, 1, sn, PKG_SINGLE, ACK_VAL)
    }

    /**
     * 获取数据包
     */
    fun getPkg(bytes: ByteArray): SendPackage? {
        return getPkg(bytes, 0)
    }

    fun getPkg(bytes: ByteArray, ack: Int, hexType: Int = Int.MIN_VALUE): SendPackage? {
        return getPkg(bytes, PKG_SINGLE, sn, ack, hexType)
    }

    fun getPkg(bytes: ByteArray, packageType: Int, snPosi: Int, ack: Int, hexType: Int = Int.MIN_VALUE): SendPackage? {
        try {
            if (bytes.size > useLength)
                alogB("BLE发送数据量超出最大MUT")
            val pkg = getPkg(bytes, 1, packageType, snPosi, ack, hexType) ?: return null
            return SendPackage(pkg, snPosi)
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }

    /**
     * Wraps the bytes unchanged as a single piece with no header or CRC, though it still consumes
     * a sequence number.
     */
    fun getAncs(bytes: ByteArray): SendPackage {
        val list = mutableListOf<ByteArray>()
        list.add(bytes)
        return SendPackage(list, sn)
    }

    //计算各包类型
    private fun getPkg(allData: ByteArray?, type: Int, packageType: Int, snPosi: Int, ack: Int, hexType: Int): List<ByteArray>? {
        return getPkgRealList(allData, type, snPosi, packageType, ack, hexType)
    }

    private fun getPkgRealList(allData: ByteArray?, type: Int, snPosi: Int, packageType: Int, ack: Int, hexType: Int): List<ByteArray>? {
        try {
            val byteAll = getPkgRealHex(allData, type, snPosi, packageType, ack, hexType)
            if (byteAll != null)
                // The whole frame, length field included, is cut by writeMaxMTU, so only the first
                // piece starts with the header.
                return byteAll.split(writeMaxMTU)
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }

    private fun getPkgRealHex(allData: ByteArray?, type: Int, snPosi: Int, packageType: Int, ack: Int, hexType: Int): ByteArray? {
        try {
            // No frame is built without a positive MTU, a non-empty payload and some room left
            // after the framing bytes.
            if (allData == null || writeMaxMTU <= 0) return null
            val maxLength = useLength
            if (allData.isEmpty() || maxLength <= 0) return null

            //已指定类型时原样发送
            if (hexType != Int.MIN_VALUE) return allData
            // The header is written as 16 binary digits: sender 2, terminal 2, version 4, type 2,
            // ack 1, package type 2, reserved 3, the same bit positions parse reads. With bleVer
            // 2, type 1, no ACK and a single package this gives 10 00 0010 01 0 00 000, that is
            // 0x82 0x40.
            val head = (APP.toByteString(2) + //0 发送方标识
                    TERMINAL.toByteString(2) +  //1 发送方终端型号
                    AizoBeConfig.bleVer.toByteString(4) + //2 指示本字段消息通信的版本号
                    type.toByteString(2) + //3 指示本字段消息通信的通信类型A。

                    ack.toByteString(1) + /////4 接收端决策使用

                    packageType.toByteString(2) + //5
                    RFU_VAL.toByteString(3))
            val data = head.toBytes() ?: return null //6
            // Only a header of exactly two bytes is accepted.
            if (data.size != 2) return null
            val spn = snPosi.toByteBig(2) //7
            val crc = CRC16.crc16Byte(allData)
            // Counts payload plus CRC, not the 6 bytes in front; 10 payload bytes with a 2-byte
            // CRC give 0x00 0x0C.
            val length = (allData.size + crc.size).toByteBig(2)//8，最大的2字节
            val result = ByteArray(length.size + data.size + spn.size + allData.size + crc.size)
            // Copies the parts back to back into result in this order: length, header, sequence
            // number, payload, CRC.
            arrayOf(length, data, spn, allData, crc).sequCopy(result)
            return result
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }

    private fun addHeadFootHex(allData: ByteArray, type: Int, snPosi: Int, packageType: Int, ack:Int): ByteArray? {

        val head = (APP.toByteString(2) + //0 发送方标识
                TERMINAL.toByteString(2) +  //1 发送方终端型号
                AizoBeConfig.bleVer.toByteString(4) + //2 指示本字段消息通信的版本号
                type.toByteString(2) + //3 指示本字段消息通信的通信类型A。

                ack.toByteString(1) + /////4 接收端决策使用

                packageType.toByteString(2) + //5
                RFU_VAL.toByteString(3))//6
        val data = head.toBytes()
        val spn = snPosi.toByteBig(2) //7
        val crc = CRC16.crc16Byte(allData)
        val length = (allData.size + crc.size).toByteBig(2)//8，最大的2字节

        val result = ByteArray(length.size + data.size + spn.size + allData.size + crc.size)
        arrayOf(length, data, spn, allData, crc).sequCopy(result)
        return result
    }

    /**
     * 接收端解析
     */
    @Synchronized
    fun parse(uuid: String, dataValue: ByteArray): BlePkgByteCall? {
        // Synchronized because notifications for all uuids share uuidBytesList. Returns null while
        // a frame is incomplete, for heartbeat or multi-package frames and on errors. Otherwise it
        // returns a BlePkgByteCall holding either the finished package or the nonzero code from
        // close together with the package.
        try {
            if (uuid.isEmpty() || dataValue.isEmpty()) return null
            // A notification on a uuid whose frame is still open carries the next part of that
            // frame, with no header of its own.
            uuidBytesList.remove(uuid)?.let { open ->
                open.add(dataValue)
                if (!open.isOver()) {
                    // If the collected bytes already reach pkgLength while isOver is still false,
                    // the frame is dropped rather than kept.
                    if (open.byteMap.sumOf { it.size } < open.pkgLength) uuidBytesList[uuid] = open
                    return null
                }
                val call = open.close()
                // A close result of 0 means success, so the package is cleaned and handed back;
                // any other code is returned along with the package.
                return if (call == 0) BlePkgByteCall(open.apply { clean() }) else BlePkgByteCall(call, open)
            }

            // Example: a 20-byte notification leaves 14 content bytes, while a notification of 6
            // bytes or fewer yields code 1.
            val contentLen = dataValue.size - 6 //减去：LENGTH + HEAD + SN = 6
            if (contentLen <= 0) return BlePkgByteCall(1)
            //报文解析
            val lists = dataValue.split(intArrayOf(2, 2, 2, contentLen))

            if (lists != null && lists.size == 4) {
                alogB(dataValue.toHex(), "收到蓝牙报文")
                // The first two bytes are the length field, read below as allCount, the number of
                // payload-plus-CRC bytes the frame should hold.
                val crc16 = lists[0] //2
                val head = lists[1] //2
                val sn = lists[2] //2
                val content = lists[3] //data len:dataValue
                //报文类型
                val typeB = head.toBinaryString()
                val type = typeB.substring(8, 10).binaryToInt()

                val ackVal = typeB.substring(10, 11).binaryToInt()

                val pkgType = typeB.substring(11, 13).binaryToInt()
                // Heartbeat and multi-package frames are not assembled here and yield null.
                if(pkgType == PKG_HEART_RAET || pkgType == PKG_MULTIPLE) return null
                val allCount = crc16.toIntBig() //包数总长度
                val data = typeB.substring(0, 2).binaryToInt() //0 发送方标志
                val typeCall = typeB.substring(2, 4).binaryToInt() //1 发送方终端型号
                val version = typeB.substring(4, 8).binaryToInt() //2 指示本字段消息通信的版本号
                val rfuVal = typeB.substring(13, 16).binaryToInt()//备用位
                val blePkgByte = BlePkgByte(data, typeCall, ackVal, version, allCount)
                blePkgByte.type = type
                blePkgByte.sn = sn.toIntBig()
                blePkgByte.add(content ?: return null)
                // A frame that is not complete yet is kept for the next notification on this uuid,
                // and yields null.
                if (content.size < allCount) uuidBytesList[uuid] = blePkgByte
                // Example: a length field of 30 with 14 content bytes is stored, and a later
                // 16-byte notification brings it to 30 through the branch at the top.
                if (blePkgByte.isOver()) {
                    // An ACK request is only logged; no reply is sent from here.
                    if (blePkgByte.ack == 1) {
                        alogB(blePkgByte.sn, "需要回复ACK包, sn=")
                    }
                    val call = blePkgByte.close()
                    return if (call == 0) {
                        blePkgByte.clean()
                        BlePkgByteCall(blePkgByte)
                    } else {
                        BlePkgByteCall(call, blePkgByte)
                    }
                }
            }
        } catch (t: Throwable) {
            t.alog()
        }
        return null
    }


    /**
     * Frames the reply as an ACK-type package that reuses the received sn instead of taking a new
     * one, and itself asks for no ACK; the byte path gives it type 1.
     */
    fun getAckPkg(sn: Int, ackData: ByteArray): SendPackage? {
        return getPkg(ackData, PKG_ACK, sn, ACK_VAL)
    }

    /**
     * Like getAncs, the bytes go out as one unframed piece tagged with the next sequence number.
     */
    fun originalPkg(bytes: ByteArray): SendPackage {
        val list = mutableListOf<ByteArray>()
        list.add(bytes)
        return SendPackage(list, sn)
    }
}
