/*
 * Backs a benefits screen by loading campaigns, game gift lists and coupons from the agent game
 * repository and publishing each result as a ListDataUiState through its own LiveData. It also
 * opens the VIP page, claims a coupon, and forwards to game detail and login. Each network call
 * first loads the account profile to get an access token, then passes that token, possibly null,
 * to the repository. Results are published with postValue from inside launchSilent blocks.
 * receiveCoupon reads and edits the list already held in couponList, so it expects
 * onRefreshCouponData to have posted a state first.
 */
package com.mivarex.bsamagent.welfare

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.arouter.CommonStartActivity
import com.mivarex.bsamagent.core.data.Campaign
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils

class BenefitsViewModel : ViewModel() {
    /**
     * These are nullable and called with ?., so a null repository yields a null result. The when
     * then falls through to its empty else branch and nothing is posted.
     */
    private var mAgentRepository: AgentGameRepository? =
        CoreCenter.getAgentGameRepository()
    private var accountRepository: AgentAccountRepository? =
        CoreCenter.getAgentAccountRepository()

    /**
     * Each list is posted whole on every change. Observers tell a refresh, a status change and an
     * expired token apart only by the flags set in ListDataUiState.
     */
    val campaignList = MutableLiveData<ListDataUiState<Campaign>>()
    val giftList = MutableLiveData<ListDataUiState<GameWithGifts>>()
    val couponList = MutableLiveData<ListDataUiState<Coupon>>()

    companion object {
        const val CAMPAIGN_BULLETIN = 1
        const val CAMPAIGN_LOTTERY = 2
        const val CAMPAIGN_POST = 3
        const val CAMPAIGN_VIP_H5 = 5
        private const val TAG = "BenifitsViewModel"
        // A game with more gifts than this gets showMoreTag set in onRefreshGiftData: 4 gifts sets
        // it, 3 do not.
        const val GIFT_MAXIMUM_SHOW_COUNT = 3
    }

    /**
     * Fetches campaigns with the current token. A failed or null profile load leaves the token
     * null, and the list is still requested without it.
     */
    fun onRefreshCampaignData() {
        var accessToken: String? = null
        launchSilent {
            val tokenRes = accountRepository?.loadProfile()
            tokenRes?.let {
                if (it is Result.Success) {
                    accessToken = it.data.accessToken
                }
            }
            val res = mAgentRepository?.getCampaignList(accessToken)
            when (res) {
                is Result.Success -> {
                    // isEmpty mirrors the server list, so an empty campaign list still counts as a
                    // successful refresh.
                    val uiState = ListDataUiState(
                        isSuccess = true,
                        isRefresh = true,
                        isEmpty = res.data.List.isEmpty(),
                        listData = res.data.List as ArrayList<Campaign>
                    )
                    campaignList.postValue(uiState)
                }
                is Result.Error -> {
                    // On error the list is replaced with an empty one and the exception is
                    // attached. isRefresh is not set here, unlike in the coupon error path.
                    val uiState = ListDataUiState<Campaign>(
                        isSuccess = false,
                        exception = res.exception as Exception,
                        listData = ArrayList()
                    )
                    campaignList.postValue(uiState)
                }
                else -> {}
            }
        }
    }

    /**
     * Follows the campaign refresh flow, but the token is reassigned on every call. Before
     * posting, games are flagged for the show-more tag.
     */
    fun onRefreshGiftData() {
        var accessToken: String? = null
        launchSilent {
            val tokenRes = accountRepository?.loadProfile()
            accessToken = if (tokenRes is Result.Success) {
                tokenRes.data.accessToken
            } else {
                null
            }
            val res = mAgentRepository?.getGift(accessToken)
            when (res) {
                is Result.Success -> {
                    // Games with more gifts than can be shown get a "show more" tag
                    res.data.forEach {
                        val gifts = it.gifts
                        // A null gifts list is treated as within the limit, so showMoreTag keeps
                        // whatever value the object already had. The flag is set on the
                        // repository's objects in place.
                        if (gifts != null && gifts.size > GIFT_MAXIMUM_SHOW_COUNT) {
                            it.showMoreTag = true
                        }
                    }

                    val uiState = ListDataUiState(
                        isSuccess = true,
                        isRefresh = true,
                        isEmpty = res.data.isEmpty(),
                        listData = res.data as ArrayList<GameWithGifts>
                    )
                    giftList.postValue(uiState)
                }
                is Result.Error -> {
                    val uiState = ListDataUiState<GameWithGifts>(
                        isSuccess = false,
                        exception = res.exception as Exception,
                        listData = ArrayList()
                    )
                    giftList.postValue(uiState)
                }
                else -> {}
            }
        }
    }

    /**
     * Unlike the other refreshes, both outcomes set isRefresh. The success list becomes the list
     * that receiveCoupon later indexes by position and edits.
     */
    fun onRefreshCouponData() {
        var accessToken: String? = null
        launchSilent {
            val tokenRes = accountRepository?.loadProfile()
            accessToken = if (tokenRes is Result.Success) {
                tokenRes.data.accessToken
            } else {
                null
            }
            val res = mAgentRepository?.getCouponList(accessToken)
            when (res) {
                is Result.Success -> {
                    val uiState = ListDataUiState(
                        isRefresh = true,
                        isSuccess = true,
                        isEmpty = res.data.isEmpty(),
                        listData = res.data as ArrayList<Coupon>
                    )
                    couponList.postValue(uiState)
                }
                is Result.Error -> {
                    val uiState = ListDataUiState<Coupon>(
                        isRefresh = true,
                        isSuccess = false,
                        exception = res.exception as Exception,
                        listData = ArrayList()
                    )
                    couponList.postValue(uiState)
                }
                else -> {}
            }
        }
    }

    /**
     * Does nothing while offline, and shows no toast in that case. The token comes from the
     * mediator repository rather than accountRepository. If the profile load fails, the token
     * stays null and the VIP URL is still requested.
     */
    fun getVipUrl(){
        Log.i(TAG,"getVipUrl")
        if (!NetworkUtils.isConnected()){
            return
        }
        launchSilent {
            var token: String? = null
            val tokenRes = CoreCenter.getMediatorRepository().loadProfile()
            tokenRes?.let {
                if (it is Result.Success) {
                    token = it.data.accessToken
                }else{
                    Log.i(TAG,"getVipUrl: token is null")
                }
            }
            // Resolved fresh from CoreCenter here instead of using the accountRepository field.
            var repository = CoreCenter.getAgentAccountRepository()
            val res = repository.getVipUrl(token)
            when(res){
                is Result.Success -> {
                    // Opens the returned URL through the lottery launcher, with feedId -1 and the
                    // benefit sub-source.
                    CommonStartActivity.startLottery(drawUrl = res.data.url, feedId = -1, subFrom = "/benefit")
                }
                is Result.Error -> {
                    // Any repository error gets the same network error toast; the exception itself
                    // is only logged.
                    ToastUtils.showShort(com.mivarex.bsamagent.detail.R.string.network_error_tips)
                    Log.i(TAG,"getVipUrl: error = ${res.exception}")
                }
            }

        }

    }

    /**
     * position indexes the list held in couponList, and ID identifies the coupon sent to the
     * server. Both come from the caller and must refer to the same coupon. When offline, it shows
     * a toast and returns before any state changes.
     */
    fun receiveCoupon(position: Int, ID: Int) {
        Log.i(TAG,"cancelSubscribe_position = $position")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(CoreCenter.getContext().getString(R.string.network_error_tips))
            return
        }
        var accessToken: String? = null
        launchSilent {
            val tokenRes = accountRepository?.loadProfile()
            tokenRes?.let {
                if (it is Result.Success) {
                    accessToken = it.data.accessToken
                }
            }
            // Without a token the user has to log in before receiving a coupon
            if (accessToken == null) {
                // Reposts the current list unchanged with isTokenExpired set and never calls the
                // server.
                val uiState = ListDataUiState(
                    isRefresh = true,
                    isSuccess = true,
                    isEmpty = couponList.value!!.listData.isEmpty(),
                    isTokenExpired = true,
                    listData = couponList.value!!.listData
                )
                couponList.postValue(uiState)
                return@launchSilent
            }
            val res = mAgentRepository?.getCouponReceive(ID, accessToken)
            when (res) {
                is Result.Success -> {
                    // Replaces the claimed coupon with a copy that is identical except that the
                    // argument after CouponDesc is true. The list is edited in place, so the
                    // object already held in couponList.value changes before the new state is
                    // posted.
                    couponList.value!!.listData[position].let {
                        couponList.value!!.listData.set(position,Coupon(
                            it.ID,
                            it.AppIDs,
                            it.ExpiredStart,
                            it.ExpiredEnd,
                            it.CouponCount,
                            it.CouponCostType,
                            it.CouponUseType,
                            it.CouponRuleType,
                            it.CouponAmount,
                            it.ConponStatus,
                            it.CouponDiscount,
                            it.CouponScopeType,
                            it.CouponTitle,
                            it.CouponDesc,
                            true,
                            it.getUsed(),
                            it.CouponState,
                            it.AppName,
                            it.PkgName,
                            it.ReceiveExpiredStart,
                            it.ReceiveExpiredEnd,
                            it.CouponTotalCount,
                            it.CouponUserId,
                            it.FilterLevel,
                            it.CanReceive,
                            it.RxType
                        ))
                    }
                    // isChangeStatus marks this post as a status change rather than a refresh.
                    // listData is the same list object edited above.
                    val uiState = ListDataUiState(
                        isRefresh = true,
                        isSuccess = true,
                        isEmpty = couponList.value!!.listData.isEmpty(),
                        isChangeStatus = true,
                        listData = couponList.value!!.listData
                    )
                    couponList.postValue(uiState)
                }
                is Result.Error -> {
                    res.exception.printStackTrace()
                    // Only server errors reach the UI (with their exception); any other failure is printed
                    // and posts nothing.
                    if (res.exception is ServerErrorException) {
                        // isSuccess stays true here, so observers must check exception to see that
                        // the claim failed. The list is reposted unchanged.
                        val uiState = ListDataUiState(
                            isRefresh = true,
                            isSuccess = true,
                            exception = res.exception as ServerErrorException,
                            isEmpty = couponList.value!!.listData.isEmpty(),
                            listData = couponList.value!!.listData
                        )
                        couponList.postValue(uiState)
                    }
                }
                else -> {}
            }
        }
    }


    /**
     * Opens the game detail page for pkg, passing autoInstall as isAutoInstall and subFrom
     * unchanged.
     */
    fun startPromotionDetail(pkg: String, autoInstall: Boolean, subFrom: String) {
        CommonStartActivity.startGameDetail(pkg, subFrom = subFrom, isAutoInstall = autoInstall)
    }

    /**
     * Starts login with the context from CoreCenter; from is passed through unchanged.
     */
    fun login(from: String) {
        MediatorLogin.get().login(CoreCenter.getContext(), from)
    }
}
