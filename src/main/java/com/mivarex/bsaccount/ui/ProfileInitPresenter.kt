/*
 * Presenter for an initial profile form that validates a name and birthday, saves each field to
 * the account repository as soon as it is valid, and reports results to its view. Name, birthday
 * and gender each update through their own request and set a success flag. submitInfo reads those
 * flags: it closes early when all three are saved, requires the name and birthday checks to have
 * passed, and otherwise sends a combined profile update. Every request runs on the io scheduler
 * and delivers its result on the Android main thread, so all view calls happen on the UI thread.
 */
package com.mivarex.bsaccount.ui

import android.util.Log

import com.mivarex.bsaccount.data.CheckNameReq
import com.mivarex.bsaccount.data.LoginResult
import com.mivarex.bsaccount.data.ModifyProfileReq
import com.mivarex.bsaccount.data.source.remote.RemoteDataHandler
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.CommonUtil
import com.blankj.utilcode.util.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ProfileInitPresenter(
        internal val mView: ProfileInitContract.View,
        private val mBSAccountRepository: BSAccountRepository
):ProfileInitContract.Presenter {

    /**
     * Becomes true only when updateName succeeds, not when the server name check alone passes.
     * checkName clears it before each new validation, so a name edited after a successful save
     * must pass again before submitInfo will send.
     */
    private var isCheckNameOk: Boolean = false
    /**
     * Set by checkBirthday once a date not later than today is accepted, regardless of whether the
     * birthday update that follows succeeds.
     */
    private var isCheckBirthday: Boolean = false

    /**
     * These three flags record which single-field updates the server accepted. Each one is cleared
     * when its request starts and set only on response code 0, so a failed or still pending
     * request leaves it false.
     */
    private var isUpdateNameOk: Boolean = false
    private var isUpdateBirthdayOk: Boolean = false
    private var isUpdateGenderOk: Boolean = false

    val TAG = "ProfileInitPresenter"


    init {
        // Registers this presenter on the view at construction, so the view can call back without
        // separate wiring.
        mView.mPresenter = this
    }

    override fun start() {
    }

    override fun submitInfo(name: String,gender:Int, birthday: Long, loginResult: LoginResult?) {

        if (NetworkUtils.isConnected()){
            Log.i(TAG,"submitInfo")
            // When name, birthday and gender are all saved, no further request is needed, and the
            // view is closed with true, the same argument skip passes.
            if (isUpdateNameOk && isUpdateBirthdayOk && isUpdateGenderOk){
                mView.close(true)
                return
            }
            // The name check comes before the birthday check, so with both missing only the name
            // prompt is shown.
            if(!isCheckNameOk) {
                mView.toastCheckNameNull()
                return
            }
            if (!isCheckBirthday) {
                mView.toastCheckBirthdayNull()
                return
            }
            // With a null loginResult the apply block is skipped and nothing happens, with no
            // message to the user.
            loginResult?.apply {
                mBSAccountRepository.updateProfile(
                        ModifyProfileReq(name,gender, birthday, null),sharkId, accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it.code != 0){
                                Log.i(TAG,"error_code = ${it.code}")
                                // A non-zero code first goes to the shared error handler. The
                                // generic submit-failure toast is shown only if that handler
                                // returns false for the code.
                                if(!RemoteDataHandler.toastCommonErrorMsg(it.code)) {
                                    mView.ToastSubmitFail()
                                }
                                return@Consumer
                            }
                            // On success the view is closed with false, unlike the true passed by
                            // the early close and by skip.
                            mView.showSubmitBtnSuccess()
                            mView.close(false)
                        }, Consumer {
                            Log.e(TAG,"submitInfo error")
                            mView.ToastSubmitFail()
                            it.printStackTrace()
                        })
            }
        }else{
            Log.i(TAG, "submitInfo network error")
            mView.toastNetworkError()
        }


    }

    override fun submitAvatar(file: File, loginResult: LoginResult?) {

        if (NetworkUtils.isConnected()){
            Log.i(TAG,"submitAvatar")
            loginResult?.apply {
                mBSAccountRepository.updateAvatar(file,sharkId, accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // Code 0 shows the returned avatar and marks the profile as completed.
                            // Code 4020 gets its own message, and other codes fall back to the
                            // shared handler and then to the server's message.
                            when(it.code){
                                0 -> {
                                    mView.showSubmitAvatarSuccess(it.data.avatar)
                                    mView.markProfileCompleted()
                                }
                                // image rejected by the server's content check
                                4020 -> {
                                    mView.toastImageViolations()
                                }
                                else -> {
                                    Log.i(TAG,"submitAvatar_code = ${it.code}")
                                    if(!RemoteDataHandler.toastCommonErrorMsg(it.code)) {
                                        mView.toastMessageError(it.message)
                                    }
                                }
                            }
                        }, Consumer {
                            // A stream error here is only logged and shows nothing to the user,
                            // unlike submitInfo.
                            Log.e(TAG,"submitAvatar error")
                            it.printStackTrace()
                        })
            }
        }else{
            Log.i(TAG, "submitAvatar network error")
            mView.toastNetworkError()
        }

    }


    override fun checkName(name: String, loginResult: LoginResult?) {
        if (NetworkUtils.isConnected()) {
            Log.i(TAG, "checkName")
            // Cleared before validation, so a name that fails any local check leaves submitInfo
            // blocked.
            isCheckNameOk = false
            when {
                // Both length limits use the trimmed name, so "  a  " counts as length 1 and is
                // too short. The character check and the request use the untrimmed name.
                name.trim().length < 2 -> {
                    mView.showCheckNameTooShort()
                }
                name.trim().length > 10 -> {
                    mView.showCheckNameTooLong()
                }
                // A true result from checkNameCharacter means the name is rejected.
                CommonUtil.checkNameCharacter(name) -> {
                    mView.showCheckNameExpression()
                }
                else -> {
                    loginResult?.apply {
                        mBSAccountRepository.checkName(CheckNameReq(name),sharkId, accessToken)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    when (it.code) {
                                        0 -> {
                                            // A name the server accepts is saved at once through
                                            // updateName. isCheckNameOk is set there only after
                                            // that save succeeds.
                                            updateName(loginResult,name)
                                        }
                                        // name rejected by the server
                                        4002 -> {
                                            Log.i(TAG,"checkName_code = ${it.code}")
                                            isCheckNameOk = false
                                            mView.showCheckNameError(it.code)
                                        }
                                        else -> {
                                            // Other codes show the server message but do not set
                                            // the flag, which stays false from the reset above.
                                            mView.toastMessageError(it.message)

                                        }
                                    }
                                }, Consumer {
                                    Log.i(TAG,"checkName error")
                                    it.printStackTrace()
                                })
                    }
                }
            }


        }
        else {
            Log.i(TAG, "checkName network error")
            mView.showCheckNameNetworkError()
        }
    }

    override fun checkBirthday(time: Date, loginResult: LoginResult?) {
        Log.i(TAG,"checkBirthday")
        // Formatting both dates as yyyy-MM-dd and parsing them back drops the time of day. Both
        // values then hold midnight in the default time zone, so any moment today compares equal
        // to today.
        val date = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val str = sdf.format(date)
        val strTime = sdf.format(time)
        val setTime = sdf.parse(strTime)
        val nowTime = sdf.parse(str)

        val nowTimeMills = nowTime.time
        val setTimeMills = setTime.time
        // Used only for the log. For example, yesterday's midnight against today's is 86,400,000
        // ms apart, and 86,400,000 / (1000*3600*24) gives 1. The divisor is 86,400,000, which fits
        // in Int.
        val days = (nowTimeMills - setTimeMills) / (1000 *3600*24)
        Log.i(TAG,"days = $days")
        // An equal value is accepted, so a birthday of today passes. Any date after today fails.
        if (nowTimeMills >= setTimeMills){
            mView.showCheckBirthdaySuccess(setTime.time,strTime)
            // The date is saved immediately using the normalized midnight value, not the time
            // passed in.
            updateBirthday(setTime.time,loginResult)
            isCheckBirthday = true
            return
        }
        mView.showCheckBirthdayFail()
    }

    override fun skip() {
        // Closes the view with true without sending anything.
        mView.close(true)
    }

    override fun updateGender(gender: Int, loginResult: LoginResult?) {
        if (NetworkUtils.isConnected()){
            // This method works like the birthday and name updates: the flag is cleared, set only
            // on code 0, and on success the profile is marked as completed.
            isUpdateGenderOk = false
            loginResult?.apply {
                mBSAccountRepository.updateProfile(
                        ModifyProfileReq(null, gender, null, null),sharkId, accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it.code != 0){
                                Log.e(TAG,"gender_error = ${it.code}")
                                isUpdateGenderOk = false
                                return@Consumer
                            }
                            mView.markProfileCompleted()
                            isUpdateGenderOk = true
                        }, Consumer {
                            // A stream error leaves isUpdateGenderOk false and is only printed, so
                            // the user sees no message.
                            it.printStackTrace()
                        })
            }
        }else{
            mView.toastNetworkError()
        }
    }

    /**
     * Called only from checkBirthday, after the date has been accepted.
     */
    private fun updateBirthday(time: Long, loginResult: LoginResult?) {
        if (NetworkUtils.isConnected()){
            Log.i(TAG, "updateBirthday")
            isUpdateBirthdayOk = false
            loginResult?.apply {
                mBSAccountRepository.updateProfile(
                        ModifyProfileReq(null, null, time, null),sharkId, accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            if (it.code != 0){
                                Log.e(TAG,"birthday_error = ${it.code}")
                                isUpdateBirthdayOk = false
                                return@Consumer
                            }
                            mView.markProfileCompleted()
                            isUpdateBirthdayOk = true
                        }, Consumer {
                            it.printStackTrace()
                        })
            }
        }else{
            Log.i(TAG, "updateBirthday network error")
            mView.toastNetworkError()
        }
    }

    /**
     * The parameter named accessToken is the LoginResult itself. Inside apply, this.accessToken is
     * needed to reach the token property, because the bare name would refer to the parameter.
     */
    internal fun updateName(accessToken: LoginResult,name: String) {
        if (NetworkUtils.isConnected()){
            Log.i(TAG,"updateName")
            isUpdateNameOk = false
            accessToken.apply {
                mBSAccountRepository.updateProfile(
                        ModifyProfileReq(name, null, null, null),sharkId, this.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            when (it.code) {
                                0 -> {
                                    // Only this branch sets isCheckNameOk to true, so a name
                                    // counts as checked only once it has been saved.
                                    mView.showCheckNameOk()
                                    isCheckNameOk = true
                                    mView.markProfileCompleted()
                                    isUpdateNameOk = true
                                }
                                // name rejected by the server
                                4002 -> {
                                    Log.i(TAG,"updateName_code = ${it.code}")
                                    // Code 4002 clears both name flags and shows the same error as
                                    // the name check, so the user must pick another name before
                                    // submitting.
                                    isCheckNameOk = false
                                    mView.showCheckNameError(it.code)
                                    isUpdateNameOk = false
                                }
                                else -> {
                                    mView.toastMessageError(it.message)
                                    isUpdateNameOk = false

                                }
                            }
                        }, Consumer {
                            it.printStackTrace()
                        })
            }
        } else {
            Log.i(TAG,"updateName network error")
            mView.toastNetworkError()
        }
    }



}
