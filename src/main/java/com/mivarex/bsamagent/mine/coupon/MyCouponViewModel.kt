/*
 * Loads the signed-in user's coupons by category, redeems a typed code, and pages through the
 * games a given coupon can be used on, posting each result as a CouponListDataUiState on a
 * LiveData the screen observes. The four loading actions (onRefreshData, clickExchange,
 * onRefreshGame and onLoadMore) first read the access token from the mediator profile inside
 * launchSilent. If no token comes back, they start the login flow tagged "coupon" and post
 * nothing. With a token, they call the agent game repository and post a success or error state
 * with postValue. onRefreshGame and onLoadMore share requestIndex, so a refresh should come before
 * any load-more for page offsets to start from zero.
 */
package com.mivarex.bsamagent.mine.coupon

import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.CanUseCouponGame
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.source.repository.AgentGameRepository
import com.mivarex.bsamagent.core.data.source.repository.MediatorRepository
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent

class MyCouponViewModel : ViewModel() {

    companion object {
        //可用的礼券游戏列表查询数量上限
        const val LIMIT_ALL_CAN_USE_SIZE = 10

        //礼券列表查询参数
        const val LOADING_LIMIT_GAME: Int = 0
        /**
         * These two values are passed, in this order after the category, as the paging arguments
         * of getMyCoupon, so one request covers the whole list and every coupon state is posted
         * with hasMore false.
         */
        const val LOADING_LIMIT: Int = 1000

        //Token失效状态码
        const val TOKEN_IS_INVALID = "108"

        /*礼券列表信息类型*/
        const val CATEGORY_UNUSED: Int = 1      //未使用
        /**
         * onRefreshData posts only for categories 1, 3 and 4; any other value still makes the
         * network call, but neither branch matches, so nothing is posted.
         */
        const val CATEGORY_USED: Int = 3    //已使用
        const val CATEGORY_EXPIRED: Int = 4 //已过期
    }

    /**可用游戏列表分页请求索引*/
    private var requestIndex: Int = 0

    /**日志TAG*/
    private val TAG = "MyCouponViewModel"

    /*查找可用礼券的游戏列表*/
    var canUseCouponGame: MutableLiveData<CouponListDataUiState<CanUseCouponGame>> = MutableLiveData()

    /*兑换礼券LiveData*/
    var simpleCoupon: MutableLiveData<CouponListDataUiState<Coupon>> = MutableLiveData()

    /**
     * If this repository is null, the safe call yields null, the result matches neither Success
     * nor Error, and the action posts nothing.
     */
    private var mAgentRepository: AgentGameRepository? = CoreCenter.agentGameRepository

    /**
     * A null repository or a non-Success profile leaves the token null, which sends each action
     * into the login branch.
     */
    private var mediatorRepository: MediatorRepository? = CoreCenter.mediatorRepository

    /**
     * Reused buffer: getLaunchAppAndGameList clears and refills it on every call and returns this
     * same instance.
     */
    private val launchGameList: ArrayList<String> = ArrayList()
    /**可用礼券列表数据*/
    val dataAvailableCoupon = MutableLiveData<CouponListDataUiState<Coupon>>()

    /**已用礼券列表数据*/
    val dataUsedCoupon = MutableLiveData<CouponListDataUiState<Coupon>>()

    /**失效礼券列表数据*/
    val dataExpiredCoupon = MutableLiveData<CouponListDataUiState<Coupon>>()

    /**
     * 刷新礼券列表
     * @param category 礼券类型
     */
    fun onRefreshData(category: Int, isRefresh: Boolean) {
        Log.i(TAG, "onRefreshData categoryId= $category")
        // Results are published with postValue, which LiveData allows from a non-main thread; the
        // last posted value wins if several arrive before the main thread runs.
        launchSilent {
            var token: String? = null
            val loadProfile = mediatorRepository?.loadProfile()
            if (loadProfile is Result.Success) {
                token = loadProfile.data.accessToken
            }
            // The token stays null when the profile is not Success or its accessToken is null;
            // login starts and observers keep their previous state.
            if (token == null) {
                MediatorLogin.get().login(CoreCenter.context, "coupon")
            } else {
                val result = mAgentRepository?.getMyCoupon(
                    CoreCenter.context, token,
                    category, LOADING_LIMIT_GAME, LOADING_LIMIT
                )
                // The three category branches build the same state and differ only in which
                // LiveData receives it.
                if (result is Result.Success) {
                    when (category) {
                        CATEGORY_UNUSED -> {
                            // A null data list counts as empty, so isEmpty is true both for null
                            // and for a list of size 0.
                            val isEmpty = result.data?.isEmpty() ?: true
                            // Null data becomes a fresh empty ArrayList, so observers never
                            // receive a null listData on success.
                            val couponList = result.data?.let { it as ArrayList<Coupon> } ?: ArrayList()
                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = isEmpty,
                                hasMore = false,
                                listData = couponList
                            )
                            dataAvailableCoupon.postValue(couponStatus)
                        }
                        CATEGORY_USED -> {
                            val isEmpty = result.data?.isEmpty() ?: true
                            val couponList = result.data?.let { it as ArrayList<Coupon> } ?: ArrayList()
                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = isEmpty,
                                hasMore = false,
                                listData = couponList
                            )
                            dataUsedCoupon.postValue(couponStatus)
                        }

                        CATEGORY_EXPIRED -> {
                            val isEmpty = result.data?.isEmpty() ?: true
                            val couponList = result.data?.let { it as ArrayList<Coupon> } ?: ArrayList()

                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = isEmpty,
                                hasMore = false,
                                listData = couponList
                            )
                            dataExpiredCoupon.postValue(couponStatus)
                        }
                    }
                } else if (result is Result.Error) {
                    Log.i(TAG, "onRefreshData is error")
                    when (category) {
                        CATEGORY_UNUSED -> {
                            // isTokenExpired is true only when the exception message equals "108"
                            // exactly; any other message, or a null one, gives false.
                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = false, isRefresh = isRefresh,
                                exception = result.exception as Exception,
                                listData = ArrayList(),
                                isTokenExpired = result.exception.message == TOKEN_IS_INVALID
                            )
                            dataAvailableCoupon.postValue(couponStatus)
                        }

                        CATEGORY_USED -> {
                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = false, isRefresh = isRefresh,
                                exception = result.exception as Exception,
                                listData = ArrayList(),
                                isTokenExpired = result.exception.message == TOKEN_IS_INVALID
                            )
                            dataUsedCoupon.postValue(couponStatus)
                        }

                        CATEGORY_EXPIRED -> {
                            val couponStatus = CouponListDataUiState<Coupon>(
                                isSuccess = false, isRefresh = isRefresh,
                                exception = result.exception as Exception,
                                listData = ArrayList(),
                                isTokenExpired = result.exception.message == TOKEN_IS_INVALID
                            )
                            dataExpiredCoupon.postValue(couponStatus)
                        }
                    }
                    // The stack trace is printed after the error state has already been posted.
                    result.exception.printStackTrace()
                }
            }
        }
    }

    /**
     * A blank or whitespace-only code does nothing beyond reportBigData, and the trimmed code is
     * what gets sent.
     */
    fun clickExchange(et: String) {
        reportBigData()
        //检验兑换码非空
        if (et.trim().isNotEmpty()) {
            launchSilent {
                var token: String? = null
                val loadProfile = mediatorRepository?.loadProfile()
                if (loadProfile is Result.Success) {
                    token = loadProfile.data.accessToken
                }
                if (token == null) {
                    MediatorLogin.get().login(CoreCenter.context, "coupon")
                } else {
                    val result = mAgentRepository?.getRredeemCoupon(token, et.trim())
                    if (result is Result.Success) {
                        val data = result.data
                        // On success, the single redeemed coupon goes in simpleData with isEmpty
                        // false, and listData is left at its default.
                        val couponUiState = CouponListDataUiState<Coupon>(
                            isSuccess = true,
                            isRefresh = false,
                            isEmpty = false,
                            simpleData = data
                        )
                        simpleCoupon.postValue(couponUiState)
                    } else if (result is Result.Error) {
                        val couponUiState = CouponListDataUiState<Coupon>(
                            isSuccess = false,
                            exception = result.exception as Exception,
                            isRefresh = false,
                            listData = ArrayList(),
                            isTokenExpired = result.exception.message == TOKEN_IS_INVALID
                        )
                        simpleCoupon.postValue(couponUiState)
                    }
                }

            }
        }
    }


    /**
     * 刷新游戏列表
     * @param couponId 刷新礼券ID
     */
    fun onRefreshGame(couponId: Int, couponUserId: Int) {
        Log.i(TAG, "onRefreshGame couponId ：$couponId CouponUserId: $couponUserId")
        launchSilent {
            var token: String? = null
            val loadProfile = mediatorRepository?.loadProfile()
            if (loadProfile is Result.Success) {
                token = loadProfile.data.accessToken
            }
            // The index is reset before the token check, so even when login is started the next
            // load-more begins from page zero.
            requestIndex = 0
            if (token == null) {
                MediatorLogin.get().login(CoreCenter.context, "coupon")
            } else {
                // The first page uses requestIndex as the offset, which is 0 here, with a page
                // size of 10.
                val result = mAgentRepository
                    ?.getCanUseCouponGameList(
                        couponId, requestIndex, LIMIT_ALL_CAN_USE_SIZE,
                        token, getLaunchAppAndGameList(), couponUserId
                    )
                if (result is Result.Success) {
                    val data = result.data
                    // Before posting, each installed and not-installed game gets its appStatus
                    // filled from the download manager by package name; a manager is obtained on
                    // each iteration.
                    for (i in data.installGames.indices) {
                        val manager = Injection.provideCoreDownloadManager(CoreCenter.context)
                        val queryAppStatus =
                            manager.queryAppStatus(data.installGames[i].pkgName)
                        data.installGames[i].appStatus = queryAppStatus
                    }
                    for (i in data.notInstallGames.indices) {
                        val manager = Injection.provideCoreDownloadManager(CoreCenter.context)
                        val queryAppStatus =
                            manager.queryAppStatus(data.notInstallGames[i].pkgName)
                        data.notInstallGames[i].appStatus = queryAppStatus
                    }
                    // hasMore depends only on notInstallGames: for example, 3 installed and 0
                    // not-installed games give hasMore false.
                    val hasMore = data.notInstallGames.size > 0
                    val canUseCouponGames = CouponListDataUiState<CanUseCouponGame>(
                        isSuccess = true,
                        isRefresh = true,
                        isEmpty = false,
                        hasMore = hasMore,
                        moreData = data
                    )
                    canUseCouponGame.postValue(canUseCouponGames)
                    // After a successful refresh requestIndex is 1, so the next onLoadMore asks
                    // for offset 10.
                    requestIndex++
                } else if (result is Result.Error) {
                    // Only this error state sets isNetError, which is true when the exception is a
                    // NetworkException.
                    val couponUiState = CouponListDataUiState<CanUseCouponGame>(
                        isSuccess = false,
                        isRefresh = false,
                        isNetError = result.exception is NetworkException,
                        isTokenExpired = result.exception.message == TOKEN_IS_INVALID,
                        exception = result.exception as Exception,
                        listData = ArrayList()
                    )
                    canUseCouponGame.postValue(couponUiState)
                }

            }

        }
    }

    /**
     * 加载更多可用礼券的游戏列表
     * @param couponId 刷新礼券ID
     * @param couponUserId 当前礼券个人ID
     */
    fun onLoadMore(couponId: Int, size: Int, couponUserId: Int) {
        Log.i(TAG, "onLoadMore couponId=$couponId")
        launchSilent {
            var token: String? = null
            val loadProfile = mediatorRepository?.loadProfile()
            if (loadProfile is Result.Success) {
                token = loadProfile.data.accessToken
            }
            if (token == null) {
                MediatorLogin.get().login(CoreCenter.context, "coupon")
            } else {
                // Offset is the page count times 10: after one refresh and one load-more
                // requestIndex is 2, so this request starts at 20.
                val index = requestIndex * LIMIT_ALL_CAN_USE_SIZE
                val result = mAgentRepository
                    ?.getCanUseCouponGameList(
                        couponId, index, LIMIT_ALL_CAN_USE_SIZE,
                        token, getLaunchAppAndGameList(), couponUserId
                    )
                // Load-more posts the games as returned, without querying appStatus for them.
                if (result is Result.Success) {
                    val data = result.data
                    val hasMore = data.notInstallGames.size > 0
                    val canUseCouponGames = CouponListDataUiState<CanUseCouponGame>(
                        isSuccess = true, isRefresh = false,
                        isEmpty = false, hasMore = hasMore,
                        moreData = data
                    )
                    canUseCouponGame.postValue(canUseCouponGames)
                    // The index advances only on success, so a failed page is requested again at
                    // the same offset.
                    requestIndex++
                } else if (result is Result.Error) {
                    val couponUiState = CouponListDataUiState<CanUseCouponGame>(
                        isSuccess = false,
                        isRefresh = false,
                        isTokenExpired = result.exception.message == TOKEN_IS_INVALID,
                        exception = result.exception as Exception,
                        listData = ArrayList()
                    )
                    canUseCouponGame.postValue(couponUiState)
                }

            }
        }
    }

    /**
     * Only logs; there is nothing to cancel or release here.
     */
    fun onDestroy() {
        Log.i(TAG, "onDestroy")
    }

    /**
     * Collects the package names of launchable activities for the current user and passes them to
     * getCanUseCouponGameList. A package with several launcher activities appears once per
     * activity.
     */
    private fun getLaunchAppAndGameList(): ArrayList<String> {
        //获取可从桌面启动的APP包名列表
        val mLauncherApps =
            CoreCenter.context.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        // With a null package name, LauncherApps.getActivityList returns the launchable activities
        // of every package for the given user.
        val runningInfo = mLauncherApps.getActivityList(null, Process.myUserHandle())
        // Clearing is required because the list is a shared field that would otherwise keep names
        // from earlier calls.
        launchGameList.clear()
        for (i in runningInfo.indices) {
            if (runningInfo[i].componentName != null) {
                val pkgName = runningInfo[i].componentName.packageName
                if (!TextUtils.isEmpty(pkgName)) launchGameList.add(runningInfo[i].componentName.packageName)
            }
        }
        return launchGameList
    }

    /**
     * The body is empty, so the call at the start of clickExchange has no effect.
     */
    private fun reportBigData() {
    }
}
