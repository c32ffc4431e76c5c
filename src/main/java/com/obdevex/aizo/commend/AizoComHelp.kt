/*
 * Builds the byte frames sent to the device: bind requests, info and step queries, dial switching,
 * file and OTA chunks, ANCS notifications and batched contact lists. Each builder starts with a
 * fixed command header, encodes numeric fields with toByteBig or toByteSmall, and joins the parts
 * with ByteUtil.concatAll. Query frames pass through getCommod, which appends the current time
 * bytes. The object holds no state, so its methods can be called in any order.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.ext.UF8
import com.obdevex.aizo.ext.subStringByByte
import com.obdevex.aizo.ext.toByteArraryByByte
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toByteSmall
import com.obdevex.aizo.sdk.bean.ContactInfo
import com.obdevex.aizo.util.AizoComUtil
import com.obdevex.aizo.util.AizoUtil
import com.obdevex.aizo.util.ByteUtil
import com.obdevex.aizo.util.CoPackage
import com.obdevex.aizo.util.UdidUtil

import java.io.UnsupportedEncodingException

object AizoComHelp {
    /**
     * Attribute ids that prefix each ANCS field built by getContentBytes; the content field uses
     * 3.
     */
    private const val APPID: Byte = 0x00
    private const val TITLE: Byte = 0x01
    private const val CONTENT: Byte = 0x03

    /**
     * Aizo绑定
     */
    fun getBindRequest(compId: String, timeArray: ByteArray): ByteArray {
        // The third header byte is an encryption flag: 1 when AizoComUtil.isNeedEncryption(compId)
        // is true, else 0.
        val packageHead =
            byteArrayOf(0x30, 0x30, if (AizoComUtil.isNeedEncryption(compId)) 1 else 0)
        val bindData = timeArray
        // Time zone, language and ROM are each written as a single byte.
        val timeZoneData = toByteBig(AizoUtil.getTimeZone(), 1)
        val languageData = toByteBig(AizoUtil.getLanguage(), 1)
        val rom = toByteBig(AizoUtil.getRom(), 1)
        val tokenData = UdidUtil.getUniqueId().toByteArray()
        // The version text is delimited by ';' and carries compId, with no length prefix.
        val versionData = ";2.0.2;${compId};".toByteArray()
        val bindList = arrayOf(
                bindData, timeZoneData, languageData, rom,
                tokenData, versionData
        )
        // The fields are joined in a fixed order with no lengths, so the receiver must split them
        // by position and by the ';' markers.
        return ByteUtil.concatAll(packageHead, *bindList)
    }

    /**
     * Aizo设备信息
     */
    fun getWatchInfo(content: Byte): ByteArray {
        // The third byte selects which device info to query; getCommod then appends the time.
        val packageHead = byteArrayOf(0x38, 0x38, content)
        return getCommod(*packageHead)
    }

    /**
     * Appends the current time bytes after the given command bytes.
     */
    fun getCommod(vararg cmd: Byte): ByteArray {
        val timeByteArray = AizoComUtil.getTimeByte()
        return ByteUtil.concatAll(cmd, timeByteArray)
    }

    fun switchWatchDials(dialId: String): ByteArray {
        val packageHead = byteArrayOf(0x10, 0x31)
        val dial = dialId.toByteArray()
        return ByteUtil.concatAll(packageHead, dial)
    }

    fun getWatchDials(): ByteArray {
        // Unlike getCommod, this query carries no timestamp.
        return byteArrayOf(0x10, 0x27)
    }

    /**
     * 构建基础文件传输命令头
     */
    fun getFileCommodHeadArray(cmd: ByteArray): ByteArray {
        return ByteUtil.concatAll(cmd, AizoComUtil.getTimeByte())
    }

    /**
     *
     * ############发送文件·单包头############
     *       byte    	[0···1]     []          ，文件包头，丰沛文件为!!
     * 		 int	    [2···5]	    []          ，总数据包大小
     *       int     [6··9]	    []          ，本次数据包位置
     *   	 byte	 [10]    	[2,1B]		，后面Payload数据长度
     *       byte	 [11···]  	[2,##]		，RAW储存传输的文件
     */
    fun sendFile(byteArray: ByteArray, current: Int, total: Int): ByteArray {

        // The one-byte length field limits a chunk to 255 bytes. Example: a 20-byte chunk with
        // current 40 and total 1000 gives 21 21, 00 00 03 E8, 00 00 00 28, 14, then the 20 bytes.
        val packageHead = byteArrayOf(0x21, 0x21)
        val sizeData = toByteBig(total, 4)
        val currentData = toByteBig(current, 4)
        val sendDataSize = toByteBig(byteArray.size, 1)
        val datas = arrayOf(
                sizeData, currentData, sendDataSize,
                byteArray
        )
        return ByteUtil.concatAll(packageHead, *datas)
    }

    fun senBigFile(byteArray: ByteArray, current: Int, total: Int): ByteArray {
        // Same layout as sendFile, but with a 0x2A header and a two-byte length, so a chunk can be
        // up to 65535 bytes.
        val packageHead = byteArrayOf(0x21, 0x2A)
        val sizeData = toByteBig(total, 4)
        val currentData = toByteBig(current, 4)
        val sendData = toByteBig(byteArray.size, 2)
        val datas = arrayOf(sizeData, currentData, sendData, byteArray)
        return ByteUtil.concatAll(packageHead, *datas)
    }

    fun getSendOtaByteArray(
            versionCode: Int, byteArray: ByteArray, current: Int, total: Int, crc: ByteArray? = null
    ): ByteArray {
        // Version 1 frames the chunk and wraps it with CoPackage.getPkgHex; any other version
        // returns the raw bytes.
        return when (versionCode) {
            1 -> {
                var send = senBigFile(byteArray, current, total)
                CoPackage.getPkgHex(send)
            }
            else -> {
                byteArray
            }
        }
    }

    /**
     * 获取步数信息
     */
    fun getStepInfo(): ByteArray {
        return getCommod(0x33, 0x33)
    }

    /**
     * 获取标题及长度
     */
    fun getContentBytes(attributeId: Byte, content: String): ByteArray {
        val packageHead = byteArrayOf(attributeId)
        val contentData = content.toByteArray()
        // The length counts UTF-8 bytes, not characters, and is written low byte first: title "Hi"
        // gives 01 02 00 48 69.
        val sizeData = toByteSmall(contentData.size, 2)
        return ByteUtil.concatAll(packageHead, sizeData, contentData)
    }

    /**
     * 构造ANCS信息
     */
    fun getAncsBytes(appid: String, title: String, content: String, writeMaxMtu: Int): ByteArray {
        val packageHead = byteArrayOf(0x01, 0x01, 0x02, 0x03, 0x04)
        //内容= ATT_ID + ATT_LEN + Content(dat)
        val tempAppid = getContentBytes(APPID, appid)
        val tempTitle = getContentBytes(TITLE, title)
        var con = content

        // This is the byte budget left for the content. Example: an MTU of 180, a 13-byte appid
        // field and an 8-byte title field leave 180-5-13-8-15 = 139 bytes, so longer content is
        // cut to 139 bytes.
        val result = writeMaxMtu - 5 - tempAppid.size - tempTitle.size - 15
        if (result < con.toByteArray().size) {
            try {
                con = con.subStringByByte(UF8(), result)
            } catch (e: UnsupportedEncodingException) {
            }
        }
        val tempContent = getContentBytes(CONTENT, con)
        return ByteUtil.concatAll(packageHead, tempAppid, tempTitle, tempContent)
    }


    /**
     * 联系人
     */
    @Throws(UnsupportedEncodingException::class)
    fun getContactByteArrayList(contactInfoList: List<ContactInfo>): ArrayList<ByteArray> {
        val contactList: ArrayList<ByteArray> = ArrayList()
        // The count is stored as one byte, so 300 contacts wraps to 44.
        var conCount = contactInfoList.size.toByte()
        // Bytes 3 and 4 are overwritten below with the packet total and a 1-based packet index.
        var packageHead = byteArrayOf(0x23, 0x12, conCount, 0x00, 0x01)
        val linkData = ";".toByteArray()
        if (contactInfoList.isNotEmpty()) {
            contactInfoList.forEachIndexed { i, contactInfo ->
                val nameCache =
                    contactInfo.name.toByteArraryByByte(UF8(), 40)
                val numberCache = contactInfo.number.toByteArray()
                val contactTotal = ByteUtil.concatAll(nameCache, linkData, numberCache)
                // Packing works like this: a new packet starts when the current one would exceed
                // 210 bytes; otherwise the entry is appended after ';'. Example: with two 100-byte
                // entries, the first packet holds 105 bytes, and 105+100 ≤ 210 merges them to 206.
                if (contactList.isEmpty()) {
                    contactList.add(ByteUtil.concatAll(packageHead, contactTotal))
                } else if ((contactList.last().size + contactTotal.size) > 210) {
                    contactList.add(ByteUtil.concatAll(packageHead, contactTotal))
                } else {
                    contactList[contactList.lastIndex] =
                        ByteUtil.concatAll(contactList.last(), linkData, contactTotal)
                }
            }
            // Each packet starts with the 5-byte header, so indexes 3 and 4 always fall inside the
            // header.
            val packageTotal = contactList.size.toByte()
            contactList.forEachIndexed { index, bytes ->
                bytes[3] = packageTotal
                bytes[4] = (index + 1).toByte()
            }
            return contactList
        }
        // An empty list yields one header-only packet with count 0, total 0 and index 1.
        contactList.add(packageHead)
        return contactList
    }
}
