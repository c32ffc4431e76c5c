/*
 * Declares the interaction for a profile setup screen. Presenter calls cover avatar upload,
 * gender, name and birthday checks, final submission and skipping, and most of them take a
 * possibly null LoginResult. The view gets a callback for each outcome; name checks split into too
 * short, too long, expression, network and coded errors. Closing carries a skip flag, and the view
 * also reports isActive and can mark the profile completed.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.LoginResult
import java.io.File
import java.util.Date

interface ProfileInitContract{

    interface Presenter : BasePresenter{
        fun submitAvatar(file: File, loginResult: LoginResult?)
        fun updateGender(gender: Int, loginResult: LoginResult?)
        fun checkName(name: String, loginResult: LoginResult?)
        fun checkBirthday(time: Date, loginResult: LoginResult?)
        /**
         * The birthday is passed as a Long here, while checkBirthday takes a Date.
         */
        fun submitInfo(name: String, gender: Int, birthday: Long, loginResult: LoginResult?)
        fun skip()
    }

    interface View : BaseView<Presenter>{
        fun showProfileInitForm()
        fun showSubmitAvatarSuccess(img: String)
        fun showSubmitAvatarFail(code: Int, msg: String)
        fun showCheckNameOk()
        fun showCheckNameTooShort()
        fun showCheckNameTooLong()
        fun showCheckNameExpression()
        fun showCheckNameNetworkError()
        fun showCheckNameError(code: Int)
        /**
         * The check returns the birthday both as a Long and as a String.
         */
        fun showCheckBirthdaySuccess(netBirthday: Long, localBirthday: String)
        fun showCheckBirthdayFail()
        fun showSubmitBtnSuccess()
        fun showSkipBtn()

        fun toastWebServiceError()
        fun toastNetworkError()
        fun toastImageViolations()
        fun toastInternalError()
        fun toastMessageError(errorMessage : String)
        fun ToastSubmitFail()
        fun toastCheckNameNull()
        fun toastCheckBirthdayNull()

        /**
         * The skip flag tells close whether the user skipped instead of submitting.
         */
        fun close(skip: Boolean)
        fun isActive(): Boolean
        fun markProfileCompleted()
    }
}
