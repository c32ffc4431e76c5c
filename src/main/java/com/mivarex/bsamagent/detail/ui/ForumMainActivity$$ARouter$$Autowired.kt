/*
 * Copies a ForumMainActivity's launch extras into its fields: package name, app name, subFrom,
 * circleId and the analytics parameter. A missing string or parcelable extra sets its field to
 * null. A missing circleId keeps the field's current value, because that value is passed as the
 * default.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

class `ForumMainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a ForumMainActivity.
        val substitute = target as ForumMainActivity
        substitute.pkgName = substitute.intent.getStringExtra("PkgName")
        substitute.appName = substitute.intent.getStringExtra("AppName")
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
        substitute.circleId = substitute.intent.getIntExtra("circleId", substitute.circleId)
        substitute.preParam = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("param")
    }
}
