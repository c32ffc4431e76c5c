/*
 * Wraps watch settings and commands sent through AizoBtCommend. Each public call first checks the
 * connection and, except unbind and reset, a watchConfig feature flag, then sends a request with
 * requestHex and reads the reply bytes. Getters fall back to 1, and setters to false, when the
 * watch is disconnected or unsupported or the reply is too short. sendContact hands Jieli watches
 * to WatchManager and otherwise sends each byte array built by AizoComHelp.
 */
package com.obdevex.aizo.help

import android.content.Context
import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.isJieli
import com.obdevex.aizo.sdk.WatchManager
import com.obdevex.aizo.sdk.bean.ContactInfo
import java.io.UnsupportedEncodingException

class DeviceBeHelp(val aizoBtCommend: AizoBtCommend): BaseBeHelp(aizoBtCommend) {

    /**
     * 设置找手表
     * */
    fun startFindWatch() {
        if (aizoBtCommend.isConnect) {
            // A null watchConfig counts as unsupported, so nothing is sent.
            if (aizoBtCommend.watchConfig?.findWatch == true) {
                aizoBtCommend.requestHex(byteArrayOf())
            }
        }
    }

    fun stopFindWatch() {
        if (aizoBtCommend.isConnect) {
            if (aizoBtCommend.watchConfig?.findWatch == true) {
                aizoBtCommend.requestHex(byteArrayOf())
            }
        }
    }

    /**
     * 同步联系人
     * */
    @Throws(UnsupportedEncodingException::class)
    suspend fun sendContact(context: Context, contactList: List<ContactInfo>): Boolean {
       // Jieli watches skip the byte-array path and return WatchManager's result, after the same
       // connection and contact checks.
       if(aizoBtCommend.watchAbout?.isJieli() == true) {
           return if (aizoBtCommend.isConnect) {
               if (aizoBtCommend.watchConfig?.contact == true) {
                   WatchManager.getInstance().sendContact(context, contactList)
               } else false
           } else false
       }
        return if (aizoBtCommend.isConnect) {
            if (aizoBtCommend.watchConfig?.contact == true) {
                // Caps the list at switchConfig.contactCount, or 10 when absent; e.g. 25 contacts
                // with no switchConfig sends only the first 10.
                val contacts = contactList.take(aizoBtCommend.switchConfig?.contactCount ?:10)
                val contactArray = AizoComHelp.getContactByteArrayList(contacts)
                contactArray.forEach { bs ->
                    val result = aizoBtCommend.requestHex(bs, byteArrayOf())
                    // A reply is accepted only with at least 4 bytes and byte 3 equal to 1;
                    // anything else, null included, returns false at once, so later arrays are
                    // never sent.
                    if (result != null && result.size > 3 && result[3].toInt() == 1) {

                    } else {
                        return@sendContact false
                    }

                }
                return true
            } else false
        } else false
    }

    /**
     * 获取温度单位
     * */
     fun getTemperatureType(): Int {
        return if (aizoBtCommend.isConnect) {

            if (aizoBtCommend.watchConfig?.tempSet == true) {
                val result = aizoBtCommend.requestHex(byteArrayOf(), byteArrayOf())
                // Byte 2 of the reply is the unit; a null reply or one of 2 bytes or fewer gives
                // 1.
                if (result != null && result.size > 2) result[2].toInt() else 1
            } else 1
        } else 1
    }
    /**
     * 设置温度单位
     * */
     fun setTemperatureType(type: Int): Boolean {
        return if (aizoBtCommend.isConnect) {
            // Checked only after the connection test, so a disconnected watch and an invalid type
            // both give false.
            if(type !=1 && type !=2) return false
            if (aizoBtCommend.watchConfig?.tempSet == true) {
                // The type is the third byte after 0x22, 0x03; success needs reply byte 2 equal to
                // 1.
                val byteArray = byteArrayOf(0x22,0x03,type.toByte())
                val result = aizoBtCommend.requestHex(byteArray, byteArrayOf())
                (result != null && result.size > 2) && (result[2].toInt() == 1)
            } else false
        } else false
    }
    /**
     * 获取时间格式
     * */
     fun getTimeBinary(): Int {
        return if (aizoBtCommend.isConnect) {

            if (aizoBtCommend.watchConfig?.timeSet == true) {
                val result = aizoBtCommend.requestHex(byteArrayOf(), byteArrayOf())
                // Same fallback as the temperature getter: short or null replies give 1.
                if (result != null && result.size > 2) result[2].toInt() else 1
            } else 1
        } else 1
    }
    /**
     * 设置时间格式
     * */
     fun setTimeBinary(binary: Int): Boolean {
        return if (aizoBtCommend.isConnect) {
            if(binary !=1 && binary !=2) return false
            if (aizoBtCommend.watchConfig?.timeSet == true) {
                // Same layout as the temperature setter, with 0x05 as the second byte.
                val byteArray = byteArrayOf(0x22,0x05,binary.toByte())
                val result = aizoBtCommend.requestHex(byteArray, byteArrayOf())
                (result != null && result.size > 2) && (result[2].toInt() == 1)
            } else false
        } else false
    }
    /**
     * 解除绑定设备
     * */
     fun unbindDevice(): Boolean {
        // Sends command type 2 through commendWatch.
        return commendWatch(2)
    }
    /**
     * 设置恢复出厂设置
     * */
     fun resetDevice(): Boolean {
        // Sends command type 1 through commendWatch.
        return commendWatch(1)
    }

    private fun commendWatch(type: Int): Boolean {

        if (!aizoBtCommend.isConnect) {
            return false
        }
        // The type follows 0x10, 0x09; no feature flag is checked here.
        val click = byteArrayOf(0x10,0x09,type.toByte())
        val result = aizoBtCommend.requestHex(click, byteArrayOf())
        // Any non-null reply counts as success; its bytes are not inspected.
        return  (result != null)
    }
}
