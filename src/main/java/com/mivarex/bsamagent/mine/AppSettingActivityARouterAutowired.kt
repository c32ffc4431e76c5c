/*
 * Copies the intent extras subFrom, upgradeApp and tipUpdateAutoFlag into the matching public
 * fields of AppSettingActivity when ARouter injects it.
 */
package com.mivarex.bsamagent.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.data.UpgradeApp

class `AppSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AppSettingActivity
    substitute.subFrom = substitute.intent.getStringExtra("subFrom")
    substitute.upgradeApp = substitute.intent.getParcelableExtra<UpgradeApp>("upgradeApp")
    // Passing the field's current value as the default keeps it unchanged when the extra is
    // absent.
    substitute.tipUpdateAutoFlag = substitute.intent.getBooleanExtra("tipUpdateAutoFlag", substitute.tipUpdateAutoFlag)
  }
}
