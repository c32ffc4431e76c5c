/*
 * Suspends on startMeasure and returns its bytes unchanged as the start result.
 */
package com.obdevex.ringsdk.bloodglu

internal suspend fun BloodGluHelper.startResult(): ByteArray {
    return startMeasure()
}
