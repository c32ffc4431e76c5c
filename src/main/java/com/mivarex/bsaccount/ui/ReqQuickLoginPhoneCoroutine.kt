/*
 * Fetches the quick-login phone for a token on the IO dispatcher and returns the repository's
 * result unchanged.
 */
package com.mivarex.bsaccount.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SignupLoginPresenter.reqQuickLoginPhoneCoroutine(token: String)
    = withContext(Dispatchers.IO) { mBSAccountRepository.reqQuickLoginPhone(token) }
