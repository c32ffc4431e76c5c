package com.mivarex.bsamagent.core.data.source.remote

import android.content.Context
import com.mivarex.bsamagent.core.data.GameSpaceTencentGames
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.common.data.Result
import com.mivarex.stubs.tencent.TencentRecommendClient
import com.google.gson.Gson

/**
 * Recommended games from the vendor's recommendation service (blocking; callers switch to the
 * I/O context). A failed request or an unreadable answer is a NetworkException.
 */
fun getTencentRecommendedGames2(context: Context): Result<GameSpaceTencentGames> {
    return try {
        val games = Gson().fromJson(TencentRecommendClient.recommendAppList(context), GameSpaceTencentGames::class.java)
        if (games?.recommendAppList != null) Result.Success(games)
        else Result.Error(NetworkException("empty recommendation list"))
    } catch (e: Exception) {
        Result.Error(NetworkException("recommendation request failed: ${e.message}"))
    }
}
