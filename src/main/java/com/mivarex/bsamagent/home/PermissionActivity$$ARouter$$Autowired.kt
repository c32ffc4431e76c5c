/*
 * Copies the requestPer and subFrom extras from a PermissionActivity's intent into its fields,
 * leaving each field unchanged when its extra is missing. A null or wrongly typed target makes the
 * cast throw.
 */
package com.mivarex.bsamagent.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PermissionActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val activity: PermissionActivity = target as PermissionActivity
    activity.requestPer = target.intent.getIntExtra("requestPer", activity.requestPer)
    activity.subFrom = target.intent.getStringExtra("subFrom") ?: activity.subFrom
  }
}
