/*
 * ARouter calls inject on a PrivacyActivity to copy its "subFrom" intent extra into the activity's
 * public field.
 */
package com.mivarex.bsamagent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix.
class `PrivacyActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PrivacyActivity

        // getStringExtra returns null when the extra is absent, which overwrites the field's empty
        // default.
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")

    }
}
