/*
 * Runs after a characteristic write completes: it clears that characteristic's isWrite flag and
 * picks which write channel sends next. The ECG write channel is chosen while its queue holds
 * items, otherwise the plain hex write channel. On success the chosen helper posts its next
 * request. On failure it first calls postPoll(false) and then posts a request.
 */
package com.obdevex.aizo.commend

import com.obdevex.aizo.ble.ext.alogB
import java.util.UUID

internal class CharacteristicWriteNextTask(
    private val commend: AizoBtCommend,
    private val uuid: UUID,
    private val isSuccess: Boolean,
) {
    fun run() {
        commend.getCharaHelp(uuid.toString())?.isWrite = false
        // Example: an ECG helper with queue size 3 picks HEX_WRITE_ECG; size 0, or no ECG helper
        // at all, picks HEX_WRITE.
        val tmpUUid =
            if (commend.getCharaHelp(commend.HEX_WRITE_ECG.toString()) != null) {
                if (commend.getCharaHelp(commend.HEX_WRITE_ECG.toString())?.getQueueSize()!! > 0) {
                    commend.HEX_WRITE_ECG
                } else {
                    commend.HEX_WRITE
                }
            } else {
                commend.HEX_WRITE
            }
        // If no helper exists for the chosen uuid, it returns without sending anything.
        val BluetoothCharaHelp = commend.getCharaHelp(tmpUUid.toString()) ?: return
        alogB("【AizoBtCommend】-onCharacteristicWrite-选择的是往:${BluetoothCharaHelp.characteristicWrite.uuid}下发下一个报文,isWrite:${BluetoothCharaHelp.isWrite} ,isSuccess:$isSuccess,开始发送下一份数据")
        if (isSuccess) {
            BluetoothCharaHelp.isWrite = false
            BluetoothCharaHelp.postRequest()
        } else {
            BluetoothCharaHelp.postPoll(false)
            BluetoothCharaHelp.postRequest()
            alogB(uuid.toString(), "发送数据失败UUID")
        }
    }
}
