/*
 * Copies the "subFrom" intent extra into AppMainActivity.subFrom when ARouter injects the
 * activity.
 */
package com.mivarex.bsamagent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its generated class name.
class `AppMainActivity$$ARouter$$Autowired`: ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type makes this cast throw ClassCastException.
    val substitute = target as AppMainActivity
    // Null when the extra is absent.
    substitute.subFrom = substitute.intent.getStringExtra("subFrom")
  }

}
