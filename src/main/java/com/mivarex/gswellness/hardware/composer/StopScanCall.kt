/*
 * Tells the hardware SDK to stop scanning; no result is sent back.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

class StopScanCall {
    suspend operator fun invoke() {
        HwDispatcher.instance().getSDK().stopScan()
    }
}
