/*
 * Drives the user information screen by turning repository calls into view updates. Each action
 * reads the stored login for its id and access token, runs an RxJava request on the io scheduler
 * and handles the reply on the main thread. It then switches on the reply's code or the error's
 * type to pick view calls. Successful profile and avatar replies write a rebuilt LoginResult back
 * through storeAccessToken. Logout has two stages, a server call and then a local clear, and
 * clearLocalData runs only the local stage.
 */
package com.mivarex.bsaccount.ui

import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.AccountWriteOffException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class UserInformationPresenter(
    private val mView: UserInformationContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : UserInformationContract.Presenter {
    companion object {
        const val TAG = "UserInformationPresenter"
    }

    init {
        // Registers itself on the view at construction, so creating the presenter is enough to
        // wire the two together.
        mView.mPresenter = this
    }

    override fun start() {
    }

    override fun getProfile() {
        Log.i(TAG, "getProfile")

        // Connectivity is checked before any request; when offline no request is made.
        if (NetworkUtils.isConnected()) {
            val loginInfo = mBSAccountRepository.getAccessToken()

            // If no login is stored, the method returns without calling the view.
            loginInfo?.let {
                val sharkId = it.sharkId
                val accessToken = it.accessToken

                // subscribeOn and observeOn keep the request off the UI thread and deliver every
                // view call in the callbacks on the main thread; each method below uses the same
                // pair.
                mBSAccountRepository.getSharkProfile(InformationReq(sharkId), sharkId, accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            mView.stopErrorAnim()

                            // Codes follow the inline comments. 0 updates the screen, 3001 reports
                            // and toasts without the error page, and any other code reports and
                            // shows the data-load page.
                            when (response.code) {
                                // success
                                0 -> {
                                    // The login is read again when the reply arrives. It is
                                    // rewritten only if the token, refresh token and expiry are
                                    // all present. For example, with an empty stored refresh token
                                    // the store is skipped, but the view is still updated.
                                    val currentLogin = mBSAccountRepository.getAccessToken()
                                    val oldToken = currentLogin?.accessToken ?: ""
                                    val oldRefreshToken = currentLogin?.refreshToken ?: ""
                                    val expires = currentLogin?.expires
                                    if (!TextUtils.isEmpty(oldToken) && !TextUtils.isEmpty(oldRefreshToken) && expires != null) {
                                        val profile = UserProfile(
                                            response.data.uid,
                                            response.data.sharkID,
                                            response.data.phoneNum,
                                            response.data.countryCode,
                                            response.data.nickName,
                                            response.data.avatar,
                                            response.data.birthday,
                                            response.data.gender,
                                            response.data.address)
                                        // The tokens and expiry are kept from the stored login.
                                        // isFirst is written as false, and hasPassword takes
                                        // response.data.isSetPassword.
                                        val user = LoginResult(response.data.sharkID, oldToken, oldRefreshToken, expires, false, profile, response.data.isSetPassword)
                                        mBSAccountRepository.storeAccessToken(user)
                                    }

                                    // The view is updated with response.data whether or not the
                                    // store above ran.
                                    mView.updateUserInfo(response.data)
                                    mView.hideErrorPage()
                                }
                                // token expired
                                3001 -> {
                                    mView.showError("getProfile", response.code, response.message)
                                    mView.toastTokenExpired()
                                }

                                else -> {
                                    mView.showError("getProfile", response.code, response.message)
                                    mView.showDataLoadErrorPage()
                                }

                            }

                        },
                        { e ->
                            e.printStackTrace()
                            mView.stopErrorAnim()

                            // Errors are sorted by exception type. An invalid token gets the
                            // expiry toast, and a written-off account gets its dialog. Anything
                            // else shows the data-load page.
                            when (e) {
                                is AccessTokenInvalidException -> {
                                    mView.toastTokenExpired()
                                }
                                is AccountWriteOffException -> {
                                    Log.i(TAG, "account has been written-off")
                                    mView.showAccountWriteOffDialog()
                                }
                                else -> {
                                    mView.showDataLoadErrorPage()
                                }
                            }
                        }
                    )
            }
        } else {
            // The animation is stopped before the network page is shown, as in the reply and error
            // paths.
            mView.stopErrorAnim()
            mView.showNetworkErrorPage()
        }
    }

    override fun logoutStraight() {
        Log.d(TAG, "logoutStraight")
        // The network dialog is requested before the connectivity check, so it is shown even when
        // offline.
        mView.showDetectNetworkDialog()
        if (NetworkUtils.isConnected()) {
            val loginInfo = mBSAccountRepository.getAccessToken()

            if (loginInfo != null) {
                val sharkId = loginInfo.sharkId
                val accessToken = loginInfo.accessToken

                // Stage one logs out on the server. Only its code 0 starts stage two, the local
                // logout(), which emits a Boolean.
                mBSAccountRepository.logoutStraight(sharkId, accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            if (response.code == 0) {
                                // The exiting dialog appears when the server accepts, before the
                                // local clear finishes.
                                mView.showExitingDialog()

                                Log.i(TAG, "logoutStraight success")

                                mBSAccountRepository.logout()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        {
                                            if (it) {
                                                Log.i(TAG, "logout clear success")
                                                // Success and postLogout are reported only after
                                                // both stages succeed. sharkId comes from the login
                                                // read before the server call.
                                                mView.logoutSuccess()
                                                mView.postLogout(sharkId)
                                            } else {
                                                Log.i(TAG, "logout clear failed")
                                                mView.logoutFail()
                                            }
                                        },
                                        { e ->
                                            e.printStackTrace()
                                            Log.i(TAG, "logout clear error: ${e.message}")
                                            mView.logoutFail()
                                        }
                                    )
                            } else {
                                Log.i(TAG, "logoutStraight error: ${response.message}")
                                // A non-zero server code reports failure and passes that code and
                                // message to showError; local data is left in place.
                                mView.logoutFail()
                                mView.showError(response.code, response.message)
                            }

                        },
                        { e ->
                            e.printStackTrace()
                            // Any stream error is treated as a network failure.
                            mView.logoutFail()
                            mView.toastNetworkError()
                            Log.i(TAG, "logoutStraight error: ${e.message}")
                        }
                    )
            } else {
                // With no stored login, failure is reported without a toast.
                mView.logoutFail()
            }
        } else {
            mView.logoutFail()
            mView.toastNetworkError()
            Log.i(TAG, "logoutStraight -> network error")
        }
    }

    /**
     * Clears only local data, with no server call. When logout() emits true, it posts the logout,
     * starts the app's own login and closes the screen; false or an error is only logged.
     */
    override fun clearLocalData() {
        Log.i(TAG, "clear local data")
        val loginInfo = mBSAccountRepository.getAccessToken()
        // let yields the non-null Disposable from subscribe, so the elvis log after the block runs
        // only when no login is stored.
        loginInfo?.let {
            val sharkId = it.sharkId

            mBSAccountRepository.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it) {
                            mView.postLogout(sharkId)
                            mView.loginFromSelf()
                            mView.close()
                        } else {
                            Log.i(TAG, "clear local data failed")
                        }
                    },
                    {
                        it.printStackTrace()
                    }
                )
        } ?: Log.i(TAG, "clear local data failed for empty login info")
    }

    override fun updateAvatar(key: String, file: File) {
        Log.i(TAG, "updateAvatar")

        if (NetworkUtils.isConnected()) {
            val loginInfo = mBSAccountRepository.getAccessToken()

            // With no stored login nothing happens, and the loading dialog is not shown.
            if (loginInfo != null) {
                val token = loginInfo.accessToken
                val sharkId = loginInfo.sharkId
                // The loading dialog opens only once a login is found, and every reply and error
                // path dismisses it first.
                mView.showImageUpdateLoadingDialog()
                mBSAccountRepository.updateAvatar(file, sharkId, token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response ->
                            mView.dismissImageLoadingDialog()
                            when (response.code) {
                                // success
                                0 -> {
                                    Log.i(TAG, "updateAvatar success")

                                    // Reads the stored login again when the reply arrives, keeps
                                    // its other fields and replaces only the profile with
                                    // response.data.
                                    val currentLogin = mBSAccountRepository.getAccessToken() ?: loginInfo
                                    // If the store was emptied while uploading, the login read at
                                    // the start is used instead. Every field but the profile is
                                    // kept.
                                    val user = LoginResult(currentLogin.sharkId, currentLogin.accessToken, currentLogin.refreshToken, currentLogin.expires, currentLogin.isFirst, response.data, currentLogin.hasPassword)
                                    mBSAccountRepository.storeAccessToken(user)

                                    // After the store, the view gets the new avatar value and a
                                    // broadcast tells others the user info changed.
                                    mView.updateAvatarResult(response.data.avatar)
                                    mView.sendUserInfoChangedBroadcast()
                                }
                                // token expired
                                3001 -> {
                                    // The caller's key is passed through so the view can tell
                                    // which request failed.
                                    mView.showError(key, response.code, response.message)
                                    mView.toastTokenExpired()
                                }
                                // image format not supported
                                4001 -> {
                                    // Codes 4001 and 4020 get their own toasts and, unlike the
                                    // other failures, no showError call.
                                    mView.toastImgFormatUnSupported()
                                }

                                // image content violation
                                4020 -> mView.toastImageViolations()

                                else -> {
                                    // For any other code the server message is both toasted and
                                    // passed to showError.
                                    mView.toastMessageError(response.message)
                                    mView.showError(key, response.code, response.message)
                                }
                            }
                        },
                        { e ->
                            e.printStackTrace()
                            mView.dismissImageLoadingDialog()
                            mView.toastNetworkError()
                        }
                    )
            }
        } else {
            Log.w(TAG, "updateAvatar network error")
            // The offline path makes no request; it dismisses the loading dialog and shows the
            // network toast.
            mView.dismissImageLoadingDialog()
            mView.toastNetworkError()
        }
    }
}
