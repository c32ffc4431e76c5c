package com.obdevex.ringsdk.userinfo

import com.blankj.utilcode.util.TimeUtils
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.be.BtHelper
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.ext.logIx
import com.brinobex.product.util.runIo
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 上传戒指必要的身高体重年龄数据
 */
fun uploadRingUserInfo(){
    ServiceSdkCommandV2.aLifeScope.launch {
        val age = birthdayToAge(LocalSave.birth)
        runIo {
            sendHeightWeightAge(age)
        }.await()
        logIx("--->发送身高体重数据完毕")
    }
}

private fun birthdayToAge(birthday:String):Int{
    return try {
        var age = 0f
        val instance = Calendar.getInstance()
        // Months are counted as year * 12 + month. For example, 2024-03 gives 24291 and a 1990-05
        // birthday gives 23885. The difference of 406 / 12 = 33.8 is truncated to 33.
        val currentMonth = (instance.get(Calendar.YEAR)) * 12 + ((instance.get(Calendar.MONTH))+1)
        val birthMillis = TimeUtils.string2Millis(birthday, SimpleDateFormat("yyyy-MM"))
        if (birthMillis == -1L) return 0
        instance.timeInMillis = birthMillis
        val birthMonth = (instance.get(Calendar.YEAR)) * 12 + ((instance.get(Calendar.MONTH))+1)
        age = (currentMonth - birthMonth) * 1f / 12
        // A birthday in the future clamps the age to 0. An unparsable birthday also yields 0,
        // through the parse check or the catch.
        if(age < 0){
            age = 0f
        }
        age.toInt()
    }catch (e:Throwable){
        0
    }
}

/**
 * The wearer the ring computes with: kept on the phone (LocalSave) and sent to the ring as age,
 * height and weight.
 */
object UserManager {
    fun setUserInfo(info: UserInfo, callback: BCallback) {
        LocalSave.gender = info.gender
        LocalSave.birth = info.birth
        LocalSave.height = info.height
        LocalSave.weight = info.weight
        ServiceSdkCommandV2.aLifeScope.launch {
            val result = runIo { sendHeightWeightAge(getUserAge()) }.await()
            callback.result(result)
        }
    }

    fun getUserInfo(callback: UserInfoCallback) {
        callback.result(UserInfo(LocalSave.gender, LocalSave.birth, LocalSave.height, LocalSave.weight))
    }

    fun getUserWeight(): Float = LocalSave.weight

    fun getUserAge(): Int = birthdayToAge(LocalSave.birth)
}

/**
 * Sends gender, age, height (cm) and weight (0.1 kg, 2 bytes) to the ring (0x3A 0x01); the ring
 * answers 0x7A 0x01 with 1 in byte 2 when it took them.
 */
private fun sendHeightWeightAge(age: Int): Boolean {
    val weight = (LocalSave.weight * 10).toInt()
    val command = byteArrayOf(
        0x3A, 0x01, LocalSave.gender.toByte(), age.toByte(), LocalSave.height.toByte(),
        (weight shr 8).toByte(), weight.toByte()
    )
    val response = BtHelper.requestHex(command, byteArrayOf(0x7A, 0x01))
    return response != null && response.size > 2 && response[2].toInt() == 1
}
