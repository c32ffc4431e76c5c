/*
 * Holds the gift and coupon lists for one game's detail screen and claims or opens them on
 * request. getData records the package and posts both lists; receiveGift and receiveCoupon check
 * local state and the network, load the profile for an access token, and then call the game
 * repository inside launchSilent. A successful claim updates the item object in place, posts an
 * EventBus event and shows a toast. Server errors go through showError, and subscribe-status
 * changes for the recorded package update the flags on the posted gifts.
 */
package com.mivarex.bsamagent.detail.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.WelfareData
import com.mivarex.bsamagent.core.event.CouponReceiveEvent
import com.mivarex.bsamagent.core.event.GiftReceivedEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.util.VerticalAnalytics
import com.mivarex.bsamagent.detail.ClickAdapter
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class GiftDetailViewModel : ObservableViewModel() {

    private val TAG = "GiftDetailViewModel"
    /**
     * Set by getData. downloadStatusChanged acts only on events whose package equals this value.
     */
    private var pkgName: String = ""
    private var token: String? = null
    /**
     * Filled with postValue, so data.value may still hold the previous lists until the main thread
     * handles the post.
     */
    val data = MutableLiveData<WelfareData>()

    private val IS_SUBSCRIBE_GAME = 3

    fun getData(pkgName: String, gift: ArrayList<Gifts>?, coupon: ArrayList<Coupon>?) {
        this.pkgName = pkgName
        data.postValue(WelfareData(gift, coupon))
    }

    /**
     * The branches are checked in order. An existing cdKey is only copied to the clipboard, and a
     * limit of zero or less does nothing. A gift with giftType 6 and levelUp set opens the VIP
     * page. Any other gift is claimed, but only when the network is connected.
     */
    fun receiveGift(
            gift: Gifts,
            pkgName: String,
            cdKey: String?,
            limit: Int,
            subFrom: String
    ) {
        if (cdKey != null) {
            ClickAdapter.sharedInstance.copyToClipboard(cdKey)
        } else if (limit <= 0) {
            return
        } else if (gift.giftType == 6 && gift.levelUp) {
            getVipUrl()
        } else if (isNetConnect()) {
           launchSilent {
                val result = CoreCenter.mediatorRepository.loadProfile()
                if (result is Result.Success) {
                    val token: String? = result.data.accessToken
                    // Installation is checked only after the profile has loaded, so a logged-in
                    // user without the game gets a toast and no claim request is sent.
                    if (isAppInstalled(pkgName)) {
                        takeGiftCode(gift, pkgName, subFrom, token)
                    } else {
                        ToastUtils.showShort(R.string.no_install_game)
                    }
                    this@GiftDetailViewModel.token = token
                } else {
                    Log.i(this@GiftDetailViewModel.TAG, "token is null")
                    MediatorLogin.get().login(CoreCenter.context, "gift")
                }
            }
        }
    }

    /**
     * Returns silently when offline, unlike isNetConnect, which shows a toast. A failed profile
     * load does not stop the call: getVipUrl is then sent a null token.
     */
    fun getVipUrl() {
        Log.i(TAG, "getVipUrl")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            var token: String? = null
            val result = CoreCenter.mediatorRepository.loadProfile()
            if (result is Result.Success) {
                token = result.data.accessToken
            } else {
                Log.i(this@GiftDetailViewModel.TAG, "getVipUrl: token is null")
            }
            val vipInfoRes = CoreCenter.agentAccountRepository.getVipUrl(token)
            if (vipInfoRes is Result.Success) {
                // Opens the returned URL with -1 and the "/my" path.
                CommonStartActivity.startLottery(
                        vipInfoRes.data.url, -1,
                        "/my"
                )
            } else if (vipInfoRes is Result.Error) {
                ToastUtils.showShort(R.string.network_error_tips)
                Log.i(this@GiftDetailViewModel.TAG, "getVipUrl: error = ${vipInfoRes.exception}")
            }
        }
    }

    /**
     * The CD key from the response is written into the passed gift object. Analytics event 1770016
     * records the gift ID, package and subFrom. Only a ServerErrorException reaches the user;
     * other errors only print a stack trace.
     */
    private fun takeGiftCode(
            gift: Gifts,
            pkgName: String,
            subFrom: String,
            token: String?
    ) {
        //网络请求
        launchSilent {
            val res = CoreCenter.agentGameRepository.getGiftReceive(gift.ID, token)
            if (res is Result.Success) {
                gift.setCDKey(res.data.getCDKey())
                EventBus.getDefault().post(GiftReceivedEvent())
                ToastUtils.showShort(R.string.gift_receive_success)
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["content_id"] = gift.ID.toString()
                map["package"] = pkgName
                map["subfrom"] = subFrom
                VerticalAnalytics.onEvent(1770016L, map)
            } else if (res is Result.Error) {
                val error = res.exception
                error.printStackTrace()
                if (error is ServerErrorException) {
                    showError(error.code, error.message)
                }
            }
        }
    }

    /**
     * A coupon that has already been received is opened instead of claimed. Scope type 3 launches
     * the coupon's own app, and PkgName must be non-null there or !! throws. Other scope types
     * open the coupon-using page.
     */
    fun receiveCoupon(coupon: Coupon) {
        if (coupon.getIsReceive()) {
            if (coupon.CouponScopeType == 3) {
                if (isAppInstalled(coupon.PkgName!!)) {
                    AppUtils.launchApp(coupon.PkgName)
                } else {
                    ToastUtils.showShort(R.string.no_install_game)
                }
            } else {
                CommonStartActivity.startCouponUsingPage(
                        coupon.ID, coupon.CouponTitle,
                        "/benefit", coupon.CouponUserId
                )
            }
        } else if (isNetConnect()) {
            launchSilent {
                val result = CoreCenter.mediatorRepository.loadProfile()
                if (result !is Result.Success) {
                    Log.i(this@GiftDetailViewModel.TAG, "token is null")
                    MediatorLogin.get().login(CoreCenter.context, "coupon")
                } else {
                    val token: String? = result.data.accessToken
                    // A null token from the profile is passed through to the claim request as it
                    // is.
                    val coupRes = CoreCenter.agentGameRepository.getCouponReceive(coupon.ID, token)
                    if (coupRes is Result.Success) {
                        coupon.setReceive(true)
                        // The used flag is copied from the claim response, not assumed.
                        coupon.setUsed(coupRes.data.getUsed())
                        EventBus.getDefault().post(CouponReceiveEvent())
                        ToastUtils.showShort(R.string.coupon_text_20)
                    } else if (coupRes is Result.Error) {
                        val error = coupRes.exception
                        error.printStackTrace()
                        if (error is ServerErrorException) {
                            showError(error.code, error.message)
                        }
                    }
                    this@GiftDetailViewModel.token = token
                }
            }
        }
    }

    /**
     * Codes "107" and "108" both open login with the source "gift", even when the error came from
     * the coupon flow, and show no toast. A null code or any other code shows msg as a toast.
     */
    fun showError(code: String?, msg: String?) {
        Log.i(TAG, "code = $code --- msg = $msg")
        if (code != null) {
            when (code) {
                "107" -> {
                    MediatorLogin.get().login(CoreCenter.context, "gift")
                    return
                }
                "108" -> {
                    MediatorLogin.get().login(CoreCenter.context, "gift")
                    return
                }
            }
        }
        ToastUtils.showShort(msg)
    }

    /**
     * Shows the network error toast itself, so callers can simply return when it gives false.
     */
    private fun isNetConnect(): Boolean {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return false
        }
        return true
    }

    /**
     * Gifts are changed in place and no new value is posted, so observers of data are not notified
     * by this update.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if (status is APPStatus.Subscribe && pkgName == pkg) {
            val welfareData = data.value
            if (welfareData != null) {
                // A null giftData gives a length of zero, so the loop does not run.
                val length = welfareData.giftData?.size ?: 0
                for (i in 0 until length) {
                    welfareData.giftData!![i].setSubscribe(status.isSubscribe)
                }
            }
        }
    }

    /**
     * Task status changes are ignored by this view model.
     */
    override fun appTaskStatusChanged(status: TaskStatus) {
    }

}
