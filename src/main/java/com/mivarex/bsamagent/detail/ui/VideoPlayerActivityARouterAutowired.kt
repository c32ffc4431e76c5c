/*
 * Copies the route's intent extras into VideoPlayerActivity's @Autowired fields when inject is
 * called with that activity.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoPlayerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute: VideoPlayerActivity = target as VideoPlayerActivity
        // Missing int, long and boolean extras keep the field's current value; a missing subFrom
        // becomes an empty string and a missing param becomes null.
        substitute.listFloorPageType =
            substitute.intent.getIntExtra("listFloorPageType", substitute.listFloorPageType)
        substitute.listResourceId =
            substitute.intent.getIntExtra("listResourceId", substitute.listResourceId)
        substitute.subFrom = substitute.intent.getStringExtra("subFrom") ?: ""
        substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
        substitute.postId = substitute.intent.getIntExtra("postId", substitute.postId)

        substitute.preParam = substitute.intent.getParcelableExtra("param")

        substitute.firstWindow =
            substitute.intent.getIntExtra("firstWindow", substitute.firstWindow)
        substitute.firstPosition =
            substitute.intent.getLongExtra("firstPosition", substitute.firstPosition)

        substitute.isLoadNetworkData =
            substitute.intent.getBooleanExtra("isLoadNetworkData", substitute.isLoadNetworkData)

    }
}
