/*
 * Starts an SDK scan in the given mode without replying to any Flutter call.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher

suspend fun startScanMode(scanMode: Int) {
    HwDispatcher.instance().getSDK().startScan(scanMode)
}
