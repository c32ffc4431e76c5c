/*
 * Copies the "title" and "subFrom" intent extras into a GameManageActivity through ARouter's
 * ISyringe injection hook.
 */
package com.mivarex.bsamagent.mine

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GameManageActivity$$ARouter$$Autowired` : ISyringe{



    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a GameManageActivity throws ClassCastException. A missing extra
        // replaces the empty-string default with null.
        val substitute = target as GameManageActivity
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
    }
}
