/*
 * Builds byte payloads for the sedentary, drinking-water, medication, alarm-clock and
 * incoming-call features and sends them through aizoBtCommend.requestHex, turning replies into
 * beans with the parsing extensions. Every method first checks that the device is connected and
 * that the matching watchConfig flag is on; watchConfig is force-unwrapped, so it must be set
 * whenever isConnect is true. Medication reminders and alarms follow one pattern: add, update and
 * delete set a status code (1, 3, 2) and then call a private sender that serializes the whole
 * entry. Add first reads the current list from the device to pick the lowest unused id. Writes
 * count as successful when the reply has more than 8 bytes and byte index 8 equals 1.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.alarmClock
import com.obdevex.aizo.ext.appendToBytes
import com.obdevex.aizo.ext.drinkWater
import com.obdevex.aizo.ext.medicationRemind
import com.obdevex.aizo.ext.sitRemind
import com.obdevex.aizo.ext.toByteBig
import com.obdevex.aizo.ext.toBytesLength
import com.obdevex.ringsdk.ext.toBytesLength
import com.obdevex.aizo.ext.unicodeEncode
import com.obdevex.aizo.sdk.bean.AlarmClock
import com.obdevex.aizo.sdk.bean.DrinkRemind
import com.obdevex.aizo.sdk.bean.MedicationRemind
import com.obdevex.aizo.sdk.bean.SitRemind
import com.obdevex.aizo.util.AizoComUtil

class RemindBeHelp(val aizoBtCommend: AizoBtCommend) : BaseBeHelp(aizoBtCommend) {

    fun getSitRemind(): SitRemind? {
        // Returns null, not an empty bean, when disconnected or when the sedentary feature is off;
        // the reply is parsed by the sitRemind extension and tagged with the device mac.
        return if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.sedentary) {
            aizoBtCommend.requestHex(
                AizoComHelp.getCommod(0x10, 0x16),
                byteArrayOf(0x20, 0x26)).sitRemind(aizoBtCommend.mac)
        } else null
    }

    fun setSitRemind(sitRemind: SitRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.sedentary) {
            // The payload is a list of chunks joined by appendToBytes. Times are minutes of the
            // day split into hour and minute, so a startTime of 570 sends 9 and 30.
            val bytes = ArrayList<ByteArray>()
            bytes.add(byteArrayOf())
            bytes.add((sitRemind.startTime / 60).toByteBig())
            bytes.add((sitRemind.startTime % 60).toByteBig())
            bytes.add((sitRemind.endTime / 60).toByteBig())
            bytes.add((sitRemind.endTime % 60).toByteBig())
            // Two flag bytes follow the times: the do-not-disturb flag first, then the on/off
            // flag.
            bytes.add(byteArrayOf((if (sitRemind.isNotDisturb) 0x01 else 0x00).toByte(),
                (if (sitRemind.isOpen) 0x01 else 0x00).toByte()))
            val results = aizoBtCommend.requestHex(requestParam = bytes.appendToBytes(),
                callBackCmd = byteArrayOf())

            // A null reply or one of 8 bytes or fewer gives false, as does any value other than 1
            // at index 8.
            if (null != results && results.size > 8) {
                if (0x01.toByte() == results[8]) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Gives an empty list, never null, when disconnected, when the feature is off or when the
     * parser returns null.
     */
    fun getMedicationRemind(): MutableList<MedicationRemind> {
        return if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.medicine) {
            aizoBtCommend.requestHex(AizoComHelp.getCommod(0x10, 0x12), byteArrayOf())
                .medicationRemind(aizoBtCommend.mac) ?: mutableListOf()
        } else mutableListOf()
    }

    fun add(medicationRemind: MedicationRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.medicine) {
            medicationRemind.status = 0x01
            val medicationList = getMedicationRemind()
            if (medicationList.isNotEmpty()) {
                // Sorting by id and then scanning for the first gap picks the lowest free id. Ids
                // 1,2,4 give 3, ids 2,3 give 1, and ids 1,2,3 give 4.
                if (medicationList.size > 1) medicationList.sortWith(compareBy { it.remianId })
                // 按编号排序后取第一个空缺的编号
                var reminId = 1
                for (medication in medicationList) {
                    if (medication.remianId == reminId) {
                        reminId++
                    } else break
                }
                medicationRemind.remianId = reminId
            } else medicationRemind.remianId = 1

            return sendMedicationRemind(medicationRemind)
        }
        return false
    }

    fun update(medicationRemind: MedicationRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.medicine) {
            // Update keeps the caller's remianId, so the entry must carry an id already stored on
            // the device.
            medicationRemind.status = 0x03
            return sendMedicationRemind(medicationRemind)
        }
        return false
    }

    fun delete(medicationRemind: MedicationRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.medicine) {
            medicationRemind.status = 0x02
            return sendMedicationRemind(medicationRemind)
        }
        return false
    }

    private fun sendMedicationRemind(medRem: MedicationRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.medicine) {
            val bytes = ArrayList<ByteArray>()
            bytes.add(byteArrayOf())
            // The id is written as a single byte.
            bytes.add(medRem.remianId.toByteBig(1))

            val ffffBytes = byteArrayOf(0xff.toByte(), 0xff.toByte())
            // Always five time slots are written, so the layout stays fixed; missing slots get the
            // 0xFF 0xFF filler. remindTime [480, 1200] sends 8,0 and 20,0, then three filler
            // pairs.
            medRem.remindTime.let { mtime ->
                (0 until 5).forEach { num ->
                    if (!mtime.isNullOrEmpty() && mtime.size > num) {
                        bytes.add((mtime[num] / 60).toByteBig())
                        bytes.add((mtime[num] % 60).toByteBig())
                    } else bytes.add(ffffBytes)
                }
            }

            (if (medRem.cycle == 0) 0x80 else medRem.cycle).let {
                // A cycle of 0 is sent as 0x80; any other cycle value is truncated to one byte.
                bytes.add(byteArrayOf(it.toByte()))
            }

            // The name is unicode-encoded and then fitted to a 32-byte field by toBytesLength.
            bytes.add(medRem.medicationName.unicodeEncode().toBytesLength(32))
            // The trailing status byte tells the device whether this is an add, an update or a
            // delete.
            bytes.add(byteArrayOf(medRem.status.toByte()))

            val results = aizoBtCommend.requestHex(requestParam = bytes.appendToBytes(),
                callBackCmd = byteArrayOf())
            if (null != results && results.size > 8) {
                if (0x01.toByte() == results[8]) {
                    return true
                }
            }
        }
        return false
    }

    fun getDrinkRemind(): DrinkRemind? {
        // Same rule as getSitRemind: null when disconnected or when the drink-water flag is off.
        return if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.drinkWater) {
            aizoBtCommend.requestHex(AizoComHelp.getCommod(0x10, 0x14), byteArrayOf())
                .drinkWater(aizoBtCommend.mac)
        } else null
    }

    fun setDrinkRemind(drinkRemind: DrinkRemind): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.drinkWater) {
            val bytes = ArrayList<ByteArray>()
            bytes.add(byteArrayOf())
            bytes.add((drinkRemind.startTime / 60).toByteBig())
            bytes.add((drinkRemind.startTime % 60).toByteBig())
            bytes.add((drinkRemind.endTime / 60).toByteBig())
            bytes.add((drinkRemind.endTime % 60).toByteBig())
            bytes.add(byteArrayOf((if (drinkRemind.isNotDisturb) 0x01 else 0x00).toByte(),
                (if (drinkRemind.isOpen) 0x01 else 0x00).toByte()))
            val results = aizoBtCommend.requestHex(requestParam = bytes.appendToBytes(),
                callBackCmd = byteArrayOf())

            if (null != results && results.size > 8) {
                if (0x01.toByte() == results[8]) return true
            }
        }
        return false
    }

    /**
     * The three call wrappers differ only in the call state code they pass.
     */
    fun callRinging(name: String, phonenumber: String) {
        sendCallNitifi(1, name, phonenumber)
    }

    fun callOffhook(name: String, phonenumber: String) {
        sendCallNitifi(2, name, phonenumber)
    }

    fun callHangUp(name: String, phonenumber: String) {
        sendCallNitifi(3, name, phonenumber)
    }

    /**
     * callType 呼叫状态：
     * 1-呼叫中
     * 2-接听通话
     * 3-挂断通话
     *
     * name 来电名称
     * number 来电号码
     */
    private fun sendCallNitifi(callType: Int, name: String, number: String) {
        // The request is sent without checking the reply and nothing is returned, so the caller
        // cannot tell whether the notice arrived; nothing is sent when incomingCall is off.
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.incomingCall) {
            val bytes = ArrayList<ByteArray>()
            bytes.add(byteArrayOf())
            bytes.add(callType.toByteBig())
            // The number goes in raw in a 20-byte field, while the name is unicode-encoded into a
            // 32-byte field.
            bytes.add(number.toBytesLength(20))
            bytes.add(name.unicodeEncode().toBytesLength(32))

            aizoBtCommend.requestHex(requestParam = bytes.appendToBytes())
        }
    }

    fun getAlarmClock(): MutableList<AlarmClock> {
        return if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.alarm) {
            aizoBtCommend.requestHex(AizoComHelp.getCommod(0x34, 0x35),
                byteArrayOf(0x34, 0x36)).alarmClock(aizoBtCommend.mac) ?: mutableListOf()
        } else mutableListOf()
    }

    fun add(alarmClock: AlarmClock): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.alarm) {
            // Uses the same lowest-free-id scan as medication add. An empty list gives 1.
            val alarmId = getAlarmClock().let {
                var reminId = 1
                if (it.isEmpty()) reminId
                else {
                    if (it.size > 1) it.sortWith(compareBy { clock -> clock.alarmId })
                    // 按编号排序后取第一个空缺的编号
                    for (clock in it) {
                        if (clock.alarmId == reminId) reminId++
                        else break
                    }
                    reminId
                }
            }
            alarmClock.status = 1
            alarmClock.alarmId = alarmId
            return sendAlarmClock(alarmClock)
        }
        return false
    }

    fun update(alarmClock: AlarmClock): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.alarm) {
            alarmClock.status = 3
            return sendAlarmClock(alarmClock)
        }
        return false
    }

    fun delete(alarmClock: AlarmClock): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.alarm) {
            alarmClock.status = 2
            return sendAlarmClock(alarmClock)
        }
        return false
    }

    private fun sendAlarmClock(alarmClock: AlarmClock): Boolean {
        if (aizoBtCommend.isConnect && aizoBtCommend.watchConfig!!.alarm) {
            val sendBytes = ArrayList<ByteArray>()
            // Unlike the other writers, this payload begins with an explicit header pair followed
            // by the current time bytes, and it waits for a specific callback pair.
            sendBytes.add(byteArrayOf(0x34, 0x34))
            sendBytes.add(AizoComUtil.getTimeByte())

            // time is in minutes of the day, so 450 gives hour 7 and minute 30. The six-byte block
            // holds the id, a constant 1, the cycle, the hour, the minute and the on/off flag;
            // toByte keeps only the low 8 bits of each value.
            val hour = alarmClock.time / 60
            val minute = alarmClock.time % 60
            val cycle = if (alarmClock.cycle == 0) 0x80 else alarmClock.cycle
            sendBytes.add(byteArrayOf(alarmClock.alarmId.toByte(), 0x01.toByte(), cycle.toByte(),
                hour.toByte(), minute.toByte(), (if (alarmClock.isOpen) 0x01 else 0x00).toByte()))

            sendBytes.add(alarmClock.name.unicodeEncode().toBytesLength(32))
            sendBytes.add(byteArrayOf(alarmClock.status.toByte()))
            val results = aizoBtCommend.requestHex(requestParam = sendBytes.appendToBytes(),
                callBackCmd = byteArrayOf(0x74, 0x74))

            // Same success rule as the reminder writes: the reply must be longer than 8 bytes and
            // have 1 at index 8.
            if (null != results && results.size > 8) {
                if (0x01.toByte() == results[8]) {
                    return true
                }
            }
        }
        return false
    }
}
