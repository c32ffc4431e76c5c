package com.obdevex.ringsdk.be

import com.obdevex.ringsdk.base.DeviceActivate
import com.obdevex.ringsdk.base.LocalSave

/** The ring's activation state as the SDK keeps it. */
object DeviceHelp {
    fun setActivateState(deviceActivate: DeviceActivate) {
        LocalSave.deviceActivate = deviceActivate
    }
}
