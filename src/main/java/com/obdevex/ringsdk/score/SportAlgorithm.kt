package com.obdevex.ringsdk.score

import com.obdevex.ringsdk.base.LocalSave

/**
 * Distance and energy of a number of steps for the wearer: a stride of 0.415 x height, and
 * 1.036 kcal per kg and km walked.
 */
object SportAlgorithm {
    /** Metres. */
    fun Step2Distance(step: Int): Float = step * LocalSave.height * 0.415f / 100f

    /** kcal. */
    fun Step2Calorie(step: Int): Float = LocalSave.weight * Step2Distance(step) / 1000f * 1.036f
}
