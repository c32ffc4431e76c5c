/*
 * Copies the launch intent's extras into the matching public fields of MultipleSpFloorPageActivity
 * through ARouter's ISyringe interface. Each extra uses its field's name as its key, except
 * preParam, which reads "param". Each int and string lookup falls back to the field's current
 * value, so a missing extra keeps the activity's initializer default.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

/**
 * Fills the activity's fields from its launch intent extras.
 */
class `MultipleSpFloorPageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if inject is called with any other target type.
    val substitute = target as MultipleSpFloorPageActivity
    substitute.listFloorPageType = substitute.intent.getIntExtra("listFloorPageType",
            substitute.listFloorPageType)
    // getStringExtra returns null for a missing key, and the elvis keeps the field's "" default
    // instead of storing null.
    substitute.listPageName = substitute.intent.getStringExtra("listPageName")
            ?: substitute.listPageName
    substitute.listResourceId = substitute.intent.getIntExtra("listResourceId",
            substitute.listResourceId)
    substitute.subFrom = substitute.intent.getStringExtra("subFrom") ?: substitute.subFrom
    substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
    substitute.modelType = substitute.intent.getIntExtra("modelType", substitute.modelType)
    // This extra has no fallback, so when "param" is absent preParam becomes null.
    substitute.preParam = substitute.intent.getParcelableExtra("param") as AnalyticsExposureClickEntity?
    substitute.collectionId = substitute.intent.getIntExtra("collectionId",
            substitute.collectionId)
    substitute.titleType = substitute.intent.getIntExtra("titleType", substitute.titleType)
    substitute.modelContentName = substitute.intent.getStringExtra("modelContentName")
            ?: substitute.modelContentName
    substitute.modelContentId = substitute.intent.getIntExtra("modelContentId",
            substitute.modelContentId)
    substitute.jumpContentType = substitute.intent.getIntExtra("jumpContentType",
            substitute.jumpContentType)
    substitute.jumpContentId = substitute.intent.getIntExtra("jumpContentId",
            substitute.jumpContentId)
  }
}
