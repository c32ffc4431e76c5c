package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Looked up by ARouter through its class name
class `DetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any target other than DetailActivity.
        val targetCasted = target as DetailActivity
        // String extras are read with no default, so an absent key sets the field to null and
        // drops its initializer (subFrom, which can't be null, keeps it). Int and boolean extras pass the field's current value as the
        // default, which keeps it when the key is absent.
        targetCasted.pkgName = targetCasted.intent.getStringExtra("promotion_pkg_name")
        targetCasted.subFrom = targetCasted.intent.getStringExtra("subFrom") ?: targetCasted.subFrom
        targetCasted.tabLocation = targetCasted.intent.getStringExtra("tab")
        targetCasted.modelType = targetCasted.intent.getIntExtra("modelType", targetCasted.modelType)
        targetCasted.modelName = targetCasted.intent.getStringExtra("modelName")
        targetCasted.autoInstall = targetCasted.intent.getBooleanExtra("autoinstall", targetCasted.autoInstall)
        targetCasted.autoInstallType = targetCasted.intent.getStringExtra("autoInstallType")
        targetCasted.autoRegister = targetCasted.intent.getBooleanExtra("autoRegister", targetCasted.autoRegister)
        targetCasted.dataSource = targetCasted.intent.getIntExtra("data_source", targetCasted.dataSource)
        targetCasted.reportId = targetCasted.intent.getStringExtra("reportId")
        targetCasted.sence = targetCasted.intent.getIntExtra("sence", targetCasted.sence)
        targetCasted.sourceSence = targetCasted.intent.getIntExtra("sourceSence", targetCasted.sourceSence)
        targetCasted.modelId = targetCasted.intent.getStringExtra("modelId")
        targetCasted.collectionId = targetCasted.intent.getIntExtra("collectionId", targetCasted.collectionId)
        targetCasted.modelContentName = targetCasted.intent.getStringExtra("modelContentName")
        targetCasted.modelContentIdStr = targetCasted.intent.getStringExtra("modelContentIdStr")
        targetCasted.bannerType = targetCasted.intent.getIntExtra("bannerType", targetCasted.bannerType)
        targetCasted.jumpContentType = targetCasted.intent.getIntExtra("jumpContentType", targetCasted.jumpContentType)
        targetCasted.jumpContentId = targetCasted.intent.getStringExtra("jumpContentId")
        targetCasted.listId = targetCasted.intent.getIntExtra("listId", targetCasted.listId)
        targetCasted.collectionName = targetCasted.intent.getStringExtra("collectionName")
        // The analytics entity is handed on unchanged to the detail fragments.
        targetCasted.param = targetCasted.intent.getParcelableExtra("param")
    }

}
