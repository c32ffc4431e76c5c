/*
 * Copies launch extras into a ProfileModifyActivity. inject casts the target to that activity and
 * sets userInfo from the "userInfo" parcelable extra. It sets subFrom from the "subFrom" string,
 * falling back to an empty string when that extra is absent.
 */
package com.mivarex.bsamagent.profile

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.data.UserInfo

// ARouter finds this injector by its class name
class `ProfileModifyActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProfileModifyActivity
        substitute.userInfo = substitute.intent.getParcelableExtra<UserInfo>("userInfo")

        substitute.subFrom = substitute.intent.getStringExtra("subFrom")?:""
    }

}
