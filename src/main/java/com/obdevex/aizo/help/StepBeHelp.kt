/*
 * Fetches step data over the device link by sending a step-info request and parsing the hex reply
 * into a StepInfo.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.commend.AizoBtCommend
import com.obdevex.aizo.commend.AizoComHelp
import com.obdevex.aizo.ext.stepInfo
import com.obdevex.aizo.sdk.bean.StepInfo

class StepBeHelp(val aizoBtCommend: AizoBtCommend): BaseBeHelp(aizoBtCommend) {

    fun getInfo(): StepInfo?{
        // While disconnected, returns null without sending any request.
        if (!aizoBtCommend.isConnect){
            return null
        }
        return stepInfo(aizoBtCommend.requestHex(AizoComHelp.getStepInfo(), byteArrayOf(0x73, 0x73)))
    }
}
