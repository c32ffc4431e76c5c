/*
 * Tracks whether the signed-in user takes part in the beta and exposes that state as an Int
 * through mIsJoin, with -1 when it is unknown or a request failed. getState seeds it from the
 * value cached in SPUtils under "sp_join_in_beta" and asks the server only when the user is logged
 * in and nothing is cached. switchJoin flips a known 0 or 1 by sending a join request. The profile
 * that getState keeps supplies the id and phone for that request, so getState should run first.
 */
package com.mivarex.bsamagent.mine

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.source.repository.AgentAccountRepository
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers

class BetaViewModel(private val agentAccountRepository: AgentAccountRepository) : ViewModel() {
    private val uiContext = Dispatchers.Main
    /**
     * Holds the cached preference, bateStatus - 1 from the server, or the outcome of a join
     * request. Values are set with postValue from coroutines, so reading value right after a post
     * may still return the old state.
     */
    var mIsJoin = MutableLiveData<Int>()
    /**
     * Set only by a successful loadProfile in getState, and null until then.
     */
    private var userProfile: UserProfile? = null
    private val TAG: String = "BetaViewModel"

    fun getState() {
        launchSilent(uiContext) {
            // A stored -1 means nothing is cached. joinInBeta stores 0 or 1 on success and resets
            // the key to -1 on failure.
            val isFirst = SPUtils.getInstance().getInt("sp_join_in_beta", -1)
            // Logged-out users get the cached value without any network call.
            if (!agentAccountRepository.isLogin()) {
                mIsJoin.postValue(isFirst)
                return@launchSilent
            }

            val betaResult = agentAccountRepository.loadProfile()
            if (betaResult is Result.Success) {
                userProfile = betaResult.data
                // The server is asked only when nothing is cached. Otherwise the cached value is
                // posted as it is.
                if (isFirst == -1) {
                    checkBetaUser()
                } else {
                    mIsJoin.postValue(isFirst)
                }
            } else {
                mIsJoin.postValue(-1)
            }
        }
    }

    private fun checkBetaUser() {
        Log.i(TAG, "checkBetaUser")
        launchSilent(uiContext) {
            val betaResult = agentAccountRepository.isBeatUser()
            if (betaResult is Result.Success) {
                val betaTest = betaResult.data
                // Shifts the server status down by one: bateStatus 2 posts 1, and bateStatus 1
                // posts 0.
                mIsJoin.postValue(betaTest.bateStatus - 1)
            } else {
                mIsJoin.postValue(-1)
                ToastUtils.showShort(R.string.network_error_tips)
            }
        }
    }

    fun switchJoin() {
        Log.i(TAG, "current v=${mIsJoin.value}")
        // Any other value, such as -1 before the state has loaded, does nothing.
        when {
            mIsJoin.value == 1 -> joinInBeta(1)
            mIsJoin.value == 0 -> joinInBeta(2)
        }
    }

    private fun joinInBeta(newValue: Int) {
        Log.i(TAG, "joinInBeta")
        launchSilent(uiContext) {
            var joinResult: Result<Any?>? = null
            userProfile?.let {
                joinResult = agentAccountRepository.joinInBeta(it.userId.toString(), it.phone, newValue)
            }
            // Without a loaded profile the request is sent without user id and phone
            if (joinResult == null) {
                joinResult = agentAccountRepository.joinInBeta(null, null, newValue)
            }
            if (joinResult is Result.Success) {
                // On success the new state is posted and cached: newValue 1 gives 0 and newValue 2
                // gives 1.
                mIsJoin.postValue(newValue - 1)
                SPUtils.getInstance().put("sp_join_in_beta", newValue - 1)
            } else {
                // On failure the state from before the switch is posted (newValue 1 gives 1,
                // newValue 2 gives 0). The cache is cleared so the next logged-in getState checks
                // with the server again.
                mIsJoin.postValue(2 - newValue)
                SPUtils.getInstance().put("sp_join_in_beta", -1)
            }
        }
    }
}
