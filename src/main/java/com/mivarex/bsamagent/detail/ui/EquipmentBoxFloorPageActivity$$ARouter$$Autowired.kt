/*
 * Copies the "rankId" intent extra into EquipmentBoxFloorPageActivity.rankId when ARouter calls
 * inject, keeping the field's existing value if the extra is absent.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `EquipmentBoxFloorPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast is unchecked, so target must be an EquipmentBoxFloorPageActivity.
        val activity = target as EquipmentBoxFloorPageActivity
        activity.rankId = activity.intent.getIntExtra("rankId", activity.rankId);
    }
}
