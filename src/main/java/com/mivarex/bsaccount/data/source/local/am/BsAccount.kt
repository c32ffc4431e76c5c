package com.mivarex.bsaccount.data.source.local.am

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.util.Log

/**
 * Keeps at most one account of BsAccountType; whenever several are found, all of them are removed.
 */
internal class BsAccount(private val context: Context) {

    private var mAccount: Account? = null
    val spName = "BS_sp_device_id"

    init {
        // accManager is shared by every instance, so the first instance's application context
        // supplies it.
        if (accManager == null) {
            accManager = AccountManager.get(context.applicationContext)
        }
    }

    /**
     * Returns this instance rather than a shared one; it only makes sure accManager is set.
     */
    fun getInstance(): BsAccount {
        if (accManager == null) {
            synchronized(BsAccount::class.java) {
                if (accManager == null) {
                    accManager = AccountManager.get(context.applicationContext)
                }
            }
        }
        return this
    }

    fun addBsAccount(userName: String, password: String): Boolean {
        Log.i(TAG, "addBsAccount")
        return addAccount(userName, password)
    }

    private fun addAccount(userName: String, password: String): Boolean {
        Log.i(TAG, "addAccount")
        ensureAccountManagerNotNull()
        //used to check whether has already existed account in the phone
        val accountList = accountList
        if (null == accountList || accountList.isEmpty()) {
            //not exists,simply add it
            addAccountInternal(userName, password)
            return true
        } else {
            // Removal stops at the first failure and returns false, leaving the remaining accounts
            // in place.
            if (accountList.size > 1) {
                //if more than one account exist, we should remove all of them
                for (acc in accountList) {
                    if (!accManager!!.removeAccountExplicitly(acc)) {
                        return false
                    }
                }
                //Now there should be no account exist, so we need to add new account
                addAccountInternal(userName, password)
                return true
            } else {
                // Replacing the account also drops its user data; the device ID is copied to preferences first.
                if (accountList[0].name != userName) {
                    //If the current account is not identical to new onerequested, we should remove the old one first
                    val oldDeviceID = accManager!!.getUserData(accountList[0], BS_DEVICE_ID)
                    if (!oldDeviceID.isNullOrEmpty()) {
                        addBsDeviceIDToSp(oldDeviceID)
                    }
                    if (!accManager!!.removeAccountExplicitly(accountList[0])) {
                        return false
                    }
                    mAccount = null
                    //remove done, so we could now add the required new account
                    addAccountInternal(userName, password)
                    return true
                } else if (accountList[0].name == userName) {
                    //The account has been added, and the name of account requested is the same as current one,
                    //so we update the password only
                    accManager!!.setPassword(accountList[0], password)
                    return true
                }
                return false
            }
        }
    }

    private fun addAccountInternal(userName: String, password: String) {
        ensureAccountManagerNotNull()
        val account = Account(
            userName,
            BsAccountType.BLACK_SHARK_ACCOUNT_TYPE!!.type
        )
        accManager!!.addAccountExplicitly(account, password, null)
        // Visibility is set for the legacy key, not for one named package.
        accManager!!.setAccountVisibility(
            account,
            AccountManager.PACKAGE_NAME_KEY_LEGACY_VISIBLE,
            AccountManager.VISIBILITY_USER_MANAGED_VISIBLE
        )
    }

    val bsAccount: Account?
        get() {
            ensureAccountManagerNotNull()
            // A found account stays cached until clearAccount; a null result is looked up again on
            // the next call.
            if (null != mAccount) return mAccount
            var targetAcc: Account? = null
            val accountList = accountList
            if (accountList == null || accountList.isEmpty()) {
                // no account stored, nothing to pick
            } else {
                // With several accounts, all are removed and null is returned.
                if (accountList.size > 1) {
                    for (acc in accountList) {
                        accManager!!.removeAccountExplicitly(acc)
                    }
                } else {
                    targetAcc = accountList[0]
                }
            }
            mAccount = targetAcc
            return mAccount
        }

    fun addDeviceID(deviceID: String): Boolean {
        ensureAccountManagerNotNull()
        //used to check whether has already existed account in the phone
        val accountList = accountList
        if (null == accountList || accountList.isEmpty()) {
            // Without an account, the device ID is kept in shared preferences.
            addBsDeviceIDToSp(deviceID)
        } else {
            if (accountList.size > 1) {
                //if more than one account exist, we should remove all of them
                for (acc in accountList) {
                    accManager!!.removeAccountExplicitly(acc)
                }
                // Every account is gone by now, so preferences hold the ID.
                addBsDeviceIDToSp(deviceID)
            } else {
                accManager!!.setUserData(accountList[0], BS_DEVICE_ID, deviceID)
            }
        }
        // Always true, whichever store took the ID.
        return true
    }

    val bsDeviceID: String
        get() {
            ensureAccountManagerNotNull()
            val accountList = accountList
            if (accountList == null || accountList.isEmpty()) {
                return bsDeviceIDFromSp
            } else if (accountList.size > 1) {
                for (acc in accountList) {
                    accManager!!.removeAccountExplicitly(acc)
                }
            } else if (accountList.size == 1) {
                var device = accManager!!.getUserData(accountList[0], BS_DEVICE_ID)
                // If the account has no ID, the preference value is copied onto it, so later reads
                // come from the account.
                if (device.isNullOrEmpty()) {
                    device = bsDeviceIDFromSp
                    if (device.isEmpty()) {
                        device = ""
                    } else {
                        accManager!!.setUserData(accountList[0], BS_DEVICE_ID, device)
                    }
                }
                return device
            }
            return ""
        }

    private fun addBsDeviceIDToSp(deviceID: String) {
        val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString(BS_DEVICE_ID, deviceID)
        // apply() writes to disk later, but a read straight after still sees the new value.
        editor.apply()
    }

    private val bsDeviceIDFromSp: String
        get() {
            val sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
            // A missing key yields the "" default.
            return sp.getString(BS_DEVICE_ID, "")!!
        }

    fun clearAccount(): Boolean {
        Log.i(TAG, "clearAccount")
        ensureAccountManagerNotNull()
        // Clears the cache first so bsAccount looks the account up again.
        mAccount = null
        val accountList = accountList
        if (null == accountList || accountList.isEmpty()) {
            return true
        }
        for (account in accountList) {
            accManager!!.removeAccountExplicitly(account)
        }
        return true
    }

    private val accountList: Array<Account>?
        get() = accManager!!.getAccountsByType(BsAccountType.BLACK_SHARK_ACCOUNT_TYPE!!.type)

    fun getPwd(account: Account): String? {
        ensureAccountManagerNotNull()
        val pwd = accManager!!.getPassword(account)
        // A missing or empty password removes every account, and that value is still returned.
        if (pwd == null || pwd.isEmpty()) {
            clearAccount()
        }
        return pwd
    }

    private fun ensureAccountManagerNotNull() {
        if (null == accManager) {
            accManager = AccountManager.get(context.applicationContext)
        }
    }

    companion object {
        private const val TAG = "BsAccount"

        const val BS_DEVICE_ID = "bs_device_id"

        /**
         * Shared by all instances; filled lazily from the application context.
         */
        private var accManager: AccountManager? = null
    }
}
