package com.obdevex.ringsdk.emotion

/**
 * The packets of one raw-data upload (one data type at one time) while they arrive: where the
 * sequence starts, how often to acknowledge, the last acknowledged number and when, and the
 * packets so far.
 */
data class RawDataCacheList(
    val pktListMapId: Long,
    val datetime: Long,
    val dataType: Int,
    val pktAckFreq: Int,
    val pktStartNum: Int,
    var curAckSn: Int,
    var curAckTime: Long,
    var retryCount: Int,
    val pktList: ArrayList<ByteArray>,
)
