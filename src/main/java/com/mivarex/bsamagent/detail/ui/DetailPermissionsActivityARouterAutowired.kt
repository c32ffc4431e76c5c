/*
 * Fills DetailPermissionsActivity's public fields from its intent: the permission_title and
 * subFrom strings and the permission_list_data list, whose keys match the activity's constants.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DetailPermissionsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
            target as DetailPermissionsActivity
        substitute.appName = substitute.intent.getStringExtra("permission_title")
        substitute.permsList =
            substitute.intent.getSerializableExtra("permission_list_data") as java.util.ArrayList<String>?
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
    }
}
