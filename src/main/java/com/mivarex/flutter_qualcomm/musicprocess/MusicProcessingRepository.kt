package com.mivarex.flutter_qualcomm.musicprocess

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.PreSet

/**
 * The EQ preset of the connected earbuds: select one, and read the one they last reported.
 */
interface MusicProcessingRepository {
    fun init()
    fun selectSet(preSet: PreSet)
    fun getSelectedPreSet(): PreSet?
}
