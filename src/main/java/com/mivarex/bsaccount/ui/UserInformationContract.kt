/*
 * Declares the contract between the user information screen and its presenter. View combines the
 * shared error-page calls with callbacks for profile display, avatar upload results, logout
 * outcomes, dialogs and toasts. Presenter exposes the actions the screen triggers, and the View
 * holds its presenter through BaseView.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.UserProfileWithBind
import java.io.File

interface UserInformationContract {
    interface View: BaseView<Presenter>, NetworkErrorView {
        fun updateUserInfo(profile: UserProfileWithBind?)
        fun showError(code: Int, msg: String)
        /**
         * The key names the request that failed: the presenter passes "getProfile" or the key
         * given to updateAvatar.
         */
        fun showError(key: String, code: Int, msg: String)
        fun showExitingDialog()
        fun updateAvatarResult(img: String)
        fun logoutSuccess()
        fun logoutFail()
        fun toastMessageError(errorMessage: String)
        fun toastNetworkError()
        fun toastTokenExpired()
        fun toastImgFormatUnSupported()
        fun toastImageViolations()
        fun postLogout(sharkId: String)
        fun loginFromSelf()
        fun close()
        fun showImageUpdateLoadingDialog()
        fun dismissImageLoadingDialog()
        fun sendUserInfoChangedBroadcast()
        fun showDataLoadErrorPage()
        fun hideErrorPage()
        fun stopErrorAnim()
        fun showNetworkErrorPage()
        fun showDetectNetworkDialog()
        fun showAccountWriteOffDialog()
    }

    interface Presenter: BasePresenter {
        fun getProfile()
        fun updateAvatar(key: String, file: File)
        fun logoutStraight()
        fun clearLocalData()
    }
}
