/*
 * Builds an OtaUpgradeInfo from the Flutter arguments and starts the SDK's OTA upgrade with it;
 * this class holds no Flutter result to reply on.
 */
package com.mivarex.gswellness.hardware.composer

import com.mivarex.gswellness.hardware.composer.control.HwDispatcher
import com.mivarex.gswellness.hardware.composer.model.OtaUpgradeInfo

class OtaUpgradeCall(
    private val argsMap: Map<*, *>,
) {
    suspend operator fun invoke() {
        val otaUpgradeInfo = OtaUpgradeInfo.fromMap(argsMap)
        HwDispatcher.instance().getSDK().otaUpgrade(otaUpgradeInfo)
    }
}
