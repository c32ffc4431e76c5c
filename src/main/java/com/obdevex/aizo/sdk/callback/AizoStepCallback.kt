package com.obdevex.aizo.sdk.callback

import com.obdevex.aizo.sdk.bean.StepInfo

/** Registered with AizoBtCommend for the watch's pushes of this kind. */
interface AizoStepCallback {
    fun step(stepInfo: StepInfo)
}
