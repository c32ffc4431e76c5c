/*
 * Loads paged "follow" and "fans" user lists and toggles whether the current user follows someone,
 * publishing results through LiveData. Each operation runs in launchSilent and first loads the
 * profile to get an access token. It then calls agentGameRepository, or arsenalRepository when
 * CommonCarrier.isToolBoxUse() is true. Both list loaders post into the same liveData but keep
 * separate page counters. followUser disables followEnable while its request runs and re-enables
 * it on each of its three outcomes.
 */
package com.mivarex.bsamagent.profile.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.event.FollowUserEvent
import com.mivarex.bsamagent.core.event.ProfileUpdateEvent
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.detail.R
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class FollowModel : ViewModel() {

    /**
     * Page counter for the follow list, giving offset = limit * requestIndex. With limit 20, index
     * 2 requests offset 40. It advances only on success, so a failed page is retried at the same
     * offset.
     */
    private var requestIndex = 0
    /**
     * Separate counter for fans, so paging one list never shifts the other.
     */
    private var fansRequestIndex = 0
    /**
     * Shared by loadFollow and loadFans. postValue is used because results arrive from the
     * coroutine.
     */
    val liveData = MutableLiveData<ListDataUiState<UserInfoEx>>()
    /**
     * False while a follow request is in flight and true once it finishes, so the UI can block
     * repeated taps.
     */
    val followEnable = MutableLiveData<Boolean>()

    fun loadFollow(isRefresh: Boolean, unionId: String, limit: Int) {
        if (isRefresh) {
            // Reset happens before launching, so the offset computed inside the coroutine starts
            // at 0.
            requestIndex = 0
        }
        launchSilent {
            val tokenData = CoreCenter.mediatorRepository.loadProfile()
            var token: String? = null
            // A failed profile load does not abort here; the list is still requested with a null
            // token.
            if (tokenData is Result.Success) {
                token = tokenData.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            val offset = limit * requestIndex
            // Both repositories take the same token, unionId, offset and limit.
            val data = if (!CommonCarrier.isToolBoxUse())
            CoreCenter.agentGameRepository.getUserFollow(
                token,
                unionId,
                offset,
                limit
            ) else CoreCenter.arsenalRepository.getUserFollow(
                token,
                unionId,
                offset,
                limit
            )
            when (data) {
                is Result.Success -> {
                    val list = arrayListOf<UserInfoEx>()
                    // A null userInfoList is treated as an empty page.
                    data.data.userInfoList?.let {
                        list.addAll(it)
                    }
                    liveData.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            isEmpty = list.isEmpty(),
                            hasMore = list.isNotEmpty(),
                            listData = list
                        )
                    )
                    requestIndex++
                }
                is Result.Error -> {
                    data.exception.printStackTrace()
                    // Every Result.Error is reported as a network error, and requestIndex is left
                    // unchanged.
                    liveData.postValue(
                        ListDataUiState(
                            false,
                            isRefresh = isRefresh,
                            isNetError = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors loadFollow, but uses fansRequestIndex and the fans endpoints.
     */
    fun loadFans(isRefresh: Boolean, unionId: String, limit: Int) {
        if (isRefresh) {
            fansRequestIndex = 0
        }
        launchSilent {
            val tokenData = CoreCenter.mediatorRepository.loadProfile()
            var token: String? = null
            if (tokenData is Result.Success) {
                token = tokenData.data.accessToken
            } else {
                Log.i(TAG, "token is null")
            }
            val offset = limit * fansRequestIndex
            val data = if (!CommonCarrier.isToolBoxUse())
            CoreCenter.agentGameRepository.getUserFans(token, unionId, offset, limit) else CoreCenter.arsenalRepository.getUserFans(
            token,
            unionId,
            offset,
            limit
        )
            when (data) {
                is Result.Success -> {
                    val list = arrayListOf<UserInfoEx>()
                    data.data.userInfoList?.let {
                        list.addAll(it)
                    }
                    liveData.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            isEmpty = list.isEmpty(),
                            hasMore = list.isNotEmpty(),
                            listData = list
                        )
                    )
                    fansRequestIndex++
                }
                is Result.Error -> {
                    data.exception.printStackTrace()
                    liveData.postValue(
                        ListDataUiState(
                            false,
                            isRefresh = isRefresh,
                            isNetError = true
                        )
                    )
                }
            }
        }
    }

    // status is the current follow state; the request toggles it
    fun followUser(data: UserInfoEx, status: Boolean) {
        // This check runs before the coroutine, so an offline tap never touches followEnable.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            followEnable.postValue(false)
            val tokenData = CoreCenter.mediatorRepository.loadProfile()
            var token: String? = null
            if (tokenData is Result.Success) {
                token = tokenData.data.accessToken
            } else {
                Log.i(TAG, "token is null")
                // Without a token, login is started with the tag "follow" and no request is sent.
                // followEnable is restored before returning.
                MediatorLogin.get().login(
                    CoreCenter.context, "follow"
                )
                followEnable.postValue(true)
                return@launchSilent
            }
            // Sends the inverse of status: if status is true (already following), false is sent,
            // which unfollows.
            when (val result = if (!CommonCarrier.isToolBoxUse()) CoreCenter.agentGameRepository.followUser(
                token,
                data.unionId,
                !status
            ) else CoreCenter.arsenalRepository.followUser(token, data.unionId, !status)) {
                is Result.Success -> {
                    // The item is changed only after the server succeeds. The two events let other
                    // observers refresh profile data and follow state.
                    data.setFollowStatus(!status)
                    EventBus.getDefault().post(ProfileUpdateEvent("follow"))
                    EventBus.getDefault().post(FollowUserEvent(!status))
                    followEnable.postValue(true)
                }
                is Result.Error -> {
                    result.exception.printStackTrace()
                    // On failure the item's follow status stays as it was.
                    ToastUtils.showShort(R.string.network_error_tips)
                    followEnable.postValue(true)
                }
            }
        }
    }

    companion object {
        private const val TAG = "FollowModel"
    }
}
