/*
 * Copies the "subFrom" string extra from the target activity's intent into its subFrom field,
 * keeping the current value when the extra is absent.
 */
package com.mivarex.bsamagent.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the routing extras into LatelyPlayerActivity.
 */
class `LatelyPlayerActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or not a LatelyPlayerActivity.
        val substitute = target as LatelyPlayerActivity
        substitute.subFrom =
            substitute.intent.getStringExtra("subFrom") ?: substitute.subFrom

    }
}
