/*
 * Copies a PostDetailActivity's launch extras into its fields: the post id, module and list ids,
 * module content, jump target and analytics parameter. Each int extra defaults to the field's
 * current value, so an absent key keeps whatever the activity already holds. The two string extras
 * fall back to an empty string rather than null, while a missing param leaves preParam null.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.mivarex.bsamagent.core.statistics.AnalyticsExposureClickEntity

class `PostDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PostDetailActivity
        // The post id is read from the key "post_id", unlike the camel-case keys of the other
        // extras.
        substitute.postId = substitute.intent.getIntExtra("post_id", substitute.postId)
        substitute.subFrom = substitute.intent.getStringExtra("subFrom") ?: ""
        substitute.modelId = substitute.intent.getIntExtra("modelId", substitute.modelId)
        substitute.modelType = substitute.intent.getIntExtra("modelType", substitute.modelType)
        substitute.listId = substitute.intent.getIntExtra("listId", substitute.listId)
        substitute.postListId = substitute.intent.getIntExtra("postListId", substitute.postListId)
        substitute.modelContentName = substitute.intent.getStringExtra("modelContentName") ?: ""
        substitute.modelContentId = substitute.intent.getIntExtra("modelContentId", substitute.modelContentId)
        substitute.jumpContentType = substitute.intent.getIntExtra("jumpContentType", substitute.jumpContentType)
        substitute.jumpContentId = substitute.intent.getIntExtra("jumpContentId", substitute.jumpContentId)
        substitute.preParam = substitute.intent.getParcelableExtra<AnalyticsExposureClickEntity>("param")
    }
}
