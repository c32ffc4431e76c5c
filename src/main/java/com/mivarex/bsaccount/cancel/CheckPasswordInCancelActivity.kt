/*
 * Shows a password prompt as a step in the account cancellation flow and sends the entered
 * password to the server to be checked. A click on the next-step button reads the password field
 * and passes it to checkPassword. checkPassword makes the request on a background thread, using
 * the stored access token's shark id. If the server accepts, it opens the phone-check screen;
 * otherwise, and on any error, it shows a toast.
 */
package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.source.remote.BSAccountRemoteDateSource
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.retrofit.BSAccountService
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import com.mivarex.bsaccount.utils.PwdUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class CheckPasswordInCancelActivity : BaseMiActivity() {

    /**
     * Lazy, so applicationContext is read only on first use after the activity is attached, not
     * while it is being constructed.
     */
    private val mBSAccountRepository: BSAccountRepository by lazy {
        Injection.provideAccountRepository(applicationContext)
    }

    private val mBSAccountWebService: BSAccountService.APIs by lazy {
        BSAccountRemoteDateSource.getInstance(applicationContext)
            .mBSAccountWebService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "示例帐号身份验证".let(::setTitle)
        setContentView(R.layout.activity_check_password_in_cancel)

        findViewById<Button>(R.id.btn_next_step).setOnClickListener{
            findViewById<EditText>(R.id.et_pwd).let { editText ->
                val pwd = editText.text.toString()
                checkPassword(pwd)
            }
        }
    }

    private fun checkPassword(pwd: String){
        // Empty or whitespace-only input shows a toast and sends no request.
        if (pwd.isBlank()) return ToastUtils.showShort(getString(R.string.write_password))
        GlobalScope.launch(Dispatchers.Main){
            try {
                // The request runs on the IO dispatcher, and the response is handled back on Main,
                // so the toast and startActivity run on the UI thread.
                withContext(Dispatchers.IO){
                    // The password is sent as its MD5 hash. The hash and shark_id each fall back
                    // to an empty string when null.
                    mBSAccountWebService.checkPasswordInCancel(
                            mapOf(
                                    "password" to (PwdUtils.getPwdMD5(findViewById<EditText>(R.id.et_pwd).text.toString())?: ""),
                                    "shark_id" to (mBSAccountRepository.getAccessToken()?.sharkId ?: "")
                            )
                    )
                }.let { response ->
                    if (null != response && response.code == 0)
                        // Only a non-null response with code 0 moves on to the phone check. Any
                        // other result toasts the server message, or "err" if there is none.
                        startActivity(Intent(this@CheckPasswordInCancelActivity, CheckPhoneInCancelActivity::class.java))
                    else
                        ToastUtils.showShort(
                                response?.message ?: "err"
                        )
                }
            } catch (e: Exception) {
                // An IOException shows the localized network-error text, and any other exception
                // shows its own message.
                ToastUtils.showShort(when (e) {
                    is IOException -> getString(R.string.network_error)
                    else -> e.message
                })
            }
        }
    }
}
