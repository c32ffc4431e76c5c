/*
 * Gathers the fasting flag, meal-timing flag, start time and callback from the shared
 * BloodGluHelper and passes them to its bloodGluProcess.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.bean.RiskLevel

internal class MeasureResultLambda(private val helper: BloodGluHelper) {


   suspend fun measure(): RiskLevel? {
        val isFasting = helper.isFasting
        val within2HrsMeal = helper.within2HrsMeal
        val startTime = helper.startTime
        // Throws NullPointerException if no callback was set.
        val mBloodGLuCallback = helper.mBloodGLuCallback!!
        return helper.bloodGluProcess(
            isFasting,
            within2HrsMeal,
            startTime,
            mBloodGLuCallback
        )
    }
}
