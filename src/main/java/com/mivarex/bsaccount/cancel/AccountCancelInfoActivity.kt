package com.mivarex.bsaccount.cancel

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.mivarex.bsaccount.R
import com.mivarex.bsaccount.injection.Injection
import com.mivarex.bsaccount.ui.base.BaseMiActivity

/**
 * First page of deleting the account: what deleting means. Next goes to the identity check, by
 * password when the account has one, else by an SMS code to the bound phone.
 */
class AccountCancelInfoActivity : BaseMiActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel_info)
        setTitle(R.string.account_cancel_info_title)
        findViewById<Button>(R.id.btn_next_step).setOnClickListener {
            val hasPassword = Injection.provideAccountRepository(applicationContext).getAccessToken()?.hasPassword ?: false
            val next = if (hasPassword) CheckPasswordInCancelActivity::class.java else CheckPhoneInCancelActivity::class.java
            startActivity(Intent(this, next))
        }
    }
}
