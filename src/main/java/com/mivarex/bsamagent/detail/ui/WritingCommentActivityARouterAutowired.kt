/*
 * Fills WritingCommentActivity's @Autowired fields from its launching intent when ARouter
 * injection runs, so those fields hold their defaults until then. Each int extra falls back to the
 * field's current value when absent, while PkgName becomes null if missing. The key "actId" is the
 * field's own name, since its annotation gives none.
 */
package com.mivarex.bsamagent.detail.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. Do not modify!
class `WritingCommentActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val substitute = target as WritingCommentActivity
    substitute.commentType = substitute.intent.getIntExtra("CommentType", substitute.commentType)
    substitute.versionID = substitute.intent.getIntExtra("VersionID", substitute.versionID)
    substitute.pkgName = substitute.intent.getStringExtra("PkgName")
    substitute.actId = substitute.intent.getIntExtra("actId", substitute.actId)
    substitute.commentAppStatus = substitute.intent.getIntExtra("CommentAppStatus", substitute.commentAppStatus)
  }
}
