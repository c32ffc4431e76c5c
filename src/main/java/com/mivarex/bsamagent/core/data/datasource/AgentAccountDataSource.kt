/*
 * Declares the suspend operations of an agent account source: beta status and enrollment, game
 * sign and open state, token-based lookups of integral, shop and VIP URLs, registration reporting,
 * and login, logout and cached-profile handling. Every member except isLogin wraps its answer in
 * Result.
 */
package com.mivarex.bsamagent.core.data.datasource

import android.content.Context
import com.mivarex.bsamagent.core.data.BetaTest
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.IntegralH5Url
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.common.data.Result

interface AgentAccountDataSource {

    suspend fun isBeatUser(): Result<BetaTest>

    /**
     * Result<Void?> can carry no value, so callers learn only success or failure.
     */
    suspend fun joinInBeta(account: String?, phone: String?, status: Int): Result<Void?>

    suspend fun getGameSign(token: String?): Result<Boolean>

    suspend fun getGameOpen(token: String?): Result<GameOpen>

    suspend fun getIntegralDescUrl(token: String?): Result<IntegralH5Url?>

    suspend fun getUserData(token: String?): Result<SharkUserFile?>

    suspend fun getIntegralUrl(token: String?): Result<String?>

    suspend fun getShopCityUrl(token: String?): Result<ShopCityUrl?>

    suspend fun getVipUrl(token: String?): Result<VipInfo?>

    suspend fun reportRegInfo(info: RegInfo): Result<Int?>

    suspend fun login(context: Context, profile: UserProfile): Result<UserProfile>

    suspend fun cacheProfile(profile: UserProfile): Result<Boolean>

    suspend fun logout(context: Context, profile: UserProfile): Result<Boolean>

    suspend fun clearProfile(): Result<Boolean>

    /**
     * The profile inside the Result is nullable, unlike the one login returns.
     */
    suspend fun loadProfile(): Result<UserProfile?>

    /**
     * Returns a bare Boolean, so failure cannot be reported through the type.
     */
    suspend fun isLogin(): Boolean

    suspend fun getPushSetting(): Result<Boolean>

    suspend fun getCouponSetting(): Result<Int>

}
