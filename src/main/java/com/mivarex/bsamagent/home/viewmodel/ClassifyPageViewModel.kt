/*
 * Loads the tag list of a category and posts it to liveClassify. When online, it reads the user
 * profile for an access token and picks a repository by CommonCarrier.isToolBoxUse(). It requests
 * the category's first 10 promotions with both flags set to true, then posts only the response's
 * tags. When offline, it posts a failure marked isNetError.
 */
package com.mivarex.bsamagent.home.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.Tag
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils

class ClassifyPageViewModel : ViewModel() {

    val liveClassify = MutableLiveData<ListDataUiState<Tag>>()

    // Loads the tags of a category
    fun getTags(categoryId: Int) {
        Log.i(TAG, "getTags: $categoryId")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val result = CoreCenter.mediatorRepository.loadProfile()
                val userProfile = (result as? Result.Success)?.data
                // Both repositories get offset 0 and limit 10, but in different argument orders;
                // the arsenal variant also takes an explicit modelId.
                val categoryPromotionResult = if (CommonCarrier.isToolBoxUse().not()) {
                    CoreCenter.agentGameRepository.getCategoryPromotions(
                        categoryId,
                        true,
                        true,
                        0,
                        10,
                        userProfile?.accessToken
                    )
                } else {
                    CoreCenter.arsenalRepository.getCategoryPromotions(
                        userProfile?.accessToken,
                        categoryId,
                        0,
                        10,
                        "",
                        true,
                        true
                    )
                }
                // listData requires tags to be an ArrayList at runtime; any other List type makes
                // the cast throw.
                if (categoryPromotionResult is Result.Success) {
                    liveClassify.postValue(
                        ListDataUiState(
                            isSuccess = true,
                            listData = categoryPromotionResult.data.tags as ArrayList<Tag>
                        )
                    )
                } else if (categoryPromotionResult is Result.Error) {
                    liveClassify.postValue(ListDataUiState(isSuccess = false))
                } else {
                    // Any Result that is neither Success nor Error is only logged, so observers
                    // receive no value for this call.
                    Log.i(TAG, "error")
                }

            }
        } else {
            // No profile load or request is attempted when the device is offline.
            liveClassify.postValue(ListDataUiState(isSuccess = false, isNetError = true))
        }
    }

    companion object {
        private const val TAG = "ClassifyPageViewModel"
    }
}
