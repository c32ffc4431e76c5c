package com.mivarex.bsamagent.detail.ui

import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.data.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The token held in token changes only when the profile load succeeds; a null token becomes an empty
 * string.
 */
suspend fun CoroutineScope.loadAccessToken(token: Ref.ObjectRef<String>) {
    val profile = async {
        Injection.provideMediatorRepository(CoreCenter.context).loadProfile()
    }.await()
    if (profile is Result.Success) {
        token.element = profile.data.accessToken ?: ""
    }
}
