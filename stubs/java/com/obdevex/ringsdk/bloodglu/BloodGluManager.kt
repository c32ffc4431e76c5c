package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.base.LocalSave
import com.obdevex.ringsdk.callback.BCallback
import com.obdevex.ringsdk.callback.BloodGluMeasureCallback

/**
 * Stands in for the ring SDK's blood-glucose manager (absent from the project). Blood glucose is a
 * third-party service the SDK may use only with an authorization from its licence server; that
 * server stand-in always refuses, so every request answers "not authorized" (false, or onFail with
 * [NOT_AUTHORIZED]). The user id the app sets is kept (LocalSave).
 */
object BloodGluManager {
    const val NOT_AUTHORIZED = -2

    fun checkDeviceAuthority(mac: String, callback: BCallback) = callback.result(false)

    fun createBloodGluUser(
        age: Int, gender: Int, height: Int, weight: Float, hasDiabetesFamilyHistory: Boolean, callback: BCallback
    ) = callback.result(false)

    fun updateBloodGluUser(
        age: Int, gender: Int, height: Int, weight: Float, hasDiabetesFamilyHistory: Boolean, callback: BCallback
    ) = callback.result(false)

    fun startMeasure(isFasting: Boolean, within2HrsMeal: Boolean, callback: BloodGluMeasureCallback) =
        callback.onFail(NOT_AUTHORIZED)

    fun stopMeasure(callback: BCallback) = callback.result(false)

    fun setGluUserid(userid: Long): Boolean {
        LocalSave.gluUserId = userid.toString()
        return true
    }

    fun getGluUserid(): Long = LocalSave.gluUserId?.toLongOrNull() ?: 0L

    fun removeGluUserid(): Boolean {
        LocalSave.gluUserId = null
        return true
    }
}
