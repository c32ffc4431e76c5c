/*
 * Returns The3rdAuthUtil's authorization result for the firmware parameters that DeviceManager
 * supplies, suspending while the check runs.
 */
package com.obdevex.ringsdk.bloodglu

import com.obdevex.ringsdk.be.DeviceManager
import com.obdevex.ringsdk.bean.DeviceAuthResult
import com.obdevex.ringsdk.util.The3rdAuthUtil

suspend fun checkMacAuthorityResult():DeviceAuthResult{
    return The3rdAuthUtil.checkDeviceAuthority(DeviceManager.getFirmwareParams())
}
