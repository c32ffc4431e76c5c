/*
 * Copies the activity's launch-intent extras into its public fields, which calculateParam then
 * reads during onCreate. Absent string extras become null, while collectionId falls back to the
 * value it already holds. The routing serialization service is looked up and stored before the
 * fields are filled.
 */
package com.mivarex.bsamagent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

// Fills the activity's route arguments from its launch intent
class `AllForumActivity$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws if the target is null or is not an AllForumActivity.
        val substitute = target as AllForumActivity
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
        substitute.modelId = substitute.intent.getStringExtra("modelId")
        substitute.modelType = substitute.intent.getStringExtra("modelType")
        // If the extra is absent, the field keeps its current value, which is -1 by default.
        substitute.collectionId = substitute.intent.getIntExtra("collectionId", substitute.collectionId)
        substitute.preParams = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("params")
    }
}
