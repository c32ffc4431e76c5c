/*
 * Reacts to the outcome of a page navigation started from AppMainActivity. On interrupt it falls
 * back on the splash data's type: 16 opens profile editing, 10 customer service, 17 a coupon page
 * and 11 an integral page, the last two only once a profile loads and otherwise through login.
 * Arrival only logs. Interrupt and arrival both finish the activity when the passport asks to
 * destroy the page.
 */
package com.mivarex.bsamagent

import android.util.Log
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.arouter.NavigationCallback
import com.mivarex.bsamagent.core.arouter.PassPort
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class DistributionNavigationCallback  (val activity: AppMainActivity,val splashData: PassPort): NavigationCallback{
    override fun onInterrupt(passPort: PassPort) {
        Log.i("AppMainActivity", "page navigate interrupt~${passPort.type}")
        // Branches on the splashData captured at construction, not on the interrupted passPort;
        // any other type value does nothing here.
        when (splashData.type) {
            16 -> {
                //跳转设置
                activity.goProfileModifyPage()
            }
            17 -> {
                launchSilent {
                    // A loaded profile counts as signed in; any other Result means login is
                    // needed.
                    when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                        is Result.Success -> {
                            CommonStartActivity.startCouponUsingPage(splashData.couponId, splashData.title, splashData.subFrom, 0, true)
                        }
                        else -> {
                            // Leaves the coupon request on the activity, since the login call
                            // below carries only the activity and a source name.
                            activity.goCouponGame = true
                            activity.goCouponGameCouponID = splashData.couponId
                            activity.goCouponGameTitle = splashData.title
                            MediatorLogin.get().login(activity, "home_coupon_game")
                        }
                    }
                }
            }
            10 -> {
                //跳转客服
                activity.goCustomerService()
            }
            11 -> {
                launchSilent {
                    when (val result = CoreCenter.mediatorRepository.loadProfile()) {
                        is Result.Success -> {
                            // 0 opens integral, 1 fetches the shop city URL, 2 the integral
                            // description URL; any other value does nothing.
                            when(splashData.integralType) {
                                0 -> {
                                    activity.mModel.getIntegralOpen(true)
                                }

                                1 -> {
                                    activity.mModel.getShopCityUrl()
                                }

                                2 -> {
                                    activity.mModel.getIntegralDescUrl()
                                }
                            }
                        }
                        else -> {
                            // 启动登录页面
                            MediatorLogin.get().login(activity, "home_integral")
                        }
                    }
                }
            }
        }
        // Checked after the branch above, whatever the type.
        if (passPort.destroyPage)
            activity.finish()    }

    override fun onArrival(passPort: PassPort) {
        Log.i("AppMainActivity", "page navigate arrival~${passPort.type}")
        if (passPort.destroyPage)
            activity.finish()
    }

    override fun onReady(passPort: PassPort) {

    }

}
