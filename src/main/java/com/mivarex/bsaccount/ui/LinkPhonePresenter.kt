/*
 * Runs the screen that links a phone number to an account identified by platform and unionId. It
 * checks the number and code input, requests verification codes, asks the server whether the
 * number is already bound, and finishes login through a bind request. Every network call
 * subscribes on the IO scheduler and observes on the main thread, where the server code decides
 * which buttons and toasts the view shows. resendWaiting controls the request-code button, and
 * temporaryAccessToken holds the login result in auth-code mode for auth to exchange later. The
 * usual order is validateNumbers, sendVerificationCodeReq, checkBind, bindPasswordLogin (directly
 * or after setting a password), then auth.
 */
package com.mivarex.bsaccount.ui

import android.util.Log
import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.AuthTokenResp
import com.mivarex.bsaccount.data.BindPasswordLoginReq
import com.mivarex.bsaccount.data.CheckBindReq
import com.mivarex.bsaccount.data.CheckBindResp
import com.mivarex.bsaccount.data.CheckReBindLoginResp
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ReBindReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.VerificationCodeReq
import com.mivarex.bsaccount.data.VerificationCodeResp
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.blankj.utilcode.util.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

/**
 * Presenter for LinkPhoneContract; every UI effect goes through mView, and every server call and
 * token storage goes through mBSAccountRepository.
 */
class LinkPhonePresenter(
    private val mView: LinkPhoneContract.View,
    private val mBSAccountRepository: BSAccountRepository
) : LinkPhoneContract.Presenter {
    companion object {
        const val TAG = "LinkPhonePresenter"
    }

    /**
     * Becomes true after a successful code request and false again only in showResendButton; while
     * it is true, validateNumbers leaves the request-code button as it is, so typing does not
     * re-enable it during the wait.
     */
    var resendWaiting = false
    /**
     * Set only in auth-code mode, by bindPasswordLogin or saveLoginResponse, and read by auth in
     * that mode instead of the repository's stored token.
     */
    private var temporaryAccessToken: LoginResult? = null

    /**
     * Exactly eleven digits with a leading 1: "13812345678" matches, while a ten-digit string or
     * one with a "+" fails.
     */
    private val MOBILE_EXACT = "^1\\d{10}$"

    init {
        // The view gets its presenter here at construction, so it can call back as soon as this
        // object exists.
        mView.mPresenter = this
    }

    override fun start() {
        Log.i(LinkPhonePresenter.TAG, "start")
        mView.showPrefix()
        mView.clearNumbersOfInputBox()
    }

    override fun clearNumbers() {
        Log.e(LinkPhonePresenter.TAG, "clearNumbers")
        mView.clearNumbersOfInputBox()
    }

    override fun showResendButton() {
        Log.e(LinkPhonePresenter.TAG, "showResendButton")
        resendWaiting = false
        mView.hideResendWaitingButton()
    }

    override fun sendVerificationCodeReq(prefix: Int, numbers: String) {
        Log.i(TAG, "sendVerificationCodeReq")
        // The button is disabled before the request so repeated taps cannot send duplicates; each
        // failure path re-enables it, and success swaps in the resend-waiting button instead.
        mView.showDisabledReqVerificationCodeButton()
        mBSAccountRepository.requestVerificationCode(VerificationCodeReq(prefix, numbers), false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ServerResponse<VerificationCodeResp>> {
                @Throws(Exception::class)
                override fun accept(response: ServerResponse<VerificationCodeResp>) {
                    if (response.code == 0) {
                        mView.showResendWaitingButton()
                        resendWaiting = true
                        // times comes from the server response; values 8, 9 and 10 pick the
                        // warnings for two left, one left and the last request today, and any
                        // other value shows the plain "code sent" toast.
                        when (response.data!!.times) {
                            8 -> mView.toastTwoReqLeftToday()
                            9 -> mView.toastOneReqLeftToday()
                            10 -> mView.toastLastReqToday()
                            else -> mView.toastVerificationCodeSent()
                        }
                    } else if (response.code == 3009) {
                        // Code 3009 leaves resendWaiting false and restores the request button, so
                        // the user sees the daily-limit toast and no countdown.
                        Log.w(TAG, "sendVerificationCodeReq-->3009")
                        mView.showNormalReqVerificationCodeButton()
                        mView.toastTooManyReqToday()
                    } else {
                        Log.e(TAG, "sendVerificationCodeReq_code =" + response.code)
                        mView.showNormalReqVerificationCodeButton()

                        // toastCommonErrorMsg returns true when it has handled the code itself;
                        // only codes it does not handle fall back to the invalid-number toast.
                        if (RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                            // empty
                        } else {
                            mView.toastInvalidNumbers()
                        }
                    }
                }

            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(e: Throwable) {
                    // A transport failure restores the request button and does not change
                    // resendWaiting.
                    Log.e(TAG, "sendVerificationCodeReq network error")
                    e.printStackTrace()
                    mView.showNormalReqVerificationCodeButton()
                    mView.toastNetworkError()
                }
            })
    }

    /**
     * Besides returning whether the number matches MOBILE_EXACT, this keeps the clear button in
     * step with empty or non-empty input and, outside the resend wait, enables the request button
     * only for a legal number.
     */
    override fun validateNumbers(numbers: String): Boolean {
        if (numbers.isEmpty()) {
            mView.hideClearBtn()
        } else {
            mView.showClearBtn()
        }

        val legal = Pattern.matches(MOBILE_EXACT, numbers)
        Log.i(TAG, "legal = $legal")
        // During the resend wait the button state stays with the countdown, whatever the number
        // is.
        if (!resendWaiting) {
            if (legal) {
                mView.showNormalReqVerificationCodeButton()
            } else {
                mView.showDisabledReqVerificationCodeButton()
            }
        }
        return legal
    }

    /**
     * Returns null for blank input, true for exactly six characters and false otherwise, e.g.
     * "12345" gives false; the characters themselves are not checked.
     */
    override fun validateVerificationCode(code: String): Boolean? {
		Log.e(TAG, "validateVerificationCode")
		if (code.isNullOrBlank()) {
			return null
		}
        return if (code.length ==6) true else false
    }

    override fun chooseInternationalPrefix() {
        Log.i(TAG, "chooseInternationalPrefix")
        mView.openPrefixChooser()
    }

    /**
     * Checks run in order (blank number, blank code, number format), and each failure toasts and
     * returns before any request is sent.
     */
    override fun checkBind(
        platform: Int, unionId: String,
        prefix: Int, numbers: String, verificationCode: String
    ) {
        Log.i(TAG, "checkBind")
        if (numbers.isNullOrBlank()) {
            mView.toastNumbersBlank()
            return
        }

        if (verificationCode.isNullOrBlank()) {
            mView.toastVerificationCodeBlank()
            return
        }

        // This call also updates the clear and request-code buttons as a side effect.
        val legal = validateNumbers(numbers)
        Log.w(TAG, "validateNumbers = $legal")
        if (!legal) {
            mView.toastInvalidNumbers()
            return
        }


        // The login button stays disabled until a response or error arrives; every outcome below
        // re-enables it.
        mView.showDisabledLoginButton()
        mBSAccountRepository.checkBind(
            CheckBindReq(
                prefix,
                numbers, platform, verificationCode
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ServerResponse<CheckBindResp>> {
                @Throws(Exception::class)
                override fun accept(response: ServerResponse<CheckBindResp>) {
                    if (response.code == 0) {
                        Log.i(TAG, "check bind success")
                        mView.showNormalLoginButton()

                        // There are three outcomes: an already-bound number goes to the view with
                        // platform, unionId and numbers; login goes ahead with a null password
                        // when the view does not demand one or the account already has one;
                        // otherwise the proof goes to the set-password screen.
                        if (response.data.isBind) {
                            mView.toastPhoneAlreadyBoundedViaThird(
                                platform, unionId, numbers
                            )
                        } else if (!mView.loginMustBindPassword() || response.data.hasPassword) {
                            Log.i(TAG, "check bind direct login")
                            bindPasswordLogin(platform, unionId, response.data.proof, null)
                        } else {
                            // set password
                            mView.goSetPassword(response.data.proof)
                        }

                    } else {
                        Log.i(TAG, "check bind failed[" + response.code + "]")
                        if (RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                            // empty
                        } else {
                            mView.toastMsg(response.message)
                        }
                        mView.showNormalLoginButton()
                    }
                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(e: Throwable) {
                    Log.e(TAG, "check network error")
                    e.printStackTrace()
                    mView.toastNetworkError()
                    mView.showNormalLoginButton()
                }
            })
    }


    /**
     * A blank proof toasts an internal error and sends no request, so the login button is not
     * disabled.
     */
    override fun bindPasswordLogin(platform: Int, unionId: String, proof: String, pwd: String?) {
        Log.i(LinkPhonePresenter.TAG, "bind login for password")
        if (proof.isNullOrBlank()) {
            mView.toastInternalError()
            return
        }
        mView.showDisabledLoginButton()
        mBSAccountRepository.bindPasswordLogin(BindPasswordLoginReq(unionId, platform, proof, pwd))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ServerResponse<LoginResult>> {
                @Throws(Exception::class)
                override fun accept(response: ServerResponse<LoginResult>) {

                    when (response.code) {
                        0 -> {
                            Log.i(LinkPhonePresenter.TAG, "bind login for password success")
                            val loginResult = response.data

                            // Outside auth-code mode the result always replaces the stored token.
                            // In auth-code mode it is stored only when nobody is logged in and is
                            // always kept in temporaryAccessToken; unlike saveLoginResponse, a
                            // logged-in account is never replaced here.
                            if (!mView.loginForAuthCode()) {
                                mBSAccountRepository.storeAccessToken(loginResult)
                            } else {
                                if (!mBSAccountRepository.isLoggedIn()) {
                                    mBSAccountRepository.storeAccessToken(loginResult)
                                }
                                temporaryAccessToken = loginResult
                            }

                            // Profile setup is shown only for a first login outside auth-code
                            // mode; every other success posts sharkId and both tokens to the view.
                            if (loginResult.isFirst && !mView.loginForAuthCode()) {
                                mView.showProfileInit(loginResult)
                            } else {
                                mView.postLoggedIn(
                                    response.data.sharkId,
                                    response.data.accessToken,
                                    response.data.refreshToken
                                )
                            }
                            // The bind toast and bind message follow either branch above; the
                            // login button is not re-enabled on success.
                            mView.toastBindSuccess()
                            mView.sendBindMsg()
                        }
                        // Each known failure code has its own toast and re-enables the login
                        // button.
                        3010 -> {
                            mView.toastInvalidVerificationCode()
                            mView.showNormalLoginButton()
                        }
                        1112 -> {
                            mView.toastMsg(response.message)
                            mView.showNormalLoginButton()
                        }
                        4012 -> {
                            mView.toastPhoneAlreadyBounded()
                            mView.showNormalLoginButton()
                        }
                        else -> {
                            Log.i(
                                LinkPhonePresenter.TAG,
                                "bind login for password failed[" + response.code + "]"
                            )
                            // For unlisted codes, the server message is shown only when the common
                            // handler did not already toast.
                            if (RemoteDataHandler.toastCommonErrorMsg(response.code)) {
                                // empty
                            } else {
                                mView.toastMsg(response.message)
                            }
                            mView.showNormalLoginButton()
                        }
                    }


                }
            }, object : Consumer<Throwable> {
                @Throws(Exception::class)
                override fun accept(e: Throwable) {
                    Log.e(LinkPhonePresenter.TAG, "bind login occured network error")
                    e.printStackTrace()
                    mView.toastNetworkError()
                    mView.showNormalLoginButton()
                }
            })
    }




    /**
     * The token comes from temporaryAccessToken in auth-code mode and from the repository
     * otherwise, and it is exchanged for an authorization code. Success sends the code and state;
     * a non-zero server code or a general error sends -4; AccessTokenInvalidException sends -5.
     * Every path closes the view.
     */
    override fun auth(clientId: String, redirectUri: String, state: String?, scope: String?) {
        LogUtils.d(TAG, "auth")

        var maybeToken: LoginResult? = null
        if (mView.loginForAuthCode()) {
            maybeToken = temporaryAccessToken
        } else {
            maybeToken = mBSAccountRepository.getAccessToken()
        }
        // With no token the request is skipped and the view closes without sending an error code.
        maybeToken?.let {
            mBSAccountRepository.reqAuthToken(
                AuthTokenReq(clientId, redirectUri, state, scope),
                it
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ServerResponse<AuthTokenResp>> {
                    @Throws(Exception::class)
                    override fun accept(response: ServerResponse<AuthTokenResp>) {
                        // Any non-zero code is reported as -4, whatever the server message says.
                        if (response.code != 0) {
                            Log.w(
                                TAG, "should not be here," +
                                        " code: ${response.code}, message: ${response.message}"
                            )
                            mView.sendErrMsg(-4)
                            mView.close()
                            return
                        }

                        mView.sendOkMsg(response.data.code, response.data.state)
                        mView.close()
                    }
                }, object : Consumer<Throwable> {
                    @Throws(Exception::class)
                    override fun accept(e: Throwable) {
                        e.printStackTrace()

                        // Only an invalid access token gets its own result, -5; every other
                        // throwable is reported as -4.
                        if (e is AccessTokenInvalidException) {
                            Log.w(TAG, "token Expired")
                            mView.sendErrMsg(-5)
                            mView.close()
                        } else {
                            Log.e(TAG, "network error")
                            mView.sendErrMsg(-4)
                            mView.close()
                        }
                    }
                })
        } ?: run {
            Log.w(TAG, "no invalid token, should NOT be here")
            mView.close()
        }
    }

    /**
     * Outside auth-code mode cancelling sends nothing, so -1 reaches the caller only in that mode.
     */
    override fun cancel() {
        Log.i(TAG, "cancel")
        if (mView.loginForAuthCode()) {
            mView.sendErrMsg(-1)
        }
    }

    /**
     * Only logs; there is no request or view state here to undo.
     */
    override fun abortLogin() {
        Log.i(TAG, "abortLogin")
    }


    /**
     * In auth-code mode, a logged-in account's stored token is replaced only when the new result
     * has the same sharkId, and the result is held for auth in every case. A first login outside
     * auth-code mode shows profile setup; every other result posts the tokens.
     */
    private fun saveLoginResponse(loginResult: LoginResult) {
        // Called only from reBindPhoneNumberLogin.
        if (!mView.loginForAuthCode()) {
            mBSAccountRepository.storeAccessToken(loginResult)
        } else {
            if (mBSAccountRepository.isLoggedIn()) {
                val localToken = mBSAccountRepository.getAccessToken()
                // If there is no local token the comparison fails and nothing is stored, because
                // loginResult.sharkId is non-null here.
                if (localToken?.sharkId == loginResult.sharkId) {
                    mBSAccountRepository.storeAccessToken(loginResult)
                }
            } else {
                mBSAccountRepository.storeAccessToken(loginResult)
            }
            temporaryAccessToken = loginResult
        }

        if (loginResult.isFirst && !mView.loginForAuthCode()) {
            mView.showProfileInit(loginResult)
        } else {
            mView.postLoggedIn(
                loginResult.sharkId,
                loginResult.accessToken,
                loginResult.refreshToken
            )
        }
    }


    /**
     * Asks the server to rebind the number for this platform account. Only code 0 with is_un_bind
     * set and a non-null result leads to a login; every other response just re-enables the login
     * button, with no toast.
     */
    override fun reBindPhoneNumberLogin(platform: Int, unionId: String, numbers: String) {
        mBSAccountRepository.reBindPhoneNumberLogin(ReBindReq(platform, unionId, numbers))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<ServerResponse<CheckReBindLoginResp>> {
                override fun accept(response: ServerResponse<CheckReBindLoginResp>) {
                    when(response.code) {
                        0 -> {
                            if(response.data.is_un_bind){
                                response.data.result?.let {
                                    // sharkID, accessToken and refreshToken are asserted non-null
                                    // with !!, so a null in any of them throws inside this
                                    // consumer before saveLoginResponse runs.
                                    saveLoginResponse(
                                        LoginResult(
                                            it.sharkID!!,
                                            it.accessToken!!,
                                            it.refreshToken!!,
                                            it.expires,
                                            it.isFirst,
                                            it.profile,
                                            true
                                        )
                                    )
                                }
                            }

                        }
                    }

                    // Runs after every response, whatever the code.
                    mView.showNormalLoginButton()

                }
            }, object : Consumer<Throwable> {
                // A network failure only toasts; the login button is left as it was.
                override fun accept(t: Throwable) {
                    Log.e(LinkPhonePresenter.TAG, "login network error")
                    t.printStackTrace()
                    mView.toastNetworkError()
                }
            })
    }



}
