/*
 * Drives the account profile screen by turning view requests into repository calls and repository
 * replies into view updates. Each network method checks connectivity, reads the stored login from
 * BSAccountRepository and, only when a login exists, runs a repository Observable on the io
 * scheduler, delivering results to the view on the main thread. Replies are dispatched on
 * response.code: 0 is success, and each other code picks a specific toast, error page or generic
 * error. Successful edits store a rebuilt LoginResult that carries the returned profile, then
 * update the view and broadcast the change. nameHint is the only mutable state; getProfile and
 * updateName write it, and showNameView reads it.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import android.util.Log

import com.mivarex.bsaccount.data.CheckNameReq
import com.mivarex.bsaccount.data.InformationReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ModifyProfileReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.UserProfile
import com.mivarex.bsaccount.data.UserProfileWithBind
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.CommonUtil
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

/**
 * The constructor parameters are copied into fields in init, which also registers this presenter
 * on the view, so the view can call back as soon as construction finishes.
 */
class InformationPresenter(mView: InformationContract.View, mBSAccountRepository: BSAccountRepository) : InformationContract.Presenter {
    private val TAG = "InformationPresenter"

    private val mView: InformationContract.View
    private val mBSAccountRepository: BSAccountRepository

    /**
     * Holds the current nickname offered as the hint in the name dialog; it keeps its initial
     * value until getProfile or updateName succeeds.
     */
    private var nameHint = ""

    init {
        this.mView = mView
        this.mBSAccountRepository = mBSAccountRepository
        // Links the view back to this presenter, so the view's calls reach this instance without
        // separate wiring.
        this.mView.mPresenter = this
    }

    override fun start() {
        TODO("not implemented")
    }

    /**
     * Loads the profile with its bindings and either fills the screen or shows an error page;
     * every outcome except a missing stored login first stops the view's error animation.
     */
    override fun getProfile() {
        Log.i(TAG, "getProfile")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            // Without a stored login the method ends here with no view callback at all, so the
            // error animation is left running.
            if (user != null) {
                val sharkId = user.sharkId
                val accessToken = user.accessToken

                val checkObservable: Observable<ServerResponse<UserProfileWithBind>> = mBSAccountRepository.getSharkProfile(InformationReq(sharkId), sharkId, accessToken)

                // Subscribing on Schedulers.io keeps the request off the main thread, while
                // observeOn delivers every callback below on the main thread, where the view may
                // be touched.
                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        mView.stopErrorAnim()
                        // Code 0 shows the data and hides the error page; 3001 shows the error and
                        // the token-expired toast but leaves the page as it is; any other code
                        // shows the error and the data-load error page.
                        when (response.code) {
                            0 -> {
                                mView.updateUserInfo(response.data)
                                // The hint is read from nickName on this bound profile, while
                                // updateName reads nickname from UserProfile.
                                nameHint = response.data.nickName

                                mView.hideErrorPage()
                                Log.i(TAG, "getProfile success")
                            }

                            3001 -> {
                                mView.showError("getProfile", response.code, response.message)
                                mView.toastTokenExpired()
                            }
                            else -> {
                                mView.showError("getProfile", response.code, response.message)
                                mView.showDataLoadErrorPage()
                            }
                        }
                    }, {
                        it.printStackTrace()
                        mView.stopErrorAnim()
                        // A thrown AccessTokenInvalidException gets the token-expired toast; any
                        // other failure, including one from the network, shows the data-load error
                        // page.
                        if (it is AccessTokenInvalidException) {
                            mView.toastTokenExpired()
                        } else {
                            mView.showDataLoadErrorPage()
                        }
                    })
            }
        } else {
            mView.stopErrorAnim()
            mView.showNetworkErrorPage()
        }

    }

    /**
     * Passes the latest known nickname as the dialog hint, so the dialog shows the server value
     * after a load or rename.
     */
    override fun showNameView(activity: Activity?, key: String) {
        mView.showNameDialog(activity, key, nameHint)
    }

    /**
     * Validates the name locally, without a network call, and reports exactly one outcome. The
     * length is taken after trimming and must be 2 to 10 inclusive: "  a  " trims to length 1 and
     * is too short, and an 11-letter name is too long.
     */
    override fun checkName(key: String, info: String) {
        Log.i(TAG, "checkName: $info")
        if (info.trim().length < 2) {
            mView.showCheckNameTooShort()
        } else if (info.trim().length > 10) {
            mView.showCheckNameTooLong()
        } else if (CommonUtil.checkNameCharacter(info)) {
            mView.showCheckNameExpression()
        } else {
            mView.showCheckNameOk()
        }
    }

    /**
     * Sends only the gender, in the second slot of ModifyProfileReq; the other slots stay null.
     */
    override fun updateGender(key: String, info: Int) {
        Log.i(TAG, "updateGender")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            if (user != null) {
                val accessToken = user.accessToken
                val sharkId = user.sharkId

                val checkObservable: Observable<ServerResponse<UserProfile>> = mBSAccountRepository.updateProfile(ModifyProfileReq(null, info, null, null), sharkId, accessToken)

                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                Log.i(TAG, "updateGender success")

                                // Copies every field of the stored login but puts the returned
                                // profile in its place, so the cached login matches the server
                                // after the edit.
                                val newLoginResult = LoginResult(user.sharkId, user.accessToken, user.refreshToken, user.expires, user.isFirst, response.data, user.hasPassword)
                                mBSAccountRepository.storeAccessToken(newLoginResult)
                                mView.updateGenderResult(key, response.data.gender)

                                mView.sendUserInfoChangedBroadcast()

                                // The profile is marked completed only after the store, the view
                                // update and the broadcast, and only on code 0.
                                mView.markProfileCompleted()
                            }

                            3001 -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastTokenExpired()
                            }

                            else -> {
                                mView.showError(key, response.code, response.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        // Any failure, including a token exception, ends in the generic
                        // network-error toast here, unlike getProfile, which tells token failures
                        // apart.
                        mView.toastNetworkError()
                    })
            }

        } else {
            Log.w(TAG, "updateGender network error")
            mView.toastNetworkError()
        }

    }

    /**
     * Sends only the birthday, in the third slot of ModifyProfileReq, as the Long the caller
     * supplied.
     */
    override fun updateBirthday(key: String, info: Long) {
        Log.i(TAG, "updateBirthday")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            if (user != null) {
                val accessToken = user.accessToken
                val sharkId = user.sharkId

                val checkObservable: Observable<ServerResponse<UserProfile>> = mBSAccountRepository.updateProfile(ModifyProfileReq(null, null, info, null), sharkId, accessToken)

                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                Log.i(TAG, "updateBirthday success")
                                val newLoginResult = LoginResult(user.sharkId, user.accessToken, user.refreshToken, user.expires, user.isFirst, response.data, user.hasPassword)
                                mBSAccountRepository.storeAccessToken(newLoginResult)
                                // The view receives the returned birthday as its string form, not
                                // as a number.
                                mView.updateBirthdayResult(key, "${response.data.birthday}")

                                mView.sendUserInfoChangedBroadcast()

                                mView.markProfileCompleted()
                            }

                            3001 -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastTokenExpired()
                            }

                            else -> {
                                mView.showError(key, response.code, response.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
            }
        } else {
            Log.w(TAG, "updateBirthday network error")
            mView.toastNetworkError()
        }

    }

    /**
     * Asks the server to check the name first and starts the actual rename only if that check
     * returns code 0, giving two sequential requests.
     */
    override fun checkAndUpdateName(key: String, info: String) {
        Log.i(TAG, "checkAndUpdateName: $info")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            if (user != null) {
                val accessToken = user.accessToken
                val sharkId = user.sharkId

                val checkObservable: Observable<ServerResponse<Unit>> = mBSAccountRepository.checkName(CheckNameReq(info), sharkId, accessToken)

                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                // updateName repeats the connectivity and login checks on its own,
                                // so a connection lost between the two requests still yields a
                                // network toast.
                                updateName(key, info)
                            }

                            // Code 4002 has its own forbidden-words toast; any other non-zero code
                            // shows the server's message.
                            4002 -> {
                                mView.toastNameContainForbiddenWords()
                            }

                            else -> {
                                mView.toastMessageError(response.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        mView.toastCheckNameNetworkError()
                    })
            }
        } else {
            Log.w(TAG, "checkAndUpdateName network error")
            mView.toastCheckNameNetworkError()
        }

    }

    /**
     * Sends only the nickname, in the first slot of ModifyProfileReq. It may be called directly or
     * after checkAndUpdateName's server check.
     */
    override fun updateName(key: String, info: String) {
        Log.i(TAG, "updateName")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            if (user != null) {
                val accessToken = user.accessToken
                val sharkId = user.sharkId

                val checkObservable: Observable<ServerResponse<UserProfile>> = mBSAccountRepository.updateProfile(ModifyProfileReq(info, null, null, null), sharkId, accessToken)

                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        when (response.code) {
                            0 -> {
                                Log.i(TAG, "updateName success")
                                val newLoginResult = LoginResult(user.sharkId, user.accessToken, user.refreshToken, user.expires, user.isFirst, response.data, user.hasPassword)
                                mBSAccountRepository.storeAccessToken(newLoginResult)
                                mView.updateNameResult(response.data.nickname)
                                // Keeps the dialog hint in step with the name the server accepted,
                                // not the text that was typed.
                                nameHint = response.data.nickname

                                mView.sendUserInfoChangedBroadcast()

                                mView.markProfileCompleted()
                            }
                            // The server can reject forbidden words here too, so this code is
                            // handled again after checkAndUpdateName.
                            4002 -> {
                                mView.toastNameContainForbiddenWords()
                            }

                            3001 -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastTokenExpired()
                            }

                            else -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastMessageError(response.message)
                            }
                        }
                    }, {
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
            }
        } else {
            Log.w(TAG, "updateName network error")
            mView.toastNetworkError()
        }

    }

    /**
     * Uploads the image file as the new avatar, showing a loading dialog for the whole request.
     */
    override fun updateAvatar(key: String, file: File) {
        Log.i(TAG, "updateAvatar")

        if (NetworkUtils.isConnected()) {
            val user = mBSAccountRepository.getAccessToken()

            if (user != null) {
                val accessToken = user.accessToken
                val sharkId = user.sharkId

                // The dialog is shown only once a stored login exists; both the reply handler and
                // the error handler dismiss it first, so it cannot outlive the request.
                mView.showImageUpdateLoadingDialog()
                val checkObservable: Observable<ServerResponse<UserProfile>> = mBSAccountRepository.updateAvatar(file, sharkId, accessToken)

                val disposable: Disposable = checkObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        mView.dismissImageLoadingDialog()
                        // Besides 0 and 3001, the avatar upload has its own codes: 4001 for an
                        // unsupported image format and 4020 for image violations.
                        when (response.code) {
                            0 -> {
                                Log.i(TAG, "updateAvatar success")
                                val newLoginResult = LoginResult(user.sharkId, user.accessToken, user.refreshToken, user.expires, user.isFirst, response.data, user.hasPassword)
                                mBSAccountRepository.storeAccessToken(newLoginResult)
                                mView.updateAvatarResult(response.data.avatar)

                                mView.sendUserInfoChangedBroadcast()

                                mView.markProfileCompleted()
                            }

                            4001 -> {
                                mView.toastImgFormatUnSupported()
                            }

                            4020 -> {
                                mView.toastImageViolations()
                            }

                            3001 -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastTokenExpired()
                            }

                            else -> {
                                mView.showError(key, response.code, response.message)
                                mView.toastMessageError(response.message)
                            }
                        }

                    }, {
                        it.printStackTrace()
                        // The dialog is dismissed before the toast, so the toast is not left
                        // behind an open dialog.
                        mView.dismissImageLoadingDialog()
                        mView.toastNetworkError()
                    })
            }
        } else {
            Log.w(TAG, "updateAvatar network error")
            mView.toastNetworkError()
        }

    }

}
