package com.mivarex.bsamagent.discover.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.UserInfoEx
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class FollowedDataViewModel: ViewModel() {
    companion object {
        const val TAG = "FollowedDataViewModel"
    }

    private var requestIndex = 0
    val followedList = MutableLiveData<ListDataUiState<UserInfoEx>>()

    fun getFollowedList(isRefresh: Boolean, limit: Int) {
        Log.i(TAG, "getFollowedList")
        // A refresh restarts paging from offset 0.
        if (isRefresh) requestIndex = 0

        if (NetworkUtils.isConnected()) {
            var unionId: String? = ""
            launchSilent({
                val profileResult = CoreCenter.mediatorRepository.loadProfile()
                // When the profile cannot be loaded, login is started and nothing is posted to
                // followedList.
                if (profileResult !is Result.Success) {
                    Log.i(TAG, "token is null")
                    val mediatorLogin = MediatorLogin.get()
                    mediatorLogin.login(CoreCenter.context, "post_editor")
                } else {
                    unionId = profileResult.data.unionId
                    val token = profileResult.data.accessToken
                    // Both repositories take the same arguments. With requestIndex 2 and limit 20,
                    // the offset is 40.
                    val res = if(!CommonCarrier.isToolBoxUse()) {
                        CoreCenter.agentGameRepository.getUserFollow(token, unionId!!, requestIndex * limit, limit)
                    } else {
                        CoreCenter.arsenalRepository.getUserFollow(token, unionId!!, requestIndex * limit, limit)
                    }
                    if (res is Result.Success) {
                        val datas = ArrayList<UserInfoEx>()
                        res.data.userInfoList?.let { datas.addAll(it) }

                        // hasMore follows only whether this page returned anything, so paging
                        // stops at the first empty page, even if the page was short.
                        followedList.postValue(
                            ListDataUiState(
                                isSuccess = true,
                                isRefresh = isRefresh,
                                isEmpty = datas.isEmpty(),
                                hasMore = datas.isNotEmpty(),
                                dataList = datas
                            )
                        )
                        // The page index advances only after a successful response, so a failed
                        // request is retried at the same offset.
                        requestIndex++
                    } else if (res is Result.Error) {
                        res.exception.printStackTrace()
                        followedList.postValue(
                            ListDataUiState(
                                isSuccess = false,
                                isRefresh = isRefresh,
                                isNetError = true
                            )
                        )
                    }
                }
            })
        } else {
            // This offline state leaves isRefresh at its default.
            followedList.postValue(
                ListDataUiState(
                    isSuccess = false,
                    isNetError = true
                )
            )
        }
    }
}
