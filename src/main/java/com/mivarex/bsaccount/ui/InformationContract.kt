/*
 * Defines the contract between a profile-editing presenter and its view. The presenter loads the
 * profile, checks names and updates name, avatar, gender and birthday, each call tagged with a
 * field key. The view receives the results, error pages, dialogs, toasts and name-check outcomes.
 */
package com.mivarex.bsaccount.ui

import android.app.Activity
import com.mivarex.bsamagent.BasePresenter
import com.mivarex.bsamagent.BaseView
import com.mivarex.bsaccount.data.UserProfileWithBind
import java.io.File

interface InformationContract {
    interface Presenter : BasePresenter {
         fun showNameView(activity: Activity?, key: String)

         fun getProfile()

         fun updateName(key: String, data: String)

         fun checkName(key: String, data: String)

         fun updateAvatar(key : String,data : File)

         fun updateGender(key : String,data : Int)

         fun updateBirthday(key : String,data : Long)

         fun checkAndUpdateName(key: String, data: String)

    }

    interface View : BaseView<Presenter> {

        fun updateNameResult(data: String)

        fun updateAvatarResult(data : String)

        /**
         * Gender and birthday results echo the key, so the view knows which field to refresh; a
         * birthday is sent as a Long but comes back as a String.
         */
        fun updateGenderResult(key : String,data : Int)

        fun updateBirthdayResult(key : String,data : String)


        fun showNetworkErrorPage()

        fun showDataLoadErrorPage()

        fun hideErrorPage()

        fun stopErrorAnim()

        fun showNameDialog(activity: Activity?, key: String, nameHint: String)

        fun updateUserInfo(profile: UserProfileWithBind?)

        /**
         * Error without a field key; the overload below ties the error to a specific field.
         */
        fun showError(code : Int,msg : String)

        fun showError(key :String,code:Int,msg: String)

        fun sendUserInfoChangedBroadcast()

        fun showImageUpdateLoadingDialog()

        fun dismissImageLoadingDialog()

        fun toastImageViolations()

        fun toastImgFormatUnSupported()

        fun toastNetworkError()

        fun markProfileCompleted()

        fun close()

        fun toastTokenExpired()

        fun toastNameContainForbiddenWords()

        fun toastMessageError(errorMessage : String)

        fun showCheckNameNetworkError()

        /**
         * Receives the numeric code from a failed name check that none of the specific outcomes
         * below cover.
         */
        fun showCheckNameError(code : Int)

        fun toastCheckNameNetworkError()

        fun showCheckNameTooLong()

        fun showCheckNameTooShort()

        fun showCheckNameExpression()

        fun showCheckNameOk()

    }
}
