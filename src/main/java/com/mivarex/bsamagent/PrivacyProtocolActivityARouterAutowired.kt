/*
 * Copies the String extras title and url from the launching intent into PrivacyProtocolActivity's
 * @Autowired fields.
 */
package com.mivarex.bsamagent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting PrivacyProtocolActivity
class `PrivacyProtocolActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The cast makes any other target throw ClassCastException; a missing extra sets title or url
     * to null, replacing the empty-string defaults.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PrivacyProtocolActivity
        substitute.title = substitute.intent
            .getStringExtra("title")
        substitute.url = substitute.intent
            .getStringExtra("url")
    }
}
