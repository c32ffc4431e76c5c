/*
 * Drives the phone-number sign-up and login screen. Each method checks its input, calls the
 * account repository off the main thread and maps the server's result code onto view calls:
 * toasts, button states, navigation, and success or error reports. Network work uses either RxJava
 * (subscribeOn io, observeOn main) or coroutines launched on Dispatchers.Main with
 * withContext(IO), so response handling reaches the view on the main thread. Login results are
 * stored through saveLoginResponse or, after the third-party SMS confirmation,
 * loginSuccessViaThird. Paths for accounts without a password first put a server proof in
 * setPwdProof, which setPwdAndLogin needs later. In auth-code mode, auth depends on an earlier
 * login having filled temporaryAccessToken.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsaccount.data.BindSharkByQuickPhoneReq
import com.mivarex.bsaccount.data.CheckThirdBindByQuickPhoneReq
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.AuthTokenReq
import com.mivarex.bsaccount.data.BindPasswordLoginReq
import com.mivarex.bsaccount.data.CheckBindPasswordReq
import com.mivarex.bsaccount.data.CheckBindReq
import com.mivarex.bsaccount.data.CheckBindResp
import com.mivarex.bsaccount.data.CheckNewDeviceResp
import com.mivarex.bsaccount.data.ConfirmCodeViaThirdReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.LoginResultByVerificationCode
import com.mivarex.bsaccount.data.LoginViaThirdPartyReq
import com.mivarex.bsaccount.data.LoginViaThirdPartyV3Req
import com.mivarex.bsaccount.data.PwdLoginReq
import com.mivarex.bsaccount.data.QuickLoginPhoneResp
import com.mivarex.bsaccount.data.ReBindReq
import com.mivarex.bsaccount.data.ServerResponse
import com.mivarex.bsaccount.data.SetPwdAndLoginReq
import com.mivarex.bsaccount.data.VerificationCodeLoginReq
import com.mivarex.bsaccount.data.VerificationCodeReq
import com.mivarex.bsaccount.data.VerificationCodeViaThirdReq
import com.mivarex.bsaccount.data.XmBindByPasswordReq
import com.mivarex.bsaccount.data.XmBindSharkReq
import com.mivarex.bsaccount.data.source.AccessTokenInvalidException
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.DeviceUtils
import com.mivarex.bsaccount.utils.PwdUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for SignupLoginContract. The view and the BSAccountRepository are passed in at
 * construction and kept for the presenter's lifetime, and every network request goes through the
 * repository.
 */
class SignupLoginPresenter(val mView: SignupLoginContract.View,
                           val mBSAccountRepository: BSAccountRepository) : SignupLoginContract.Presenter {

    /**
     * Registers this presenter on the view as soon as it is built, so the view can forward user
     * actions without a separate wiring step.
     */
    init {
        mView.mPresenter = this
    }

    /**
     * Accepted number format: a leading 1 followed by exactly ten digits, eleven characters in
     * all. For example "12345678901" matches, while "1234567890" (ten characters) or any input
     * with a space or plus sign does not. Both validateNumbers and validateNumbersLightly use it.
     */
    private val mobileExact = "^1\\d{10}$"
    /**
     * Proof from the server for an account that has no password yet. login, loginViaThirdV3,
     * quickLogin, checkBind and checkBindByQuickPhone write it before routing to the set-password
     * screen, and setPwdAndLogin reads it. It holds whichever proof was stored last.
     */
    var setPwdProof : String? = null

    internal val TAG = SignupLoginPresenter::class.java.simpleName
    /**
     * For each flag the SharedPreferences file name and the key are the same string. setHadLogin
     * and isHadLogin use SP_LOGIN; setNewDevice and isNewDevice use SP_NEW_DEVICE.
     */
    private val SP_LOGIN = "had_login"
    private val SP_NEW_DEVICE = "new_device"

    /**
     * Becomes true after a successful code request and stays true until showResendButton runs.
     * While it is true, validateNumbers leaves the request-code button in its waiting state
     * instead of enabling or disabling it.
     */
    var resendWaiting = false
    /**
     * Set only in auth-code mode, by saveLoginResponse and loginSuccessViaThird. auth prefers it
     * to the repository's stored token, because in that mode the repository may still hold a
     * different account's token.
     */
    private var temporaryAccessToken: LoginResult? = null

    /**
     * Third-party login that also handles the new-device and missing-password cases. When the view
     * says a password binding is not required, it falls back to loginViaThird with the same
     * platform, code and access token, and uId is not used.
     */
    override fun loginViaThirdV3(platform: Int, code: String, accessToken: String?, uId: String?) {
        if (!mView.loginMustBindPassword()) {
            loginViaThird(platform,code,accessToken)
            return
        }
        Log.i(TAG, "login via third platform:${platform}  uId:${uId}")
        val request : LoginViaThirdPartyV3Req = LoginViaThirdPartyV3Req(platform,code,accessToken,uId)
        // The repository returns an RxJava stream. subscribeOn(io) runs the request off the main
        // thread, and observeOn(main) brings both callbacks back to it because they touch the
        // view.
        mBSAccountRepository.loginViaThirdV3WithNewDevice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.code == 0) {
                        // Decision order for code 0. An unbound third-party account goes to the
                        // bind screen with its unionId. A bound account on a new device goes to
                        // SMS confirmation. Otherwise the account logs in directly if it has a
                        // password, or is sent to set one.
                        if (!resp.data.isBind) {
                            Log.i(TAG, "go bind shark")
                            mView.gotoBindShark(platform,resp.data.unionId)
                        } else {
                          if (resp.data.isNewDevice){
                              // If unionId is null on a new device, nothing is opened here, but
                              // loginRequestSuccess below still runs.
                              resp.data.unionId?.let { mView.jumpToSmsConfirmViaThird(resp.data.phoneNum,it,platform) }
                          }else {
                              // The nested result fields are force-unwrapped. A null sharkId,
                              // token, expires or isFirst throws inside the success lambda.
                              // RxJava's lambda observer then passes the exception to the error
                              // callback below, which hides loading and reports type 3.
                              if (resp.data.result!!.hasPassword) {
                                  val result = LoginResult(
                                          resp.data.result!!.sharkId!!,
                                          resp.data.result!!.accessToken!!,
                                          resp.data.result!!.refreshToken!!,
                                          resp.data.result!!.expires!!,
                                          resp.data.result!!.isFirst!!,
                                          resp.data.result!!.profile,
                                          resp.data.result!!.hasPassword)
                                  saveLoginResponse(result)
                              } else {
                                  // Only whether a proof exists is logged, not the proof itself.
                                  Log.i(TAG,"proof valid: " + !TextUtils.isEmpty(resp.data.result!!.proof))
                                  // Kept for setPwdAndLogin. The view receives 1002 as the
                                  // set-password source on this path, and an empty string when the
                                  // proof is null.
                                  setPwdProof  = resp.data.result!!.proof
                                  mView.goSetPassword(1002, resp.data.result!!.proof ?: "")
                              }
                          }
                        }
                        // Reported for every code-0 response, whichever branch ran above,
                        // including the redirects to binding and SMS confirmation.
                        mView.loginRequestSuccess()
                    } else {
                        // For a non-zero code: the loading page is hidden, then RemoteDataHandler
                        // shows its own toast if toastCommonErrorMsg returns true, otherwise the
                        // server message is shown. The error is reported as type 4 with the code
                        // as text, e.g. code 2001 becomes "2001".
                        mView.hideDataLoadingPage()
                        if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {
                        } else {
                            mView.toastMsg(resp.message)
                        }
                        mView.loginRequestError(4,""+resp.code)
                    }
                }, {
                    // Thrown errors, including network failures, are reported as type 3 with the
                    // exception's simple class name.
                    it.printStackTrace()
                    mView.hideDataLoadingPage()
                    mView.loginRequestError(3,it.javaClass.simpleName)
                })
    }

    /**
     * Third-party login used when no password binding is required. An unbound account goes to the
     * bind screen. A bound account logs in with the result exactly as returned. Error reporting
     * uses the same types as loginViaThirdV3.
     */
    fun loginViaThird(platform: Int, code: String, accessToken: String?) {
        Log.i(TAG, "login via third[${platform}]")
        mBSAccountRepository.loginViaThird(LoginViaThirdPartyReq(platform, code, accessToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.code == 0) {
                        if (!resp.data.isBind) {
                            Log.i(TAG, "go bind shark")
                            mView.gotoBindShark(platform,resp.data.unionId)
                        } else {
                            resp.data.result?.let { loginResult->
                                saveLoginResponse(loginResult)
                            } ?: run {
                                mView.toastInternalError()
                                mView.hideDataLoadingPage()
                            }
                        }
                        // As in loginViaThirdV3, success is reported for code 0 even when the
                        // result was missing and an internal error was shown.
                        mView.loginRequestSuccess()
                    } else {
                        mView.hideDataLoadingPage()
                        Log.i(TAG, "login third error[${resp.code}, ${resp.message}]")
                        if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {
                        } else {
                            mView.toastMsg(resp.message)
                        }
                        mView.loginRequestError(4,""+resp.code)
                    }
                }, {
                    it.printStackTrace()
                    mView.hideDataLoadingPage()
                    mView.loginRequestError(3,it.javaClass.simpleName)
                })
    }

    /**
     * Confirms the SMS code sent after a third-party login on a new device, and a blank code stops
     * before any request. The device IMEI from DeviceUtils goes to the repository together with
     * the request.
     */
    override fun confirmVerificationCodeReqViaThird(sharkId: String, code: String, platform: Int) {
        Log.i(TAG, "confirmVerificationCodeReqViaThird")
        if (code.isBlank()) {
            mView.toastVerificationCodeBlank()
        } else {
            mBSAccountRepository.confirmVerifyCodeViaThird(ConfirmCodeViaThirdReq(sharkId, code, platform),DeviceUtils.IMEI)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp ->
                        if (resp.code != 0) {
                            // Every non-zero code is shown as an invalid verification code, and
                            // the server message is not used.
                            mView.toastInvalidVerificationCode()
                        } else {
                            // A null data block with code 0 does nothing. Otherwise the fields are
                            // force-unwrapped into a LoginResult, so a null field ends in the
                            // error callback, which shows a network-error toast.
                            resp.data?.run {
                                loginSuccessViaThird(LoginResult(this.sharkId!!, this.accessToken!!, this.refreshToken!!, this.expires!!, this.isFirst!!,profile,hasPassword))
                            }
                        }
                    }, {
                        Log.e(TAG, "sendVerificationCodeReqViaThird network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                    })
        }

    }

    /**
     * Requests an SMS code for a third-party account. The button handling and the mapping of
     * result codes match sendVerificationCodeReq below.
     */
    override fun sendVerificationCodeReqViaThird(sharkId: String, platform: Int) {
        Log.i(TAG, "sendVerificationCodeReqViaThird")
        // The button is disabled before the request so a second tap cannot start another one.
        // Every outcome except success re-enables it.
        mView.showDisabledReqVerificationCodeButton()
        mBSAccountRepository.getVerifyCodeViaThird(VerificationCodeViaThirdReq(sharkId, platform))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    when (resp.code) {
                        0 -> {
                            mView.showResendWaitingButton()
                            resendWaiting = true
                            // The toast is chosen by the times value in the same way as in
                            // sendVerificationCodeReq.
                            when (resp.data.times) {
                                8 -> mView.toastTwoReqLeftToday()
                                9 -> mView.toastOneReqLeftToday()
                                10 -> mView.toastLastReqToday()
                                else -> mView.toastVerificationCodeSent()
                            }
                        }
                        3009 -> {
                            Log.w(TAG, "sendVerificationCodeReqViaThird-->3009")
                            mView.showNormalReqVerificationCodeButton()
                            mView.toastTooManyReqToday()
                        }
                        else -> {
                            Log.e(TAG, "sendVerificationCodeReqViaThird =${resp.code}")
                            mView.showNormalReqVerificationCodeButton()
                            if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                            } else {
                                mView.toastInvalidNumbers()
                            }
                        }
                    }
                }, {
                    Log.e(TAG, "sendVerificationCodeReqViaThird network error")
                    it.printStackTrace()
                    mView.showNormalReqVerificationCodeButton()
                    mView.toastNetworkError()
                })
    }

    /**
     * Convenience overload that always requests the variant without the new-device flag.
     */
    override fun sendVerificationCodeReq(prefix: Int, numbers: String) {
        sendVerificationCodeReq(prefix, numbers, false)
    }

    /**
     * Requests an SMS code for prefix and numbers and passes isNewDevice on to the repository.
     * numbers is not validated here; validateNumbers only controls whether the button is enabled.
     */
    override fun sendVerificationCodeReq(prefix: Int, numbers: String, isNewDevice: Boolean) {
        Log.i(TAG, "sendVerificationCodeReq")
        mView.showDisabledReqVerificationCodeButton()
        mBSAccountRepository.requestVerificationCode(VerificationCodeReq(prefix, numbers), isNewDevice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    when (resp.code) {
                        0 -> {
                            mView.showResendWaitingButton()
                            // Stops validateNumbers from toggling the request button until
                            // showResendButton clears the flag.
                            resendWaiting = true
                            // resp.data.times picks the toast: 8, 9 and 10 give the "two left",
                            // "one left" and "last request" toasts. Any other value, such as 3 or
                            // 11, shows the plain "sent" toast.
                            when (resp.data.times) {
                                8 -> mView.toastTwoReqLeftToday()
                                9 -> mView.toastOneReqLeftToday()
                                10 -> mView.toastLastReqToday()
                                else -> mView.toastVerificationCodeSent()
                            }
                        }
                        // 3009 re-enables the button and shows the too-many-requests-today toast.
                        // No waiting state is entered.
                        3009 -> {
                            Log.w(TAG, "sendVerificationCodeReq-->3009")
                            mView.showNormalReqVerificationCodeButton()
                            mView.toastTooManyReqToday()
                        }
                        else -> {
                            Log.e(TAG, "sendVerificationCodeReq_code =${resp.code}")
                            mView.showNormalReqVerificationCodeButton()
                            // A true result from toastCommonErrorMsg skips the fallback; the
                            // invalid-numbers toast appears only when it returns false.
                            if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                            } else {
                                mView.toastInvalidNumbers()
                            }
                        }
                    }
                }, {
                    Log.e(TAG, "sendVerificationCodeReq network error")
                    it.printStackTrace()
                    mView.showNormalReqVerificationCodeButton()
                    mView.toastNetworkError()
                })
    }

    /**
     * Verification-code login that supports accounts without a password. When the view does not
     * require password binding, it defers to loginOld. Inputs are checked in the order blank
     * number, blank code, number format, and only the first failure is shown.
     */
    override fun login(prefix: Int, numbers: String, verificationCode: String) {
        if (!mView.loginMustBindPassword()) {
            loginOld(prefix,numbers,verificationCode)
            return
        }
        Log.i(TAG, "login")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (verificationCode.isBlank()) {
            mView.toastVerificationCodeBlank()
        } else {
            // Besides checking the format, validateNumbers updates the clear button and, unless a
            // resend wait is active, the request-code button.
            val validateNumbers = this@SignupLoginPresenter.validateNumbers(numbers)
            Log.w(TAG, "validateNumbers = $validateNumbers")
            if (validateNumbers) {
                // The login button stays disabled during the request and is re-enabled after any
                // response or error.
                mView.showDisabledLoginButton()
                mBSAccountRepository.loginByVerificationCode(VerificationCodeLoginReq(prefix, numbers, verificationCode))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            when (resp.code) {
                                0 -> {
                                    // With a password, the response is copied field by field with
                                    // force-unwraps. A null field sends control to the error
                                    // callback, which shows a network-error toast and reports type
                                    // 3.
                                    if (resp.data.hasPassword) {
                                        val loginResponse = LoginResult(resp.data.sharkId!!,resp.data.accessToken!!,resp.data.refreshToken!!,resp.data.expires!!,resp.data.isFirst!!,resp.data.profile,resp.data.hasPassword)
                                        saveLoginResponse(loginResponse)
                                    } else {
                                        // jumpt to set pwd
                                        if (!TextUtils.isEmpty(resp.data.proof)) {
                                            setPwdProof = resp.data.proof
                                            // The value 1001 is passed as the set-password source
                                            // on this path. setPwdAndLogin later sends the stored
                                            // proof.
                                            mView.goSetPassword(1001, resp.data.proof!!)
                                        } else {
                                            Log.w(TAG, "login error for data not correct")
                                            mView.toastInternalError()
                                        }
                                    }
                                    // Called after both branches, so it also follows the
                                    // internal-error toast.
                                    mView.loginRequestSuccess()
                                }
                                // 3010 shows the invalid-code dialog and reports error type 2
                                // rather than 4.
                                3010 -> {
                                    Log.w(TAG, "login-->3010")
                                    mView.showInvalidVerificationCodeDialog()
                                    mView.loginRequestError(2,""+resp.code)
                                }
                                else -> {
                                    LogUtils.e(TAG, resp)
                                    if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                    } else {
                                        mView.toastMsg(resp.message)
                                    }
                                    mView.loginRequestError(4,""+resp.code)
                                }
                            }
                            mView.showNormalLoginButton()
                        }, {
                            Log.e(TAG, "login network error")
                            it.printStackTrace()
                            mView.toastNetworkError()
                            mView.showNormalLoginButton()
                            mView.loginRequestError(3,it.javaClass.simpleName)
                        })

            } else {
                mView.toastInvalidNumbers()
            }
        }
    }


    /**
     * Uses the same input checks and error mapping as login, but calls accountVerify. Its data is
     * already a LoginResult and is saved as it is, and this path has no set-password branch.
     */
    fun loginOld(prefix: Int, numbers: String, verificationCode: String) {
        Log.i(TAG, "login")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (verificationCode.isBlank()) {
            mView.toastVerificationCodeBlank()
        } else {
            val validateNumbers = this@SignupLoginPresenter.validateNumbers(numbers)
            Log.w(TAG, "validateNumbers = $validateNumbers")
            if (validateNumbers) {
                mView.showDisabledLoginButton()
                mBSAccountRepository.accountVerify(VerificationCodeLoginReq(prefix, numbers, verificationCode))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            when (resp.code) {
                                0 -> {
                                    saveLoginResponse(resp.data)
                                    mView.loginRequestSuccess()
                                }
                                3010 -> {
                                    Log.w(TAG, "login-->3010")
                                    mView.showInvalidVerificationCodeDialog()
                                    mView.loginRequestError(2,""+resp.code)
                                }
                                else -> {
                                    LogUtils.e(TAG, resp)
                                    if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                    } else {
                                        mView.toastMsg(resp.message)
                                    }
                                    mView.loginRequestError(4,""+resp.code)
                                }
                            }
                            mView.showNormalLoginButton()
                        }, {
                            Log.e(TAG, "login network error")
                            it.printStackTrace()
                            mView.toastNetworkError()
                            mView.showNormalLoginButton()
                            mView.loginRequestError(3,it.javaClass.simpleName)
                        })

            } else {
                mView.toastInvalidNumbers()
            }
        }
    }
    /**
     * Exchanges an access token for an authorization code, and every path ends by closing the
     * view. In auth-code mode the token from the login just completed (temporaryAccessToken) is
     * used when present; otherwise the repository's stored token is read.
     */
    override fun auth(clientId: String, redirectUri: String, state: String?, scope: String?) {
        LogUtils.d(TAG, "auth")
        var token = this.temporaryAccessToken
        // In auth-code mode with temporaryAccessToken set, that token is kept. In auth-code mode
        // with it null, or in normal mode, getAccessToken() is used instead, and that may also be
        // null.
        if (!mView.loginForAuthCode() || token == null) {
            token = mBSAccountRepository.getAccessToken()
        }

        if (token != null) {
            mBSAccountRepository.reqAuthToken(AuthTokenReq(clientId, redirectUri, state, scope), token)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp ->
                        if (resp.code != 0) {
                            // should not be here
                            Log.w(TAG, "should not be here, code: ${resp.code}, message: ${resp.message}")
                            // Error values sent to the caller: -4 for a non-zero response or any
                            // failure other than an invalid token, and -5 for
                            // AccessTokenInvalidException. cancelLogin uses -1.
                            mView.sendErrMsg(-4)
                            mView.close()
                        } else {
                            mView.sendOkMsg(resp.data.code, resp.data.state)
                            mView.close()
                        }
                    }, {
                        it.printStackTrace()
                        if (it is AccessTokenInvalidException) {
                            Log.w(TAG, "token Expired")
                            mView.sendErrMsg(-5)
                            mView.close()
                        } else {
                            Log.e(TAG, "network error")
                            mView.sendErrMsg(-4)
                            mView.close()
                        }
                    })
        } else {
            // should not be here
            Log.w(TAG, "no invalid token, should NOT be here");
            // With no token at all, the view closes without sending any error message.
            mView.close()
        }
    }

    /**
     * User cancellation sends -1, broadcasts the cancellation and then closes the view, in that
     * order.
     */
    override fun cancelLogin() {
        Log.i(TAG, "cancelLogin")
        mView.sendErrMsg(-1)
        mView.sendCancelledBroadcast()
        mView.close()
    }

    override fun chooseInternationalPrefix() {
        LogUtils.i(TAG, "chooseInternationalPrefix")
        mView.openPrefixChooser()
    }

    /**
     * Runs on each number change and before requests. It returns whether numbers matches
     * mobileExact and also updates the UI. For example, "" hides the clear button and disables the
     * request button; "12345678901" shows the clear button and enables the request button when no
     * resend wait is running.
     */
    override fun validateNumbers(numbers: String): Boolean {
        // hide or show clearBtn
        if (numbers.length == 0) {
            mView.hideClearBtn()
        } else {
            mView.showClearBtn()
        }

        // decide clickable or not
        val legal = numbers.matches((mobileExact).toRegex())
        Log.i(TAG, "legal = ${legal}")
        // While a resend wait is active, the request button is left alone so typing cannot
        // re-enable it early.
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
     * Returns null for blank input, true for exactly six characters and false otherwise. For
     * example "123456" gives true, "12345" gives false and "   " gives null. Only the length is
     * checked, not whether the characters are digits.
     */
    override fun validateVerificationCode(code : String): Boolean? {
        Log.e(TAG,"validateVerificationCode")
        if (code.isBlank()){
            return null
        }else{
            val length = 6
            return code.length == length
        }
    }

    /**
     * Enables the login button only when the code result is true and the number is legal. A null
     * code result (blank code) or any false disables it.
     */
    override fun validateAll(numbersLegal: Boolean, codeLegal: Boolean?) {
        Log.e(TAG,"validateAll")
        if (codeLegal != null){
            if (codeLegal&&numbersLegal){
                mView.showNormalLoginButton()
            }else{
                mView.showDisabledLoginButton()
            }
        }else{
            mView.showDisabledLoginButton()
        }
    }

    override fun clearNumbers() {
        Log.e(TAG,"clearNumbers")
        mView.clearNumbersOfInputBox()
    }

    /**
     * Sets up the screen's starting state: the prefix is shown and the number box is emptied.
     */
    override fun start() {
        Log.i(TAG, "start")
        mView.showPrefix()
        mView.clearNumbersOfInputBox()
    }

    /**
     * Ends the resend wait so that validateNumbers manages the request button again.
     */
    override fun showResendButton() {
        Log.e(TAG,"showResendButton")
        resendWaiting = false
        mView.hideResendWaitingButton()
    }

    /**
     * Binds a third-party account (unionId, platform) to a phone account, using a password or an
     * SMS code as usePwd selects. After the checks it routes by login state. Without a session it
     * goes through checkBindByPassword or checkBind, which first ask the server about the phone.
     * With a session it goes straight to the bindXm calls.
     */
    override fun bindShark(usePwd: Boolean, prefix: Int, numbers: String, verificationCode: String, unionId: String,
                           platform: Int, nickname: String, pwd: String) {
        Log.i(TAG, "bindShark")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (usePwd && pwd.isBlank()) {
            mView.toastPasswordBlank()
        } else if (!usePwd && verificationCode.isBlank()) {
            mView.toastVerificationCodeBlank()
        } else {
            val validateNumbers = this@SignupLoginPresenter.validateNumbers(numbers)
            Log.w(TAG, "validateNumbers = $validateNumbers")
            if (validateNumbers) {
                // The hash is computed even when usePwd is false, but it is checked and used only
                // on the password paths. The force-unwraps below are reached only after the
                // null-or-empty check.
                val pwdMD5 = PwdUtils.getPwdMD5(pwd)
                if (usePwd) {
                    if (pwdMD5.isNullOrEmpty()) {
                        mView.toastInternalError()
                        return
                    }
                }
                // checkBind and checkBindByPassword repeat their own input checks and disable the
                // button again before their request.
                mView.showDisabledLoginButton()
                if (!mBSAccountRepository.isLoggedIn()) {
                    if (usePwd) {
                        checkBindByPassword(platform, unionId, prefix, numbers, pwdMD5!!)
                    } else {
                        checkBind(platform, unionId, prefix, numbers, verificationCode)
                    }
                } else {
                    if (usePwd) {
                        bindXmByPassword(prefix, numbers, unionId, nickname, pwdMD5!!)
                    } else {
                        bindXmByVerificationCode(prefix, numbers, verificationCode, unionId, nickname)
                    }
                }
            } else {
                mView.toastInvalidNumbers()
            }
        }
    }

    /**
     * Binds the third-party account to the phone by SMS code while a session exists. For 4012 the
     * view receives the fixed value 1 as its first argument, along with unionId and the number.
     */
    private fun bindXmByVerificationCode(prefix: Int, numbers: String, verificationCode: String, unionId: String, nickname: String) {
        mBSAccountRepository.bindXmWithShark(XmBindSharkReq(unionId ?: "", nickname ?: "", prefix, numbers, verificationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    when (resp.code) {
                        0 -> {
                            // Success notifies the view and then sends the bind message. The login
                            // button is re-enabled after any response.
                            mView.onBindSuccess()
                            mView.sendBindMsg()
                        }
                        3010 -> {
                            mView.showInvalidVerificationCodeDialog()
                        }
                        4012 -> {
                            mView.toastPhoneAlreadyBoundedViaThird(1, unionId, numbers)
                        }
                        else -> {
                            if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                            } else {
                                mView.toastMsg(resp.message)
                            }
                            LogUtils.e(TAG, resp)
                        }
                    }
                    mView.showNormalLoginButton()
                }, {
                    Log.e(TAG, "login network error")
                    it.printStackTrace()
                    mView.toastNetworkError()
                    mView.showNormalLoginButton()
                })
    }

    /**
     * Password variant of the bind for a logged-in user, where pwd is the hash from bindShark.
     * 2103 shows the password-error dialog.
     */
    private fun bindXmByPassword(prefix: Int, numbers: String, unionId: String, nickname: String, pwd: String) {
        mBSAccountRepository.bindXmByPassword(XmBindByPasswordReq(unionId ?: "", nickname ?: "", prefix, numbers, pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    when (resp.code) {
                        0 -> {
                            mView.onBindSuccess()
                            mView.sendBindMsg()
                        }
                        2103 -> {
                            Log.i(TAG, "check bind password error")
                            mView.showPwdErrorDialog()
                        }
                        else -> {
                            if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                            } else {
                                mView.toastMsg(resp.message)
                            }
                            LogUtils.e(TAG, resp)
                        }
                    }
                    mView.showNormalLoginButton()
                }, {
                    Log.e(TAG, "login network error")
                    it.printStackTrace()
                    mView.toastNetworkError()
                    mView.showNormalLoginButton()
                })
    }

    /**
     * Password login. It checks for a blank number and password, validates the format without
     * touching the request-code button, and hashes the password with PwdUtils. The server response
     * also reports whether this is a new device.
     */
    override fun loginByPwd(prefix: Int, numbers: String, pwd: String) {
        Log.i(TAG, "loginByPwd")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (pwd.isBlank()) {
            mView.toastPasswordBlank()
        } else {
            // validateNumbersLightly is used so that a password login neither enables nor disables
            // the request-code button.
            val validateNumbers = this@SignupLoginPresenter.validateNumbersLightly(numbers)
            Log.w(TAG, "validateNumbersLightly = $validateNumbers")
            if (validateNumbers) {
                val pwdMD5 = PwdUtils.getPwdMD5(pwd)
                // A null or empty hash stops with an internal-error toast before any request is
                // sent.
                if (pwdMD5.isNullOrEmpty()) {
                    mView.toastInternalError()
                    return
                }
                mView.showDisabledLoginButton()
                mBSAccountRepository.loginByPwdCheckNewDevice(PwdLoginReq(pwdMD5, prefix, numbers))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            when (resp.code) {
                                0 -> {
                                    // On a new device the tokens are not saved; the view is handed
                                    // the number with isNewDevice set to true. Otherwise the
                                    // result is saved and success is reported.
                                    if (resp.data.isNewDevice){
                                        passCheckPwd(numbers, true)
                                    }else{
                                        saveLoginResponse(resp.data)
                                        mView.loginRequestSuccess()
                                    }
                                }
                                // 2103 shows the password-error dialog and reports error type 1.
                                2103 -> {
                                    Log.i(TAG, "password error for login")
                                    mView.showPwdErrorDialog()
                                    mView.loginRequestError(1,""+resp.code)
                                }
                                else -> {
                                    LogUtils.e(TAG, resp)
                                    if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                    } else {
                                        mView.toastMsg(resp.message)
                                    }
                                    mView.loginRequestError(4,""+resp.code)
                                }
                            }
                            mView.showNormalLoginButton()
                        }, {
                            Log.e(TAG, "login network error")
                            it.printStackTrace()
                            mView.toastNetworkError()
                            mView.showNormalLoginButton()
                            mView.loginRequestError(3,it.javaClass.simpleName)
                        })
            } else {
                mView.toastInvalidNumbers()
            }
        }
    }

    /**
     * Second step of the set-password paths: sends pwd as received together with the proof an
     * earlier step stored in setPwdProof. Without a stored proof it stops with an internal-error
     * toast. No path here changes the login button.
     */
    override fun setPwdAndLogin(pwd: String) {
        Log.i(TAG, "set pwd and login")
        if (!setPwdProof.isNullOrEmpty()) {
            mBSAccountRepository.setPwdAndLogin(SetPwdAndLoginReq(pwd, setPwdProof!!))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp ->
                        if (resp.code == 0) {
                            // The response fields are copied into a LoginResult without
                            // force-unwraps.
                            saveLoginResponse(LoginResult(resp.data.sharkId,
                                    resp.data.accessToken,
                                    resp.data.refreshToken,
                                    resp.data.expires,
                                    resp.data.isFirst,
                                    resp.data.profile,
                                    resp.data.hasPassword))
                            mView.loginRequestSuccess()
                        } else {
                            LogUtils.e(TAG, resp)
                            if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                            } else {
                                mView.toastMsg(resp.message)
                            }
                            mView.loginRequestError(4,""+resp.code)
                        }
                    }, {
                        Log.e(TAG, "login network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                        mView.loginRequestError(3,it.javaClass.simpleName)
                    })
        } else {
            Log.i(TAG, "set pwd and login failed because proof")
            mView.toastInternalError()
        }
    }

    /**
     * Applies the same regex check and clear-button update as validateNumbers, but never touches
     * the request-code button or reads resendWaiting.
     */
    override fun validateNumbersLightly(numbers: String): Boolean {
        // hide or show clearBtn
        if (numbers.length == 0) {
            mView.hideClearBtn()
        } else {
            mView.showClearBtn()
        }

        val legal = numbers.matches((mobileExact).toRegex())
        Log.i(TAG, "validateNumbersLightly, legal = ${legal}")
        return legal
    }

    /**
     * Asks the server whether this phone, verified by SMS code, is already bound for the platform.
     * Code 0 has three outcomes. If already bound, a toast is shown. If not bound and without a
     * password, the user goes to set a password with the proof (1003). If not bound and with a
     * password, bindPasswordLogin logs in with the proof and no password.
     */
    override fun checkBind(platform: Int, unionId: String, prefix: Int, numbers: String, verificationCode: String) {
        Log.i(TAG, "checkBind")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (verificationCode.isBlank()) {
            mView.toastVerificationCodeBlank()
        } else {
            val validateNumbers = this@SignupLoginPresenter.validateNumbers(numbers)
            Log.w(TAG, "validateNumbers = $validateNumbers")
            if (validateNumbers) {
                mView.showDisabledLoginButton()
                mBSAccountRepository.checkBind(CheckBindReq(prefix, numbers, platform, verificationCode))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            if (resp.code == 0) {
                                Log.i(TAG, "check bind success")
                                // Re-enabled before branching, although bindPasswordLogin disables
                                // it again for its own request.
                                mView.showNormalLoginButton()
                                if (resp.data.isBind) {
                                    mView.toastPhoneAlreadyBoundedViaThird(platform, unionId, numbers)
                                } else {
                                    // check has pwd or not
                                    if (!resp.data.hasPassword) {
                                        // no password for the account yet
                                        setPwdProof = resp.data.proof
                                        mView.goSetPassword(1003, resp.data.proof)
                                    } else {
                                        Log.i(TAG, "check bind direct login")
                                        // if phone number has not bind and has password
                                        // go direct login
                                        bindPasswordLogin(platform, unionId, resp.data.proof, null)
                                    }
                                }
                            } else {
                                Log.i(TAG, "check bind failed[${resp.code}]")
                                if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                } else {
                                    mView.toastMsg(resp.message)
                                }
                                mView.showNormalLoginButton()
                            }
                        }, {
                            Log.e(TAG, "check network error")
                            it.printStackTrace()
                            mView.toastNetworkError()
                            mView.showNormalLoginButton()
                        })
            } else {
                mView.toastInvalidNumbers()
            }
        }
    }

    /**
     * Completes a bind with a server proof from checkBind, checkBindByPassword or
     * checkBindByQuickPhone, and each of these passes null for pwd. A blank proof stops with an
     * internal-error toast. On success the login is saved, then onBindSuccess(false) runs and the
     * bind message is sent.
     */
    override fun bindPasswordLogin(platform: Int, unionId: String, proof: String, pwd: String?) {
        Log.i(TAG, "bind login for password")
        if (proof.isBlank()) {
            mView.toastInternalError()
        } else {
            mView.showDisabledLoginButton()
            mBSAccountRepository.bindPasswordLogin(BindPasswordLoginReq(unionId ?: "", platform, proof
                    ?: "", pwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ resp ->
                        when (resp.code) {
                            0 -> {
                                Log.i(TAG, "bind login for password success")
                                saveLoginResponse(resp.data)
                                mView.onBindSuccess(false)
                                mView.sendBindMsg()
                            }
                            3010 -> {
                                mView.showInvalidVerificationCodeDialog()
                            }
                            // Here 4012 shows the plain already-bound toast, whereas
                            // bindXmByVerificationCode passes unionId and the number to the view.
                            4012 -> {
                                mView.toastPhoneAlreadyBounded()
                            }
                            else -> {
                                if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                } else {
                                    mView.toastMsg(resp.message)
                                }
                                LogUtils.e(TAG, resp)
                            }
                        }
                        mView.showNormalLoginButton()
                    }, {
                        Log.e(TAG, "bind login occured network error")
                        it.printStackTrace()
                        mView.toastNetworkError()
                        mView.showNormalLoginButton()
                    })
        }
    }

    /**
     * Password variant of checkBind, where pwd is the hash from bindShark. Code 0 either shows the
     * already-bound toast or logs in through bindPasswordLogin; there is no set-password branch.
     * 2103 shows the password-error dialog.
     */
    override fun checkBindByPassword(platform: Int, unionId: String, prefix: Int, numbers: String, pwd: String) {
        Log.i(TAG, "check bind password")
        if (numbers.isBlank()) {
            mView.toastNumbersBlank()
        } else if (pwd.isBlank()) {
            mView.toastPasswordBlank()
        } else {
            val validateNumbers = this@SignupLoginPresenter.validateNumbers(numbers)
            Log.w(TAG, "validateNumbers = $validateNumbers")
            if (validateNumbers) {
                mView.showDisabledLoginButton()
                mBSAccountRepository.checkBindPassword(CheckBindPasswordReq(prefix, numbers, platform, pwd))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resp ->
                            when (resp.code) {
                                0 -> {
                                    Log.i(TAG, "check bind password success")
                                    if (resp.data.isBind) {
                                        mView.toastPhoneAlreadyBounded()
                                    } else {
                                        Log.i(TAG, "check bind password direct login")
                                        bindPasswordLogin(platform, unionId, resp.data.proof, null)
                                    }
                                }
                                2103 -> {
                                    Log.i(TAG, "check bind password error")
                                    mView.showPwdErrorDialog()
                                }
                                else -> {
                                    Log.i(TAG, "check bind password failed[${resp.code}]")
                                    if (RemoteDataHandler.toastCommonErrorMsg(resp.code)) {

                                    } else {
                                        mView.toastMsg(resp.message)
                                    }
                                }
                            }
                            mView.showNormalLoginButton()
                        }, {
                            Log.e(TAG, "check bind password network error")
                            it.printStackTrace()
                            mView.toastNetworkError()
                            mView.showNormalLoginButton()
                        })
            } else {
                mView.toastInvalidNumbers()
            }
        }
    }

    /**
     * One-tap login. It shows the loading page, fetches the phone data for token on the IO
     * dispatcher, then runs quickLogin on the main dispatcher. Any exception, including the
     * NullPointerException from a null response at the force-unwrap, hides loading, switches to
     * another login method and reports type 3.
     */
    override fun reqQuickLoginPhone(token: String) {
        mView.showDataLoadingPage()
        // GlobalScope.launch on Dispatchers.Main keeps view calls on the main thread, and
        // withContext(IO) moves only the repository call off it.
        GlobalScope.launch(Dispatchers.Main) {
            try{

                val quickLoginPhoneResp : ServerResponse<QuickLoginPhoneResp>?  = withContext(Dispatchers.IO){

                    mBSAccountRepository.reqQuickLoginPhone(token)
                }
                // The data block may be null; in that case quickLogin switches to another login
                // method without hiding the loading page.
                quickLogin(quickLoginPhoneResp!!.data)

            }catch (e:Exception){
                e.printStackTrace()
                mView.hideDataLoadingPage()
                mView.loginByOther()
                mView.loginRequestError(3,e.javaClass.simpleName)
            }
        }
    }

    /**
     * Logs in or registers with the quick-login phone data. For code 0 without a password, the
     * proof is stored and the set-password screen opens (1001). With a password, the result is
     * saved and success reported. Any other response hides loading, switches to another login
     * method and reports type 4.
     */
    override suspend fun quickLogin(req: QuickLoginPhoneResp?) {
        if (req == null){
            mView.loginByOther()
            return
        }

        try {

            val quickLoginRegisterResp : ServerResponse<LoginResultByVerificationCode>?  = withContext(Dispatchers.IO){
                mBSAccountRepository.quickLogin(req)
            }
            if (quickLoginRegisterResp!=null&&quickLoginRegisterResp.code==0) {
                // Stored for every code-0 response, whether or not the account has a password.
                setPwdProof = quickLoginRegisterResp.data?.proof
                if (!quickLoginRegisterResp.data.hasPassword) {
                    // jumpt to set pwd
                    setPwdProof = quickLoginRegisterResp.data.proof
                    mView.goSetPassword(1001, quickLoginRegisterResp.data?.proof
                            ?: "")
                } else {
                    val loginResponse = LoginResult(quickLoginRegisterResp.data!!.sharkId!!,
                            quickLoginRegisterResp.data!!.accessToken!!,
                            quickLoginRegisterResp.data!!.refreshToken!!,
                            quickLoginRegisterResp.data!!.expires!!,
                            quickLoginRegisterResp.data!!.isFirst!!,
                            quickLoginRegisterResp.data!!.profile,
                            quickLoginRegisterResp.data!!.hasPassword)
                    saveLoginResponse(loginResponse)
                    mView.loginRequestSuccess()
                }
            } else {
                // Two codes get their own string resources shown through ToastUtils. A null
                // response shows no toast. Other codes go through toastCommonErrorMsg, with the
                // server message as the fallback.
                if (quickLoginRegisterResp?.code==105320) {
                    ToastUtils.showShort(R.string.register_new_account_has_no_count)
                }else if (quickLoginRegisterResp?.code==105321){
                    ToastUtils.showShort(R.string.login_account_has_no_account)
                } else {
                    if (quickLoginRegisterResp==null){
                    }
                    else if (RemoteDataHandler.toastCommonErrorMsg(quickLoginRegisterResp.code)) {
                    } else {
                        mView.toastMsg(quickLoginRegisterResp.message)
                    }
                }
                mView.hideDataLoadingPage()
                mView.loginByOther()
                // A null response gives the text "null", because joining a string with null yields
                // that word. Code 105320, for example, gives "105320".
                mView.loginRequestError(4,""+quickLoginRegisterResp?.code)
            }
        }catch (e:Exception){
            e.printStackTrace()
            mView.hideDataLoadingPage()
            mView.loginByOther()
            mView.loginRequestError(3,e.javaClass.simpleName)
        }

    }

    /**
     * Coroutine version of checkBind that uses a quick-login token instead of an SMS code, with a
     * fixed prefix of 86. The outcomes match checkBind. A null response does nothing, any
     * exception shows a network-error toast, and the login button is not changed here.
     */
    private fun checkBindByQuickPhone(platform: Int, unionId: String, token: String) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp : ServerResponse<CheckBindResp>? = withContext(Dispatchers.IO) {
                    mBSAccountRepository.checkThirdBindByQuickPhone(CheckThirdBindByQuickPhoneReq(token, 86, platform))
                }
                if (resp != null && resp.code == 0) {
                    if (resp.data.isBind) {
                        mView.toastPhoneAlreadyBounded()
                    } else if (!resp.data.hasPassword) {
                        setPwdProof = resp.data.proof
                        mView.goSetPassword(1003, resp.data.proof)
                    } else {
                        bindPasswordLogin(platform, unionId, resp.data.proof, null)
                    }
                } else if (resp != null && !RemoteDataHandler.toastCommonErrorMsg(resp.code)) {
                    mView.toastMsg(resp.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mView.toastNetworkError()
            }
        }
    }

    /**
     * Routes a quick-login bind by session state: without a login the phone is checked first, and
     * with one the bind is sent directly.
     */
    override fun bindSharkByQuickPhone(platform: Int, unionId: String, token: String) {
        if (!mBSAccountRepository.isLoggedIn()) {
            checkBindByQuickPhone(platform, unionId, token)
        } else {
            bindXmByQuickPhone(platform, unionId,token)
        }
    }

    /**
     * Binds the third-party account for a logged-in user with the quick-login token. Success
     * notifies the view and sends the bind message, and a null response is ignored.
     */
    private fun bindXmByQuickPhone(platform: Int, unionId: String , token: String) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val resp : ServerResponse<Unit>? = withContext(Dispatchers.IO) {
                    mBSAccountRepository.bindWithSharkByQuickPhone(BindSharkByQuickPhoneReq(unionId, platform, token))
                }
                if (resp != null && resp.code == 0) {
                    mView.onBindSuccess()
                    mView.sendBindMsg()
                } else if (resp != null && !RemoteDataHandler.toastCommonErrorMsg(resp.code)) {
                    mView.toastMsg(resp.message)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mView.toastNetworkError()
            }
        }
    }

    /**
     * Main success handler: sets had_login, stores the tokens and tells the view. In normal mode
     * the result always replaces the stored token. In auth-code mode it is stored only if no one
     * is logged in or the stored sharkId matches: with account A stored, a new login as B leaves A
     * stored. Either way, in that mode the result is also kept in temporaryAccessToken for auth.
     */
    private fun saveLoginResponse(loginResult: LoginResult) {
        setHadLogin(BSAccountApp.app,true)
        if (!mView.loginForAuthCode()) {
            mBSAccountRepository.storeAccessToken(loginResult)
        } else {
            if (mBSAccountRepository.isLoggedIn()) {
                val auth = mBSAccountRepository.getAccessToken()
                if (auth?.sharkId == loginResult.sharkId) {
                    mBSAccountRepository.storeAccessToken(loginResult)
                }
            } else {
                mBSAccountRepository.storeAccessToken(loginResult)
            }

            temporaryAccessToken = loginResult
        }

        // For a first login, if showProfileInit returns true the view takes over profile setup and
        // postLoggedIn is skipped. Otherwise the tokens are passed to postLoggedIn.
        if (loginResult.isFirst && mView.showProfileInit(loginResult)) {
            // wait for profile init
        } else {
            mView.postLoggedIn(loginResult.sharkId,loginResult.accessToken,loginResult.refreshToken)
        }
    }

    /**
     * Hands a number verified by password on a new device to the view; this step saves no tokens.
     */
    private fun passCheckPwd(number: String,isNewDevice: Boolean){
        mView.passCheckPwd(number,isNewDevice)
    }

    /**
     * Returns false at once, with no network call, when had_login is set. Otherwise it asks the
     * server, stores a code-0 answer with setNewDevice and returns it. A null response, a non-zero
     * code or an exception leaves the result false and stores nothing.
     */
    override suspend fun checkNewDevicePre(): Boolean{
        if (isHadLogin(BSAccountApp.app)){
            return false
        }else {
            var isNewDevice = false
            try {

                val resp : ServerResponse<CheckNewDeviceResp>?  = withContext(Dispatchers.IO){
                    mBSAccountRepository.checkNewDevice()
                }
                if (resp!=null&&resp.code==0) {
                    isNewDevice = resp.data.isNew
                    setNewDevice(BSAccountApp.app,isNewDevice)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return isNewDevice
        }
    }

    /**
     * A null isOn throws at the force-unwrap before anything is written. apply() writes to disk in
     * the background but updates the in-memory preferences at once, so an isHadLogin call right
     * after already sees the new value.
     */
    fun setHadLogin(context: Context,isOn: Boolean?) {
        context.getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_LOGIN, isOn!!)
                .apply()
    }

    fun isHadLogin(context: Context): Boolean {
        return context.getSharedPreferences(SP_LOGIN, Context.MODE_PRIVATE)
                .getBoolean(SP_LOGIN, false)
    }

    fun setNewDevice(context: Context,isOn: Boolean?) {
        context.getSharedPreferences(SP_NEW_DEVICE, Context.MODE_PRIVATE).edit()
                .putBoolean(SP_NEW_DEVICE, isOn!!)
                .apply()
    }

    /**
     * Reads the flag written through setNewDevice, and returns false when it was never written.
     */
    fun isNewDevice(context: Context): Boolean {
        return context.getSharedPreferences(SP_NEW_DEVICE, Context.MODE_PRIVATE)
                .getBoolean(SP_NEW_DEVICE, false)
    }

    /**
     * Rebinds the phone number to the third-party account. It logs in only when the code is 0,
     * is_un_bind is true and result is non-null, and that result is saved with hasPassword set to
     * true. Every response re-enables the login button; a non-zero code shows nothing, and a
     * thrown error only shows a network-error toast.
     */
    override fun reBindPhoneNumberLogin(platform: Int, unionId : String, numbers: String) {
        mBSAccountRepository.reBindPhoneNumberLogin(ReBindReq(platform, unionId,numbers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp ->
                    if (resp.code == 0) {
                        if (resp.data.is_un_bind){
                            // 跳转登录
                            resp.data.result?.let {
                                saveLoginResponse(LoginResult(
                                        it.sharkID!!,
                                        it.accessToken!!,
                                        it.refreshToken!!,
                                        it.expires,
                                        it.isFirst,
                                        it.profile,
                                        true))
                            }
                        }
                    }

                    mView.showNormalLoginButton()
                }, {
                    Log.e(TAG, "login network error")
                    it.printStackTrace()
                    mView.toastNetworkError()
                }  )
    }

    /**
     * Stores tokens by the same rules as saveLoginResponse, including the auth-code check and
     * temporaryAccessToken. The view is told only when isFirst is false: a first login gets
     * neither postLoggedIn nor a showProfileInit call here.
     */
    override fun loginSuccessViaThird(result: LoginResult) {
        setHadLogin(BSAccountApp.app,true)
        if (!mView.loginForAuthCode()) {
            mBSAccountRepository.storeAccessToken(result)
        } else {
            if (mBSAccountRepository.isLoggedIn()) {
                val auth = mBSAccountRepository.getAccessToken()
                if (auth?.sharkId == result.sharkId) {
                    mBSAccountRepository.storeAccessToken(result)
                }
            } else {
                mBSAccountRepository.storeAccessToken(result)
            }

            temporaryAccessToken = result
        }

        if (!result.isFirst) {
            mView.postLoggedIn(result.sharkId, result.accessToken, result.refreshToken)
        }
    }
}
