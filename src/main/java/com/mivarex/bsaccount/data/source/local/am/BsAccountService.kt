/*
 * Bound service that exposes an account authenticator to the platform account system. onCreate
 * builds the authenticator with the service as its context, and onBind hands back that
 * authenticator's binder, so binding depends on onCreate having run first. A request to add an
 * account is answered with an intent for the login screen rather than by creating the account
 * here. The other authenticator operations return null or an empty bundle, or throw.
 */
package com.mivarex.bsaccount.data.source.local.am

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import com.mivarex.bsaccount.phone.PrepareLoginActivity

class BsAccountService : Service() {

    private var mAuthenticator: BsAuthenticator? = null
    private var mContext: Context? = null
    private val TAG = BsAccountService::class.java.name
    val ACCOUNT_NAME = "Account"

    class BsAuthenticator(val context: Context) : AbstractAccountAuthenticator(context) {


        override fun addAccount(
            response: AccountAuthenticatorResponse?,
            accountType: String?,
            authTokenType: String?,
            requiredFeatures: Array<String>?,
            options: Bundle?
        ): Bundle {
            // The bundle returned below carries this intent under the key intent for the account
            // framework to launch, and the response object goes along so the login screen can
            // report its result.
            val newIntent = Intent(context, PrepareLoginActivity::class.java)
            newIntent.putExtra("authTokenType", authTokenType)
            // Caller options are copied into the intent extras only when present.
            if (options != null)
                newIntent.putExtras(options)
            newIntent.putExtra("accountAuthenticatorResponse", response)
            val bundle = Bundle()
            bundle.putParcelable("intent", newIntent)
            return bundle
        }

        override fun getAuthToken(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            return null
        }

        override fun getAuthTokenLabel(authTokenType: String?): String? {
            return null
        }

        override fun confirmCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            options: Bundle?
        ): Bundle {
            return Bundle()
        }

        override fun updateCredentials(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            authTokenType: String?,
            options: Bundle?
        ): Bundle? {
            return null
        }

        override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? {
            // Property editing is unsupported, so any call throws.
            throw UnsupportedOperationException()
        }

        override fun hasFeatures(
            response: AccountAuthenticatorResponse?,
            account: Account?,
            features: Array<String>?
        ): Bundle? {
            return null
        }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        mAuthenticator =
            BsAuthenticator(
                mContext!!
            )
    }

    /**
     * Builds an account with the fixed name Account and the given type without registering it
     * anywhere.
     */
    fun GetAccount(accountType: String): Account {
        return Account(ACCOUNT_NAME, accountType)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // This throws if reached before onCreate, because the authenticator is only assigned
        // there.
        return mAuthenticator!!.iBinder
    }

    override fun onDestroy() {
        Log.i(TAG, "Service destroyed")
    }

    companion object {
        @JvmField
        var KEY_ACCOUNT = "account"
        @JvmField
        var KEY_OPTIONS = "com.mivarex.bsaccount.options"
    }
}
