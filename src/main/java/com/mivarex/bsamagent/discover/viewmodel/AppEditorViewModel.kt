/*
 * Backs a post editor: it loads the selectable post tags, uploads picked files, submits a finished
 * post and asks the server whether video posting is enabled, publishing each outcome through its
 * own LiveData. Each network call checks the connection first. The tag, submit and video-config
 * calls choose agentGameRepository or arsenalRepository depending on CommonCarrier.isToolBoxUse().
 * Submitting and the video-config check both load the profile for an access token first;
 * submitting stops if that load fails, while the video-config check carries on with a null token.
 */
package com.mivarex.bsamagent.discover.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ListDataUiState
import com.mivarex.bsamagent.core.data.PostData
import com.mivarex.bsamagent.core.data.PostTag
import com.mivarex.bsamagent.core.data.PostTags
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.event.PostStatusChangedEvent
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.detail.utils.ImageCheck
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

internal class AppEditorViewModel : ViewModel() {
    /**
     * Holds the tag list for the editor. A failure sets isNetError whether the cause was a missing
     * connection or a request error.
     */
    val postTags = MutableLiveData<ListDataUiState<PostTag>>()
    /**
     * Holds the outcome of sendPostDataToServer. isTokenExpired marks a failed profile load,
     * isNetError a missing connection and exception a server error. On success, simpleData holds
     * the PostData the server returned.
     */
    val postData = MutableLiveData<ListDataUiState<PostData?>>()
    /**
     * Holds true only when the server reports switchStatus 2. A request error posts false.
     */
    val videoOpen = MutableLiveData<Boolean>()

    companion object {
        private const val TAG = "AppEditorViewModel"
    }

    fun getTags() {
        Log.i(TAG, "getTags")
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val result: Result<PostTags>
                // The same toolbox switch also picks the repository in sendPostDataToServer and
                // requestVideoConfig.
                if (!CommonCarrier.isToolBoxUse()) {
                     result = CoreCenter.agentGameRepository.getPostTagList()
                } else {
                      result = CoreCenter.arsenalRepository.getPostTagList()
                }
                if (result is Result.Success) {
                    val tags: ArrayList<PostTag> = result.data.tags as ArrayList<PostTag>
                    postTags.postValue(ListDataUiState(isSuccess = true, listData = tags))
                } else if (result is Result.Error) {
                    postTags.postValue(ListDataUiState(isSuccess = false, isNetError = true))
                }
            }
        } else {
            postTags.postValue(
                ListDataUiState(
                    isSuccess = false,
                    isNetError = true
                )
            )
        }
    }

    /**
     * Returns false without uploading when an image fails ImageCheck.checkUploadImageSize, or when
     * there is no connection, which also shows a toast. Non-image files skip the size check. A
     * true result only means that CosXmlManager.uploadFile was called.
     */
    fun uploadFile(filePath: String, isImageFile: Boolean): Boolean {
        if (isImageFile) {
            if (!ImageCheck.checkUploadImageSize(filePath)) {
                return false
            }
        }
        if (NetworkUtils.isConnected()) {
            CosXmlManager.uploadFile(filePath)
        } else {
            ToastUtils.showShort(R.string.network_error_tips)
            return false
        }
        return true
    }

    /**
     * 发送数据到服务端
     */
    fun sendPostDataToServer(post: PostData) {
        if (NetworkUtils.isConnected()) {
            launchSilent {
                val token: String?
                val result1 = CoreCenter.mediatorRepository.loadProfile()
                // Unlike in requestVideoConfig, a failed profile load ends the call here: the
                // server is not contacted and postData reports isTokenExpired.
                if (result1 is Result.Success) {
                    token = result1.data.accessToken
                } else {
                    Log.i(TAG, "token is null")
                    this@AppEditorViewModel.postData.postValue(
                        ListDataUiState(isSuccess = false, isRefresh = false, isTokenExpired = true)
                    )
                    return@launchSilent
                }
                val result: Result<PostData>
                if (!CommonCarrier.isToolBoxUse()) {
                     result = CoreCenter.agentGameRepository.sendPostDataToServer(token, post)
                } else {
                   result = CoreCenter.arsenalRepository.sendPostDataToServer(token, post)
                }
                if (result is Result.Success) {
                    // The PostStatusChangedEvent goes out on the default EventBus before postData
                    // is updated.
                    EventBus.getDefault().post(PostStatusChangedEvent(1))
                    this@AppEditorViewModel.postData.postValue(
                        ListDataUiState(isSuccess = true, isTokenExpired = false, simpleData = result.data)
                    )
                } else if (result is Result.Error) {
                    this@AppEditorViewModel.postData.postValue(
                        ListDataUiState(
                            isSuccess = false,
                            exception = result.exception as Exception,
                            isTokenExpired = false
                        )
                    )
                }
            }
        } else {
            this@AppEditorViewModel.postData.postValue(ListDataUiState(isSuccess = false, isNetError = true))
        }
    }

    /**
     * 获取是否开启视频发布
     */
    fun requestVideoConfig() {
        Log.i(TAG, "requestVideoConfig")
        // When offline, nothing is requested or posted, so videoOpen keeps whatever value it
        // already had.
        if (NetworkUtils.isConnected()) {
            launchSilent {
                // Stays null when the profile load fails, and the config request is still sent
                // with that null token.
                var token: String? = null
                val result1 = CoreCenter.mediatorRepository.loadProfile()
                if (result1 is Result.Success) {
                    token = result1.data.accessToken
                }
                val result: Result<VideoConfig>
                if (!CommonCarrier.isToolBoxUse()) {
                     result = CoreCenter.agentGameRepository.requestVideoConfig(token)
                } else {
                     result = CoreCenter.arsenalRepository.requestVideoConfig(token)
                }
                if (result is Result.Success) {
                    val videoConfig = result.data
                    if (videoConfig.switchStatus == 2) { //开关状态，2-开启
                        videoOpen.postValue(true)

                    } else {
                        // Any other status, such as 0 or 1, posts false.
                        videoOpen.postValue(false)
                    }
                } else if (result is Result.Error) {
                    videoOpen.postValue(false)
                }

            }
        }
    }
}
