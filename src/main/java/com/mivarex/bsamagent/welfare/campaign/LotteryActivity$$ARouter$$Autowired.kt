/*
 * Copies launch extras from a LotteryActivity's intent into its injectable fields when inject is
 * called with that activity. Integer and boolean extras fall back to the field's current value, so
 * the field initializer survives a missing key. url and title fall back to an empty string, while
 * subFrom and preParam can become null.
 */
package com.mivarex.bsamagent.welfare.campaign

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

class `LotteryActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as LotteryActivity
    substitute.subFrom = substitute.intent.getStringExtra("subFrom")
    substitute.actId = substitute.intent.getIntExtra("actId", substitute.actId)
    substitute.url = substitute.intent.getStringExtra("url")?:""
    substitute.showToolbar = substitute.intent.getBooleanExtra("showToolbar", substitute.showToolbar)
    substitute.doBackFinish = substitute.intent.getBooleanExtra("doBackFinish", substitute.doBackFinish)
    substitute.title = substitute.intent.getStringExtra("title")?:""
    substitute.preParam = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("param")

  }
}
