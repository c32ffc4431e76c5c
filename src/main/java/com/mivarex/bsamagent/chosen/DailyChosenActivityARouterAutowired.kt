/*
 * Copies the title, actId and subFrom extras from DailyChosenActivity's launch intent into its
 * @Autowired fields when inject is called.
 */
package com.mivarex.bsamagent.chosen

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DailyChosenActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val providedTarget: DailyChosenActivity = `object` as DailyChosenActivity
    // Absent string extras become null, replacing the field defaults; actId keeps -1 when missing.
    providedTarget.title = providedTarget.getIntent().getStringExtra("title")
    providedTarget.actId = providedTarget.getIntent().getIntExtra("actId", providedTarget.actId)
    providedTarget.subFrom = providedTarget.getIntent().getStringExtra("subFrom")
  }
}
