package com.obdevex.ringsdk.be

import com.android.ktx.coroutinescope.Ktx
import com.obdevex.aizo.ext.split
import com.obdevex.aizo.ext.toIntBig
import com.obdevex.ringsdk.bean.VibrationModeBean
import com.obdevex.ringsdk.callback.VibrationModeCallback

class DeviceManager {

    suspend fun getVibrationMode(mode:Int, callback: VibrationModeCallback) {
        // Modes outside 0..0xFE report null before the device is ever queried.
        if(mode<0||mode>0xFE){
            callback.result(null)
            return
        }

        val result = Ktx.runIo { vibrationModeResult(mode) }.await()
        result?.let { listBuff->
            if(listBuff.size<10){
                callback.result(null)
                return
            }

            // skip the 2-byte header, the rest holds 8-byte entries
            val vibrationModeListBuff = listBuff.split(2,listBuff.size-2)[1]

            // Integer division drops a trailing partial entry: a 20-byte reply leaves 18 bytes,
            // giving two entries.
            val count = vibrationModeListBuff.size.div(8)
            val beanList = ArrayList<VibrationModeBean>()
            repeat( count){
                val itemBuff = ByteArray(8)
                System.arraycopy(vibrationModeListBuff,8*it,itemBuff,0,8)
                val itemList = itemBuff.split(1,1,1,1,2,1,1)
                // Only the first four single-byte fields reach the bean.
                VibrationModeBean().copy(
                    itemList[0].toIntBig(),
                    itemList[1].toIntBig(),
                    itemList[2].toIntBig(),
                    itemList[3].toIntBig()
                ).also {
                    beanList.add(it)
                }
            }
            callback.result(beanList)
        }?:callback.result(null)
    }


}
