/*
 * Injects route data into SearchGameActivity: it casts the target and copies the "hotData" and
 * "subFrom" intent extras into searchWord and subFrom.
 */
package com.mivarex.bsamagent.search

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SearchGameActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as SearchGameActivity
        target.searchWord = target.intent.getStringExtra("hotData")
        // A missing extra yields null, which replaces the "unknown" default.
        target.subFrom = target.intent.getStringExtra("subFrom")
    }

}
