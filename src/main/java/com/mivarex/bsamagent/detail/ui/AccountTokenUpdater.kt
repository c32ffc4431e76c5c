/*
 * Copies the profile's access token into the caller's shared string reference, using an empty
 * string when the token is null; on failure the reference is left unchanged.
 */
package com.mivarex.bsamagent.detail.ui

import com.mivarex.common.data.Result
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.updateAccountToken(token: Ref.ObjectRef<String>) {
    val result = async { loadAccountProfile() }.await()
    if (result is Result.Success) {
        token.element = result.data.accessToken ?: ""
    }
}
