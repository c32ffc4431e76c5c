/*
 * Suspends on stopMeasure and returns its bytes unchanged as the stop result.
 */
package com.obdevex.ringsdk.bloodglu

internal suspend fun BloodGluHelper.stopResult(): ByteArray {
    return stopMeasure()
}
