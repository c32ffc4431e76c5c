/*
 * Pairs the real-name presenter, which takes a name and ID number, with the view callbacks it
 * reports through: a toast per failure kind, success with a birthday, failure, cancel and close.
 */
package com.mivarex.bsaccount.ui

import android.os.RemoteException

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView

class RealNameVerifyContract {
    interface Presenter : BasePresenter {

        fun verify(name: String, idCardNum: String)
    }

    interface View : BaseView<Presenter> {

        fun toastNetworkError()

        fun toastEnterVerifyInfo()

        fun toastVerifyNotPassed()

        fun toastIDCardNotCorrect()

        fun toastNotLoggedIn()

        @Throws(RemoteException::class)
        fun onVerifySuccess(birthday: String)

        fun onVerifyFailed()

        fun verifyCanceled()

        fun close()
    }
}
