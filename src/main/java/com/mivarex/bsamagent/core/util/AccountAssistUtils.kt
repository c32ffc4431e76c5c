/*
 * Parses a JSON user profile and hands it to the agent account repository to cache, or asks that
 * repository to clear its cached profile. Both calls run their work inside launchSilent and only
 * log the outcome, so callers get nothing back. A Success holding false and an Error are logged as
 * separate cases.
 */
package com.mivarex.bsamagent.core.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.mivarex.common.data.Result
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.GsonUtils

/**
 * Description: 协助 data 模块进行 的profile缓存进行支持
 */
object AccountAssistUtils {

    private const val TAG = "AccountAssistUtils"

    /**
     * Blank input, and JSON that parses to null, are logged and dropped before the repository is
     * reached.
     */
    fun cacheProfile(context: Context, data: String) {
        launchSilent {
            if (TextUtils.isEmpty(data)) {
                Log.i(TAG, "profile data is empty, cache failed")
                return@launchSilent
            }
            try {
                // Malformed JSON makes Gson throw, and the catch below logs the failure so it does
                // not escape the launchSilent block.
                val profile = GsonUtils.fromJson(data, UserProfile::class.java)
                if(profile == null) {
                    Log.i(TAG, "profile data serialized null, cache failed")
                    return@launchSilent
                }
                val result = Injection.provideAgentAccountRepository(context).cacheProfile(profile)
                when(result){
                    is Result.Success -> {
                        // Success carries a Boolean, so false means the repository answered but
                        // did not cache the profile.
                        if(result.data)
                            Log.i(TAG, "cache profile success")
                        else
                            Log.i(TAG, "cache profile failed")
                    }
                    is Result.Error -> Log.i(TAG, "cache profile error: $result")
                }
            }catch (e: Exception){
                e.printStackTrace()
                Log.i(TAG, "profile data serialized error, cache failed")
            }
        }
    }

    /**
     * Clearing takes no input, so it goes straight to the repository and only logs the result.
     */
    fun clearProfile(context: Context){
        launchSilent {
            val result = Injection.provideAgentAccountRepository(context).clearProfile()
            when(result){
                is Result.Success -> {
                    if(result.data)
                        Log.i(TAG, "clear profile success")
                    else
                        Log.i(TAG, "clear profile failed")
                }
                is Result.Error -> Log.i(TAG, "clear profile error: $result")
            }
        }
    }
}
