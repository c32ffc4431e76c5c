/*
 * Copies the "unionId", "category" and "subFrom" extras from FollowActivity's launching intent
 * into its public fields. When the "category" extra is absent, category keeps its current value,
 * by default CATEGORY_FOLLOW.
 */
package com.mivarex.bsamagent.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FollowActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type fails here with a ClassCastException.
        val activity = target as FollowActivity
        activity.unionId = activity.intent.getStringExtra("unionId")
        activity.category = activity.intent.getIntExtra("category", activity.category)
        activity.subFrom = activity.intent.getStringExtra("subFrom")
    }
}
