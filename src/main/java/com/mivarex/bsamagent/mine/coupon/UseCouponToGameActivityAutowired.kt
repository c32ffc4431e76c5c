/*
 * Copies the launch intent's extras into UseCouponToGameActivity's public fields when inject runs.
 * Int and boolean extras fall back to the field's current value when absent. The subFrom and title
 * extras become null when missing, which the activity's orEmpty and isNullOrBlank checks handle.
 */
package com.mivarex.bsamagent.mine.coupon

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UseCouponToGameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type makes this cast throw ClassCastException.
        val substitute = target as UseCouponToGameActivity
        substitute.couponId = substitute.intent.getIntExtra("couponId", substitute.couponId)
        substitute.CouponUserId =
            substitute.intent.getIntExtra("CouponUserId", substitute.CouponUserId)
        substitute.subFrom = substitute.intent.getStringExtra("subFrom")
        substitute.title = substitute.intent.getStringExtra("title")
        substitute.isVIPPlayGame =
            substitute.intent.getBooleanExtra("isVIPPlayGame", substitute.isVIPPlayGame)
    }
}
