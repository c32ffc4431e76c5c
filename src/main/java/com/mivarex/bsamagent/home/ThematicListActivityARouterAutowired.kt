/*
 * Copies launch intent extras into a ThematicListActivity's public route fields. For rankId,
 * modelId and modelType, the field's current value is the fallback when an extra is missing.
 * subFrom and preParam take whatever the intent holds, which is null when the extra is absent.
 */
package com.mivarex.bsamagent.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

class `ThematicListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a ThematicListActivity makes this cast throw ClassCastException.
        val substitute = target as ThematicListActivity
        substitute.rankId = substitute.intent.getIntExtra("rankId", substitute.rankId)
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
        substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
        substitute.modelType = substitute.intent.getIntExtra("modelType", substitute.modelType)
        substitute.preParam = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("param")
    }
}
