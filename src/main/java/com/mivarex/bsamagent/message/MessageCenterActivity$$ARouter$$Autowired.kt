/*
 * Injects MessageCenterActivity's intent extras into its fields. inject fetches ARouter's
 * SerializationService, copies forumListType from the boolean extra (falling back to the field's
 * current value), and then copies subFrom from its string extra. The target must be a
 * MessageCenterActivity, or the cast throws.
 */
package com.mivarex.bsamagent.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MessageCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MessageCenterActivity
        substitute.forumListType =
            substitute.intent.getBooleanExtra("forumListType", substitute.forumListType)
        // A missing subFrom keeps the field's default.
        substitute.subFrom = substitute.intent.getStringExtra("subFrom") ?: substitute.subFrom
    }
}
