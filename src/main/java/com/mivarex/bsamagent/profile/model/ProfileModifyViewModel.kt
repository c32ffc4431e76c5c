/*
 * Lets a user change their avatar, nickname or description, and reports each attempt through one
 * LiveData of FieldResult tagged with field 1, 2 or 3. Nickname and description go straight to
 * editUserInfo, while an avatar is first compressed and uploaded through CosXmlManager, and only
 * the returned URL is sent on. editUserInfo checks connectivity, loads the profile for its access
 * token, and picks a repository by whether the tool box is in use. Failures post success=false and
 * show a toast, but a failed profile load starts a login and posts nothing.
 */
package com.mivarex.bsamagent.profile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.mivarex.bsamagent.R
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.ServerErrorException
import com.mivarex.bsamagent.core.data.UserEditRequest
import com.mivarex.bsamagent.core.login.MediatorLogin
import com.mivarex.bsamagent.core.qcloud.CosXmlManager
import com.mivarex.bsamagent.core.qcloud.UploadListener
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException

import java.io.File
import java.util.regex.Pattern

import top.zibin.luban.Luban

class ProfileModifyViewModel : ViewModel() {
    /**
     * Written with postValue so the background coroutine in editUserInfo and the upload callbacks
     * can publish results; under LiveData rules, quick successive posts may reach observers only
     * as the latest one.
     */
    val liveData: MutableLiveData<FieldResult> = MutableLiveData<FieldResult>()

    private fun editUserInfo(field: Int, editRequest: UserEditRequest) {
        if (!NetworkUtils.isConnected()) {
            this.liveData.postValue(FieldResult(field, false))
            ToastUtils.showShort(R.string.network_error_tips)
            return
        }
        launchSilent {
            val profileResult = CoreCenter.mediatorRepository.loadProfile()
            if (profileResult is Result.Success) {
                val accessToken: String? = profileResult.data.accessToken
                val result: Result<*>
                // Both repositories take the same token and request, so only the backend differs
                // between tool-box and normal use.
                if (!CommonCarrier.isToolBoxUse()) {
                    result = CoreCenter.agentGameRepository.editUserInfo(accessToken, editRequest)
                } else {
                    result = CoreCenter.arsenalRepository.editUserInfo(accessToken, editRequest)
                }
                if (result is Result.Success) {
                    // Echoes the request's values back so observers can update the screen without
                    // reloading; for a nickname edit, avatar and description stay null.
                    this@ProfileModifyViewModel.liveData.postValue(
                        FieldResult(field, true, editRequest.headImg,
                            editRequest.nickName,
                            editRequest.description)
                    )
                } else if (result is Result.Error) {
                    result.exception.printStackTrace()
                    this@ProfileModifyViewModel.liveData.postValue(FieldResult(field, false))
                    // Server errors carry a message meant for display, while any other error falls
                    // back to the generic failure text.
                    if (result.exception is ServerErrorException) {
                        ToastUtils.showShort(result.exception.message)
                    } else {
                        ToastUtils.showShort(R.string.error_toast_modify_failed)
                    }
                }
            } else {
                // No FieldResult is posted on this path, so an observer waiting on this field
                // receives nothing for it.
                MediatorLogin.get().login(CoreCenter.context, "modifyProfile")
            }
        }
    }

    fun modifyNickName(nickName: String) {
        // checkNameFormat returns true for a bad name, so the edit is sent only when it returns
        // false.
        if (!checkNameFormat(nickName)) {
            editUserInfo(2, UserEditRequest(2, nickName))
        } else {
            liveData.postValue(FieldResult(2, false))
            ToastUtils.showShort(R.string.toast_nickname_format_error)
        }
    }

    // Returns true when the name contains anything other than letters, digits, '_' or CJK ideographs.
    private fun checkNameFormat(str: String): Boolean {
        val pattern = Pattern.compile("[^a-zA-Z0-9_\u4e00-\u9fa5]")
        // Example: "ab!" becomes "ab " and trims to "ab", which differs from the input, so it
        // returns true and the name is rejected.
        return pattern.matcher(str).replaceAll(" ").trim() != str
    }

    fun modifyHeadImg(file: File) {
        if (NetworkUtils.isConnected()) {
            try {
                val files =
                    Luban.with(CoreCenter.context).setTargetDir(CoreCenter.context.cacheDir.path).load(
                        file).get()
                // Uses the compressed copy only when it exists and is longer than 10 bytes;
                // otherwise the original file is uploaded.
                var absolutePath = if (files[0].exists() && files[0].length() > 10) files[0].absolutePath else file.absolutePath
                // The listener is registered before the upload starts and removed in both
                // callbacks, so it cannot react to a later upload.
                CosXmlManager.setUploadListener(object :UploadListener {
                    override fun onSuccess(localFilePath: String, accessUrl: String) {
                        // The avatar's outcome is posted later by editUserInfo, not here.
                        editUserInfo(1, UserEditRequest(1, headImg = accessUrl))
                        CosXmlManager.removeUploadListener()
                    }

                    override fun onFailed(
                        localFilePath: String,
                        exception: CosXmlClientException,
                        serviceException: CosXmlServiceException,
                    ) {
                        liveData.postValue(FieldResult(1, false))
                        ToastUtils.showShort(R.string.error_toast_upload_failed)
                        CosXmlManager.removeUploadListener()
                    }
                })
                CosXmlManager.uploadFile(absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.postValue(FieldResult(1, false))
                ToastUtils.showShort(R.string.error_toast_modify_failed)
            }
        } else {
            liveData.postValue(FieldResult(1, false))
            ToastUtils.showShort(R.string.network_error_tips)
        }
    }

    fun modifyDescription(description: String) {
        editUserInfo(3, UserEditRequest(3, description = description))
    }

    /**
     * avatar, nickName and description are filled only on success, and then only the edited field
     * is non-null.
     */
    class FieldResult(val field: Int, val success: Boolean,
                   var avatar: String? = null,
                   var nickName: String? = null,
                   var description: String? = null,)

    companion object{
        /**
         * These values match the literal 1, 2 and 3 passed as field numbers throughout this class.
         */
        const val FIELD_AVATAR = 1
        const val FIELD_NICKNAME = 2
        const val FIELD_DESCRIPTION = 3

        private const val TAG: String = "ProfileModifyViewModel"
    }
}
