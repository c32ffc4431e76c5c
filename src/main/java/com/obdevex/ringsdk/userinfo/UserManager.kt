package com.obdevex.ringsdk.userinfo

import com.blankj.utilcode.util.TimeUtils
import com.obdevex.ringsdk.ServiceSdkCommandV2
import com.obdevex.ringsdk.base.LocalSave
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
        instance.timeInMillis = TimeUtils.string2Millis(birthday, SimpleDateFormat("yyyy-MM"))
        val birthMonth = (instance.get(Calendar.YEAR)) * 12 + ((instance.get(Calendar.MONTH))+1)
        age = (currentMonth - birthMonth) * 1f / 12
        // A birthday in the future clamps the age to 0. An unparsable birthday also yields 0,
        // through the catch.
        if(age < 0){
            age = 0f
        }
        age.toInt()
    }catch (e:Throwable){
        0
    }
}
