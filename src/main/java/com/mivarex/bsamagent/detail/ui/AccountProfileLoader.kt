/*
 * Fetches the current user's profile through the mediator repository built from the app-wide
 * context, and returns its success or failure result unchanged.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result

suspend fun loadAccountProfile(): Result<UserProfile> {
    val mediatorRepository = Injection.provideMediatorRepository(CoreCenter.context)
    return mediatorRepository.loadProfile()
}
