package com.mivarex.gswellness.hardware.composer.huadu.utils

import com.mivarex.gswellness.hardware.composer.model.SportRequest

object HDDeviceUtils {
    /**
     * The heart-rate mode the ring measures in during a workout: 0 keeps measuring for as long
     * as the workout runs, whatever its type (1 would measure once).
     */
    fun sportModeAdapt(request: SportRequest): Int {
        return 0
    }
}
