/*
 * Base for device helpers: owns a lazily created ALifeScope, which destory closes; runMain runs an
 * action inline on the main thread or launches it in that scope.
 */
package com.obdevex.aizo.help

import com.obdevex.aizo.ble.util.ALifeScope
import com.obdevex.aizo.ble.util.BleUtil
import com.obdevex.aizo.commend.AizoBtCommend

 open class BaseBeHelp(aizoBtCommend: AizoBtCommend) {

    val aLifeScope by lazy { ALifeScope() }

    open fun destory() {
        aLifeScope.close()
    }

    fun runMain(action: () -> Unit) {
        if (BleUtil.isMainThread()) {
            action.invoke()
        } else {
            aLifeScope.launch { action.invoke() }
        }

    }
}
