/*
 * Fills a ClassifyPageActivity's public fields from the extras of its launch intent through
 * ARouter's ISyringe injection hook. Each field keeps its current value when its extra is missing:
 * string fields fall back through the elvis operator, and int fields through getIntExtra's default
 * argument.
 */
package com.mivarex.bsamagent.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ClassifyPageActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // A null target, or a target of any other type, makes this cast throw.
    val activity: ClassifyPageActivity = target as ClassifyPageActivity
    activity.title = target.intent.getStringExtra("title") ?: activity.title
    activity.floorPageType = target.intent.getIntExtra("floorPageType", activity.floorPageType)
    activity.resourceId = target.intent.getIntExtra("resourceId", activity.resourceId)
    activity.subFrom = target.intent.getStringExtra("subFrom") ?: activity.subFrom
    activity.modelId = target.intent.getStringExtra("modelId") ?: activity.modelId
    activity.modelType = target.intent.getStringExtra("modelType") ?: activity.modelType
    activity.collectionId = target.intent.getIntExtra("collectionId", activity.collectionId)
  }
}
