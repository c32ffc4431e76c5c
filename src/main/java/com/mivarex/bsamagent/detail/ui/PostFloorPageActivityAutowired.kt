/*
 * Fills PostFloorPageActivity's @JvmField fields from its launching intent, using one extra key
 * per field with the same name as the field. It casts target directly, so passing any other type
 * throws ClassCastException.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PostFloorPageActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: PostFloorPageActivity = target as PostFloorPageActivity
        // Int extras fall back to the field's current value, so a missing key keeps defaults such
        // as -1 or 1.
        substitute.listFloorPageType =
            substitute.intent.getIntExtra("listFloorPageType", substitute.listFloorPageType)
        // String extras have no fallback, so a missing key replaces the "" default with null.
        substitute.listPageName =
            substitute.intent.getStringExtra("listPageName")
        substitute.listResourceId =
            substitute.intent.getIntExtra("listResourceId", substitute.listResourceId)
        substitute.subFrom =
            substitute.intent.getStringExtra("subFrom")
        substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
        substitute.modelType = substitute.intent.getIntExtra("modelType", substitute.modelType)
        // Reads the "param" extra into preParam, not into the activity's own param field.
        substitute.preParam = substitute.intent.getParcelableExtra("param")
        substitute.collectionId =
            substitute.intent.getIntExtra("collectionId", substitute.collectionId)
        substitute.modelContentName =
            substitute.intent.getStringExtra("modelContentName")
        substitute.modelContentId =
            substitute.intent.getIntExtra("modelContentId", substitute.modelContentId)
        substitute.jumpContentType =
            substitute.intent.getIntExtra("jumpContentType", substitute.jumpContentType)
        substitute.jumpContentId =
            substitute.intent.getIntExtra("jumpContentId", substitute.jumpContentId)
        substitute.rankType =
            substitute.intent.getIntExtra("rankType", substitute.rankType)
    }
}
