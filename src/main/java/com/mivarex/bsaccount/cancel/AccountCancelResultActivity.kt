/*
 * Shows the result of an account cancellation and clears local account state as soon as it is
 * created. onCreate starts the repository logout in the background. The finish button and the
 * toolbar home item both take the same exit path: BSAccountApp.finishAllActivities, then
 * UserInformationActivity started with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Button
import com.mivarex.bsaccount.BSAccountApp
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.data.source.repository.BSAccountRepository
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.UserInformationActivity
import com.mivarex.bsaccount.ui.base.BaseMiActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountCancelResultActivity: BaseMiActivity() {
    companion object {
        private const val TAG = "AccountCancelResultActivity"
    }

    /**
     * Resolved lazily because applicationContext is usable only after the activity is attached,
     * not at field initialisation.
     */
    private val mBSAccountRepository: BSAccountRepository by lazy { Injection.provideAccountRepository(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel_result)
        title = "注销结果"

        val btn = findViewById<Button>(R.id.btn_finish)
        btn.setOnClickListener {
            BSAccountApp.finishAllActivities()
            loginFromSelf()
        }

        // Runs on every onCreate, so a recreated activity, for example after rotation, issues the
        // logout again.
        clearLocalData()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                BSAccountApp.finishAllActivities()
                loginFromSelf()
                // Returns false even though the item was handled, because navigation has already
                // started above.
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun loginFromSelf() {
        val intent = Intent(this, UserInformationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun clearLocalData() {
        mBSAccountRepository.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ b -> if (!b) Log.i(TAG, "clear local data failed")}, {it.printStackTrace()})
    }
}
