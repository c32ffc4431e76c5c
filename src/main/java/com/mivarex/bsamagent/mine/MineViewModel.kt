/*
 * Backs the "mine" screen. It loads the signed-in profile and fetches gifts, coupons, header
 * menus, web URLs, sign-in state, installed games and the active download list, and publishes each
 * result through its own LiveData for the view to observe. Most network methods first reload the
 * stored profile to get an access token, then call a repository and post either a ListDataUiState
 * or a raw value. The download rows live in one LinkedList inside mShowVectorData. getDownloadData
 * builds that list and sets mHasQuery; after that, the download callbacks edit the list in place
 * and post row-index events so an adapter can update single items. View clicks are turned into ids
 * on mClickId, and ids that need an account pass through checkLogin first.
 */
package com.mivarex.bsamagent.mine

import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.adapter.OnClickAdapter
import com.mivarex.bsamagent.butler.data.APPStatus
import com.mivarex.bsamagent.butler.data.TaskStatus
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.butler.utils.inspectAttribute
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.Banner
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.core.data.GameLatelyContent
import com.mivarex.bsamagent.core.data.GameLitter
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.Resource
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.statistics.BSAMAgentEventUtils
import com.mivarex.bsamagent.core.util.AbsentLiveData
import com.mivarex.bsamagent.core.util.ClickTimeCheckUtils
import com.mivarex.bsamagent.data.DownloadStatusInfo
import com.mivarex.bsamagent.detail.model.ObservableViewModel
import com.mivarex.bsamagent.util.getInstallGamePkgName
import com.mivarex.common.data.Result
import com.mivarex.common.util.isAppInstalled
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils

import java.util.LinkedList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As an ObservableViewModel, it receives download callbacks through downloadStatusChanged and
 * appTaskStatusChanged. The injected accountRepository serves most profile and URL calls, while
 * mAgentAccountRepository is obtained separately from Injection and is used only by
 * getHeaderMenus.
 */
class MineViewModel(
    private val accountRepository: AgentAccountRepository
) : ObservableViewModel() {
    private val TAG = "MineViewModel"
    private val _profile = MutableLiveData<UserProfile>()
    val profile: LiveData<UserProfile>
        get() = _profile
    /**
     * Page size used to decide hasMore. A response with exactly 4 items is reported as having
     * more, and one with 3 items is not.
     */
    val LOAD_LIMIT = 4

    /**
     * Re-queries the user record each time _profile emits. A null profile maps to an absent
     * LiveData, so observers receive nothing. The force-refresh flag in SPUtils is consumed once:
     * it is read, reset to false, then passed to the request. Only the next emission after
     * something sets the flag bypasses whatever getUser would otherwise reuse.
     */
    val mUserInfo = Transformations.switchMap(_profile) { profile ->
        if (profile == null) {
            Log.i(TAG, "null profile")
            AbsentLiveData.create<Resource<SharkUserFile>>()
        } else {
            Log.i(TAG, "profile got")
            val forcedRefresh = SPUtils.getInstance().getBoolean("sp_mine_force_refresh", false)
            if (forcedRefresh)
                SPUtils.getInstance().put("sp_mine_force_refresh", false)

            // Kotlin's toString() on a null token yields the text "null", so this call always
            // receives a String.
            accountRepository.getUser(CoreCenter.context, profile.accessToken.toString(), profile.userId, forcedRefresh)
        }
    }

    /**
     * Keeps getUserProfile from running two loads at once. Every return path inside its coroutine
     * resets the flag, so a later call can run again.
     */
    private var mIsQuerying = false
    private var mAvatarClick = false
    /**
     * Stays false until getDownloadData has built the row list. appTaskStatusChanged ignores every
     * event before that.
     */
    private var mHasQuery = false

    /**
     * The agent manager supplies the map of active tasks. The core manager reports per-app status
     * and the update list, and removes tasks.
     */
    private var mAgentDownloadManager =
        com.mivarex.bsamagent.butler.injection.Injection.provideAgentDownloadManager(CoreCenter.context)

    private var mCoreDownloadManager =
        Injection.provideCoreDownloadManager(CoreCenter.context)

    private val mAgentGameRepository =
        Injection.provideAgentGameRepository(CoreCenter.context)

    private val mAgentAccountRepository =
        Injection.provideAgentAccountRepository(CoreCenter.context)

    /**
     * Apps that have an available upgrade. When a task finishes, its package is removed from this
     * list in place and the list is reposted.
     */
    val mUpdateList = MutableLiveData<MutableList<UpgradeApp>?>()

    /**
     * Id of the clicked view, forwarded so the view layer can decide where to navigate.
     */
    val mClickId = MutableLiveData<Int>()

    val mPosition = MutableLiveData<Int>()

    /**
     * Row index for which the view should confirm a deletion. delete(position) performs the actual
     * removal.
     */
    val mDeleteDialogPosition = MutableLiveData<Int>()

    /**
     * Download rows. Callbacks mutate this same list instance and repost it, so observers receive
     * the identical object each time.
     */
    val mShowVectorData = MutableLiveData<LinkedList<DownloadStatusInfo>>()

    /**
     * Index of a row just removed from mShowVectorData, for item-level adapter updates.
     */
    val mDeletePosition = MutableLiveData<Int>()

    /**
     * Index of a row just appended to mShowVectorData.
     */
    val mAddPosition = MutableLiveData<Int>()

    val mHeaderMenu = MutableLiveData<ListDataUiState<Home>>()

    val isSelfUpdate = MutableLiveData<Boolean>()

    val mCollapsed = MutableLiveData<Boolean>()

    val isGameSign = MutableLiveData<Boolean>()

    val integralUrl = MutableLiveData<String>()
    val shopCityUrl = MutableLiveData<ShopCityUrl>()

    val couponList = MutableLiveData<ListDataUiState<CouponMine>>()

    /**
     * Gift list state posted by getGiftMineList.
     */
    var usableData = MutableLiveData<ListDataUiState<MineGiftList>>()

    /**
     * Plain field filled by getVipUrl_2. It is not LiveData, so nothing is notified when the value
     * arrives.
     */
    var vipUrl: String? = null

    val integralMenu = MutableLiveData<List<Banner>?>()

    val installedList = MutableLiveData<ListDataUiState<GameLitter>>()

    val gameCotens = MutableLiveData<ListDataUiState<GameLatelyContent>>()

    val installedGamesPkgName = MutableLiveData<ListDataUiState<String>>()

    val CATEGORY_USABLE = 1


    /**
     * Starts with the panel collapsed. notifyChange tells data-binding observers to refresh.
     */
    fun init() {
        mCollapsed.postValue(true)
        notifyChange()
    }

    /**
     * Publishes the stored profile only when the account reports it is logged in. A failed load
     * clears the profile through setUserProfile(null). While a load is running, any further call
     * is dropped rather than queued, so that call's isForcedUpdate value is lost.
     */
    fun getUserProfile(isForcedUpdate: Boolean = false) {
        Log.i(TAG, "getUserProfile")
        if (mIsQuerying)
            return

        mIsQuerying = true

        launchSilent {
            val result = accountRepository.loadProfile()
            mAvatarClick = false
            if (result !is Result.Success) {
                Log.i(TAG, "user profile load error")
                setUserProfile(null)
                mIsQuerying = false
                return@launchSilent
            }
            Log.i(TAG, "user profile loaded")
            result.data.run {
                // A profile without a unionId is logged out, and the method returns without
                // touching _profile. Observers keep the previous value.
                if (unionId.isNullOrEmpty()) {
                    Log.i(TAG, "miss info, logout")
                    accountRepository.logout(CoreCenter.context, result.data)
                    mIsQuerying = false
                    return@launchSilent
                }
                val isLogin = accountRepository.isLogin()
                if (isLogin) {
                    Log.i(TAG, "has logged in")
                    setUserProfile(result.data, isForcedUpdate)
                } else if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_error_tips)
                }

                mIsQuerying = false
            }
        }
    }

    /**
     * There are three failure shapes. When offline, isNetError is true. With no token, an empty
     * unsuccessful state is posted without isNetError. A repository error posts the same empty
     * state. On success, isEmpty and hasMore are derived from the returned list size compared with
     * LOAD_LIMIT.
     */
    fun getGiftMineList(isRefresh: Boolean) {
        Log.i(TAG, "getGiftMineList isRefresh= $isRefresh")
        if (!NetworkUtils.isConnected()) {
            val state =
                ListDataUiState<MineGiftList>(false, isRefresh = isRefresh, isNetError = true, listData = arrayListOf())
            usableData.postValue(state)
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getVipUrl: token is null")
                null
            }
            if (token == null) {
                Log.i(TAG, "not logged in, return empty gifts")
                val state =
                    ListDataUiState<MineGiftList>(false, isRefresh = isRefresh, listData = arrayListOf())
                usableData.postValue(state)
                return@launchSilent
            }


            val resMineUsableList =
                CoreCenter.agentGameRepository.getGiftMineList(token)
            if (resMineUsableList is Result.Success) {
                val isEmpty = resMineUsableList.data.isEmpty()
                val hasMore = resMineUsableList.data.size == LOAD_LIMIT
                val state =
                    ListDataUiState(true, isRefresh = isRefresh, isEmpty = isEmpty, hasMore = hasMore, listData = resMineUsableList.data as ArrayList<MineGiftList>)
                usableData.postValue(state)
            } else if (resMineUsableList is Result.Error) {
                Log.i(TAG, "onRefreshData is error")
                val state = ListDataUiState<MineGiftList>(false, isRefresh = isRefresh, listData = arrayListOf())
                usableData.postValue(state)
                resMineUsableList.exception.printStackTrace()
            }
        }
    }


    /**
     * When offline, it returns without posting, so observers keep the old coupon state. start and
     * limit are passed straight to the repository. Every posted state has isRefresh set to true,
     * and hasMore compares the page size with LOAD_LIMIT rather than with limit.
     */
    fun getCoupon(start: Int, limit: Int) {
        Log.i(TAG, "getCoupon")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getCoupon: token is null")
                null
            }
            if (token == null) {
                Log.i(TAG, "not logged in, return empty coupons")
                val state =
                    ListDataUiState<CouponMine>(false, isRefresh = true, listData = arrayListOf())
                couponList.postValue(state)
                return@launchSilent
            }
            val result = mAgentGameRepository.getCoupon(
                token,
                start,
                limit
            )
            if (result is Result.Success) {
                val isEmpty = result.data.isEmpty()
                val hasMore = result.data.size == LOAD_LIMIT
                val stateUiData =
                    ListDataUiState(true, isRefresh = true, isEmpty = isEmpty, hasMore = hasMore, listData = result.data as ArrayList<CouponMine>)
                couponList.postValue(stateUiData)
                Log.i(TAG, "getCoupon: size = ${result.data.size}")
            } else if (result is Result.Error) {
                val state = ListDataUiState<CouponMine>(false, isRefresh = true, listData = arrayListOf())
                couponList.postValue(state)
                Log.i(TAG, "getCoupon: error = ${result.exception}")
            }
        }
    }

    /**
     * The request is made even when the profile load failed and the token is null. Only a success
     * changes vipUrl; an error is just logged.
     */
    fun getVipUrl_2() {
        Log.i(TAG, "getVipUrl")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getVipUrl: token is null")
                null
            }

            val result = accountRepository.getVipUrl(token)
            if (result is Result.Success) {
                vipUrl = result.data.url
            } else if (result is Result.Error) {
                Log.i(TAG, "getVipUrl: error = ${result.exception}")
            }
        }
    }

    /**
     * A missing token, or a failed profile load, leaves the token null, and the home request still
     * goes out. The request asks for collection 29, offset 0, with 10 items, and the result is
     * always posted through postHomeResult.
     */
    fun getHeaderMenus() {
        Log.i(TAG, "getHeaderMenus")
        launchSilent {
            val resProfile = mAgentAccountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken ?: run {
                    Log.w(TAG, "no valid token")
                    null
                }
            } else {
                Log.w(TAG, "load profile error")
                (resProfile as Result.Error).exception.printStackTrace()
                null
            }
            val menuId = 29
            val resHeaderMenus =
                mAgentGameRepository.getHome(
                    token,
                    0,
                    10,
                    menuId,
                    true,
                    true
                )
            postHomeResult(menuId, false, resHeaderMenus)
        }
    }

    /**
     * On success, the response resource is copied into a fresh list; a null resource gives an
     * empty list. On error, an unsuccessful refresh state with no data is posted. The collectionId
     * and isHomeLocalCache parameters are not read in this body.
     */
    private fun postHomeResult(collectionId: Int, isHomeLocalCache: Boolean, resHeaderMenus: Result<HomeResponse>) {
        if (resHeaderMenus is Result.Success) {
            Log.d(TAG, "get home done")
            val homes = ArrayList<Home>()
            resHeaderMenus.data.resource?.let { homes.addAll(it) }

            val state = ListDataUiState(
                isSuccess = true,
                isRefresh = true,
                listData = homes
            )
            mHeaderMenu.postValue(state)
        } else if (resHeaderMenus is Result.Error) {
            val state = ListDataUiState<Home>(
                isSuccess = false,
                isRefresh = true
            )
            mHeaderMenu.postValue(state)
            ((resHeaderMenus as Result.Error).exception).printStackTrace()
        } else {
            val state = ListDataUiState<Home>(
                isSuccess = false,
                isRefresh = true
            )
            mHeaderMenu.postValue(state)
            (resHeaderMenus as Result.Error).exception.printStackTrace()
        }

    }

    /**
     * Runs on the main dispatcher. It pairs each qualifying active task with the core manager's
     * current status for its package, posts the list, and then sets mHasQuery.
     */
    fun getDownloadData() {
        GlobalScope.launch(Dispatchers.Main) {
            val taskMap = mAgentDownloadManager.filteredActiveTaskMap

            val vector = LinkedList<DownloadStatusInfo>()

            taskMap.forEach {
                // Only tasks whose finished count is zero or below become rows.
                if (it.value.finished <= 0)
                    vector.add(
                        DownloadStatusInfo(
                            it.value,
                            mCoreDownloadManager.queryAppStatus(it.key)
                        )
                    )
            }

            mShowVectorData.postValue(vector)
            mHasQuery = true
        }
    }

    /**
     * Runs synchronously on the caller's thread. A null result from the manager is posted as null.
     */
    fun getUpdateData() {
        val resUpdateList = mCoreDownloadManager.getUpdateAppsFilterSelf()
        mUpdateList.postValue(resUpdateList?.toMutableList())
    }

    /**
     * Starts the mediator login only when a network is present; otherwise it only shows a toast.
     */
    fun login() {
        if (NetworkUtils.isConnected())
            MediatorLogin.get().login(CoreCenter.context, "profile")
        else
            ToastUtils.showShort(R.string.network_error_tips)
    }

    /**
     * Both the offline case and a request error show the network toast. Only a success updates
     * integralUrl.
     */
    fun getIntegralUrl_2() {
        Log.i(TAG, "getIntegralUrl")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getIntegralUrl: token is null")
                null
            }

            val result = accountRepository.getIntegralUrl(token)
            if (result is Result.Success) {
                integralUrl.postValue(result.data)
                Log.i(TAG, "getIntegralUrl: url = ${integralUrl.value}")
            } else if (result is Result.Error) {
                ToastUtils.showShort(R.string.network_error_tips)
                Log.i(TAG, "getIntegralUrl: error = ${result.exception}")
            }
        }
    }

    /**
     * Same flow as getIntegralUrl_2, but the result goes to shopCityUrl.
     */
    fun getShopCityUrl_2() {
        Log.i(TAG, "getShopCityUrl")
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getIntegralUrl: token is null")
                null
            }

            val result = accountRepository.getShopCityUrl(token)
            if (result is Result.Success) {
                shopCityUrl.postValue(result.data)
                Log.i(TAG, "getIntegralUrl: url = ${integralUrl.value}")
            } else if (result is Result.Error) {
                ToastUtils.showShort(R.string.network_error_tips)
                Log.i(TAG, "getIntegralUrl: error = ${result.exception}")
            }
        }
    }

    /**
     * Errors are only logged, so isGameSign keeps its previous value. When offline, the method
     * returns silently.
     */
    fun getGameSign() {
        Log.i(TAG, "getGameSign")
        if (!NetworkUtils.isConnected()) {
            return
        }
        launchSilent {
            val resProfile = accountRepository.loadProfile()
            val token = if (resProfile is Result.Success) {
                resProfile.data.accessToken
            } else {
                Log.i(TAG, "getGameSign: token is null")
                null
            }

            val result = accountRepository.getGameSign(token)
            if (result is Result.Success) {
                isGameSign.postValue(result.data)
                Log.i(TAG, "getGameSign:  = $isGameSign")
            } else if (result is Result.Error) {
                Log.i(TAG, "getGameSign: error = ${result.exception}")
            }
        }
    }

    /**
     * Posts and notifies only when the value differs from the current one. Repeated calls with the
     * same state cause no rebinding.
     */
    fun setCollapsed(isCollapsed: Boolean) {
        if (mCollapsed.value != isCollapsed) {
            mCollapsed.postValue(isCollapsed)
            notifyChange()
        }
    }

    /**
     * Linear scan that returns the index of the first row whose task has this package name. It
     * returns -1 when the list is null or nothing matches.
     */
    private fun getPosition(pkgName: String?): Int {
        mShowVectorData.value?.let {
            it.forEachIndexed { index, mDsi ->
                if (mDsi.task.pkgName == pkgName)
                    return index
            }
        }
        return -1
    }

    /**
     * Index of the first row that is not in the Downloading state, or -1 if there is none.
     * downloadStatusChanged uses it as the insertion point when a row moves forward.
     */
    private fun getFirstPositionForNotDownloading(): Int {
        mShowVectorData.value?.let {
            it.forEachIndexed { index, mDsi ->
                if (mDsi.getStatus() !is APPStatus.Downloading)
                    return index
            }
        }
        return -1
    }

    /**
     * Runs on Main so that _profile.value can be assigned directly. It emits when the update is
     * forced, when the profile differs, or when the force-refresh flag is set. The flag is only
     * read here; mUserInfo clears it. For example, the same profile with the flag false and
     * isForcedUpdate false emits nothing, so no user re-query happens.
     */
    fun setUserProfile(profile: UserProfile?, isForcedUpdate: Boolean = false) {
        Log.i(TAG, "setUserProfile")
        launchSilent(Dispatchers.Main) {
            if (isForcedUpdate || _profile.value != profile
                || SPUtils.getInstance().getBoolean("sp_mine_force_refresh")) {
                _profile.value = profile
            }
        }
    }


    /**
     * For the gift, coupon, user-info, game and update entries, the analytics point is reported
     * before the login check. The click is counted even when it ends in a login prompt. Ids in the
     * plain group are forwarded without any check.
     */
    fun itemClick(v: View) {
        when (v.id) {
            R.id.rl_updata -> {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    0, "", 2,
                    "my_game_update", "/my"
                )
                mClickId.postValue(v.id)
            }
            R.id.iv_msg_center,
            R.id.rl_mine_unique,
            R.id.iv_mine_loader,
            R.id.open_app,
            R.id.rl_menu_setting,
            R.id.llExpandOrCollapse -> {
                mClickId.postValue(v.id)
            }
            R.id.rl_mine_gift_title -> {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    0, "",
                    2, "my_gift", "/my"
                )
                if (checkLogin())
                    mClickId.postValue(v.id)
            }
            R.id.rl_mine_coupon_title -> {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    0, "",
                    2, "my_coupon", "/my"
                )
                if (checkLogin())
                    mClickId.postValue(v.id)
            }
            R.id.rl_user_info -> {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    0, "",
                    2, "my_cards", "/my"
                )
                if (checkLogin())
                    mClickId.postValue(v.id)
            }
            R.id.rl_mygame_title -> {
                BSAMAgentEventUtils.reportPointShowAndClick(
                    0, "",
                    2, "my_game", "/my"
                )
                if (checkLogin())
                    mClickId.postValue(v.id)
            }
            R.id.view_vip,
            R.id.iv_sign,
            R.id.tv_have_sign,
            R.id.tv_my_integral -> {
                if (checkLogin())
                    mClickId.postValue(v.id)
            }
        }

    }

    fun adapterClick(position: Int) {
        mPosition.postValue(position)
    }

    /**
     * A non-null profile counts as logged in. Otherwise it starts a login, or shows the offline
     * toast, and returns false so the caller drops the click.
     */
    private fun checkLogin(): Boolean {
        if (profile.value != null) {
            return true
        } else {
            login()
            return false
        }
    }

    /**
     * Only an index below the list size raises the confirm dialog.
     */
    fun deleteTask(position: Int) {
        mShowVectorData.value?.let {
            if (position < it.size)
                mDeleteDialogPosition.postValue(position)
        }
    }

    /**
     * A click on the same package within 1000 ms of the previous one is ignored. Otherwise the
     * task is inspected and passed to the core manager, which decides the next download action
     * itself.
     */
    fun buttonClick(position: Int) {
        mShowVectorData.value?.let {
            if (ClickTimeCheckUtils.isClickTimeShort(1000L, it[position].task.pkgName)) {
                return
            }
        }

        mShowVectorData.value?.let {
            val task = it[position].task
            task.inspectAttribute()
            Injection.provideCoreDownloadManager(CoreCenter.context)
                .autoHandleDownload(task)
        }
    }

    /**
     * Only asks the manager to remove the task. The row itself leaves the list later, when
     * appTaskStatusChanged receives Removed.
     */
    fun delete(position: Int) {
        mShowVectorData.value?.let {
            if (position < it.size)
                mCoreDownloadManager.removeDownloadTask(it[position].task)
        }
    }

    /**
     * Opens the detail screen for the row's package, with "/my" as the source path.
     */
    fun viewDetail(position: Int) {
        mShowVectorData.value?.let {
            OnClickAdapter.sharedInstance.onToDetail(it[position].task.pkgName, "/my")
        }
    }

    /**
     * Logs the BS account out in a coroutine, using a repository obtained from Injection instead
     * of the injected one.
     */
    fun compatibleLogout(profile: UserProfile) {
        launchSilent {
            val agentAccountRepository = Injection.provideAgentAccountRepository(CoreCenter.context)
            agentAccountRepository.logoutBSAccount(CoreCenter.context, profile)
        }
    }

    /**
     * A None status for a package that is not installed refreshes the installed-package list. A
     * row moves forward only when it starts downloading. For example, with [A downloading, B
     * waiting, C waiting], C turning Downloading gives position 2 and insertion point 1, so the
     * list becomes [A, C, B] and is posted. Any other change updates the row's status in place
     * without posting.
     */
    override fun downloadStatusChanged(pkg: String, status: APPStatus) {
        if (status is APPStatus.None) {
            if (!isAppInstalled(status.pkgName ?: "")) {
                getInstalledGamesByAppMode()
            }
        }

        val position = getPosition(pkg)
        val notDownloadingPosition = getFirstPositionForNotDownloading()
        if (position >= 0 && !mShowVectorData.value.isNullOrEmpty()) {
            // a task that starts downloading moves ahead of the first task that is not downloading
            if (status is APPStatus.Downloading && notDownloadingPosition >= 0 && position > notDownloadingPosition) {
                mShowVectorData.value?.let {
                    val dsi = it[position]
                    it.removeAt(position)
                    dsi.setStatus(status)
                    if (it.size > notDownloadingPosition)
                        it.add(notDownloadingPosition, dsi)
                    else
                        it.add(dsi)
                    mShowVectorData.postValue(it)
                }
            } else {
                mShowVectorData.value?.let {
                    it[position].setStatus(status)
                }
            }
        }
    }

    override fun appTaskStatusChanged(status: TaskStatus) {
        if (!mHasQuery)
            return

        // Added appends a Waiting row for packages not yet present. Removed drops the matching
        // row. Finished refreshes installed packages, drops the row, and removes the package from
        // the update list.
        mShowVectorData.value?.let {
            if (status is TaskStatus.Added) {
                val dsi = DownloadStatusInfo(status.task, APPStatus.Waiting(status.task.pkgName))
                Log.d(TAG, "task changed add  vector size:${it.size}")
                // mAddPosition is posted only when the list already had rows. The first row added
                // to an empty list posts the list alone.
                if (!it.isNullOrEmpty()) {
                    Log.d(TAG, "vector is not null${it.size}")
                    val taskVector = it
                    var isInTask = false
                    taskVector.forEach { aTaskVector ->
                        if (aTaskVector.task.pkgName == status.task.pkgName) {
                            isInTask = true
                            // return@forEach ends only the current lambda call, so the scan
                            // continues to the end. isInTask stays true once it has been set.
                            return@forEach
                        }
                    }
                    Log.d(TAG, "is in task:$isInTask")
                    if (!isInTask) {
                        it.add(dsi)
                        mShowVectorData.postValue(it)
                        mAddPosition.postValue(it.size - 1)
                    }
                } else {
                    Log.d(TAG, "vector is null")
                    it.add(dsi)
                    mShowVectorData.postValue(it)
                }
                Log.d(TAG, "after add vector size:${it.size}")
            } else if (status is TaskStatus.Removed) {
                Log.d(TAG, "task changed removed")
                val position = getPosition(status.task.pkgName)
                Log.d(TAG, "position:$position")
                if (position != -1) {
                    // The removed index is posted so the adapter can remove that single item.
                    it.removeAt(position)
                    mShowVectorData.postValue(it)
                    mDeletePosition.postValue(position)
                }
            } else if (status is TaskStatus.Finished) {
                Log.d(TAG, "task changed finished")

                getInstalledGamesByAppMode()

                val position = getPosition(status.task.pkgName)
                if (position != -1) {
                    it.removeAt(position)
                    mShowVectorData.postValue(it)
                    mDeletePosition.postValue(position)
                }
                // Its own linear search by package name. A match is removed from the same list
                // instance, which is then reposted.
                mUpdateList.value?.let { listApps ->
                    var position = -1
                    for (index in 0 until listApps.size) {
                        if (listApps[index].pkgName == status.task.pkgName) {
                            position = index
                            break
                        }
                    }
                    if (position != -1) {
                        listApps.removeAt(position)
                        mUpdateList.postValue(listApps)
                    }
                }
            }
        }
    }

    /**
     * Uses only the local list of installed game packages, with no request, and leaves out this
     * app's own package. An empty or null list is still posted as a failure with isNetError set.
     */
    fun getInstalledGamesByAppMode() {
        val installedGames = getInstallGamePkgName()
        val pkgList = ArrayList<String>()
        if (installedGames.isNullOrEmpty()) {
            val state = ListDataUiState<String>(false, isNetError = true)
            installedGamesPkgName.postValue(state)
        } else {
            for (i in installedGames.indices) {
                if (installedGames[i].packageName != CoreCenter.context.packageName)
                    pkgList.add(installedGames[i].packageName)
            }
            val state = ListDataUiState(isSuccess = true, listData = pkgList)
            installedGamesPkgName.postValue(state)
        }
    }

    /**
     * Takes its token from CoreCenter.mediatorRepository. If the profile load fails, nothing is
     * posted. On success, games with this app's own package name are filtered out before posting.
     */
    fun getInstalledGames() {
        Log.i(TAG, "getInstalledGames")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val mediatorRepository = CoreCenter.mediatorRepository
                val resProfile = mediatorRepository.loadProfile()
                if (resProfile !is Result.Success) {
                    Log.i(TAG, "token is null")
                    return@launchSilent
                }

                val token = resProfile.data.accessToken
                val result = CoreCenter.agentGameRepository.getInstalledGames(token)


                if (result is Result.Success) {
                    val games = ArrayList<GameLitter>()
                    for (i in 0 until result.data.games.size) {
                        if (result.data.games[i].pkgName != CoreCenter.context.packageName)
                            games.add(result.data.games[i])
                    }
                    val stateUiData =
                        ListDataUiState(true, listData = games)
                    installedList.postValue(stateUiData)
                }
                else if (result is Result.Error) {
                    val state = ListDataUiState<GameLitter>(false, isNetError = true)
                    installedList.postValue(state)
                }
            }
        } else {
            val state = ListDataUiState<GameLitter>(false, isNetError = true)
            installedList.postValue(state)
        }
    }

    /**
     * Wraps the package names in a RecommendRequest. Both offline and error cases post an
     * unsuccessful state with isNetError set.
     */
    fun getGamesActivitys(pkgNames: List<String>) {
        Log.i(TAG, "getGamesActivitys pkgNames = ${pkgNames.toString()}")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val mediatorRepository = CoreCenter.mediatorRepository
                val resProfile = mediatorRepository.loadProfile()
                if (resProfile !is Result.Success) {
                    Log.i(TAG, "token is null")
                    return@launchSilent
                }

                val token = resProfile.data.accessToken
                val pkgNamesList = RecommendRequest(pkgNames)
                val result=CoreCenter.agentGameRepository.getGamesActivitys(token, pkgNamesList)


                if (result is Result.Success) {
                    val stateUiData =
                        ListDataUiState(true, listData = result.data as ArrayList<GameLatelyContent>)
                    gameCotens.postValue(stateUiData)
                } else if (result is Result.Error) {
                    val state = ListDataUiState<GameLatelyContent>(false, isNetError = true)
                    gameCotens.postValue(state)
                }
            }
        } else {
            val state = ListDataUiState<GameLatelyContent>(false, isNetError = true)
            gameCotens.postValue(state)
        }
    }
}
