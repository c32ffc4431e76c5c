/*
 * Copies the launching intent's extras into CampaignBulletinActivity's public fields. inject casts
 * the target to that activity, so it must run with that activity after its intent is set and
 * before onCreate reads the fields. Int extras fall back to the field's current value when absent,
 * while string extras and the parcelable "param" become null.
 */
package com.mivarex.bsamagent.detail.ui.bulletin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

class `CampaignBulletinActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute: CampaignBulletinActivity = target as CampaignBulletinActivity
         // A null actId falls back to -1 as the default.
         substitute.actId = substitute.intent.getIntExtra("actId", substitute.actId ?: -1)
         substitute.subFrom = substitute.intent.getStringExtra("subFrom")
         substitute.preParam = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("param")
         substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
         substitute.modelType = substitute.intent.getIntExtra("modelType", substitute.modelType)
         substitute.listId = substitute.intent.getIntExtra("listId", substitute.listId)
         substitute.modelContentName = substitute.intent.getStringExtra("modelContentName")
         substitute.modelContentId = substitute.intent.getIntExtra("modelContentId", substitute.modelContentId)
         substitute.jumpContentType = substitute.intent.getIntExtra("jumpContentType", substitute.jumpContentType)
         substitute.jumpContentId = substitute.intent.getIntExtra("jumpContentId", substitute.jumpContentId)
        }
}
