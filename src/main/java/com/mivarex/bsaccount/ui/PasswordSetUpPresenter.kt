/*
 * Validates a submitted password and passes its MD5 digest from PwdUtils to the view; the init
 * block binds it as the view's presenter.
 */
package com.mivarex.bsaccount.ui

import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.utils.PwdUtils

class PasswordSetUpPresenter(private val mView: PasswordSetUpContract.View,
                             private val mBSAccountRepository: BSAccountRepository) : PasswordSetUpContract.Presenter {

    init {
        mView.mPresenter = this
    }

    override fun checkPwdFormat(pwd: String) {
        // Blank input, including whitespace only, is rejected before the format check; a failed
        // format only highlights the hint.
        if (pwd.isBlank()){
            mView.toastPasswordBlank()
        } else if (PwdUtils.validatePwdFormat(pwd)){
            mView.releasePwdFormatError()
            val pwdMd5 = PwdUtils.getPwdMD5(pwd)
            // A null or empty digest is reported as an internal error rather than returned.
            pwdMd5.takeUnless { it.isNullOrEmpty() }?.let {
                mView.onPasswordSet(it)
            }?: mView.toastInternalError()
        } else {
            mView.stressPwdFormatError()
        }
    }

    override fun start() {
        TODO("not implemented")
    }
}
