package com.mivarex.bsamagent.discover

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.SubInfo

// ARouter looks this class up by name, so the generated name is kept
class `AppEditorActivity$$ARouter$$Autowired` : ISyringe
{
    private var serializationService: SerializationService? = null

    override fun inject(target: Any)
    {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws ClassCastException if this is ever injected into anything other than an
        // AppEditorActivity.
        val substitute = target as AppEditorActivity
        // An extra missing from the launching intent leaves its field null (the non-null strings
        // keep their defaults). The keys must match those the caller puts in the intent.
        substitute.gameLitter =
            substitute.intent.getParcelableExtra<GameLitter>("related_game")
        substitute.subFrom = substitute.intent.getStringExtra("subFrom") ?: substitute.subFrom
        substitute.pointInfo = substitute.intent.getStringExtra("pointInfo") ?: substitute.pointInfo
        substitute.subInfo =
            substitute.intent.getParcelableExtra<SubInfo>("subInfo")
    }
}
