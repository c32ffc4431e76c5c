/*
 * Declares suspend functions for the account side, taking a Context together with a UserProfile
 * for login and logout, cacheProfile, loadProfile and clearProfile for a stored UserProfile, and
 * String-keyed queries for URLs and settings. Every method except isLogin wraps its outcome in
 * Result, and most payloads are nullable, so a successful call may carry no value.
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

/**
 * 账户中心相关数据访问标准接口
 */
interface ArsenalAccountDataSource {

   suspend fun getUserData(token: String?): Result<SharkUserFile>

   /**
    * logout yields a nullable Boolean while login yields a UserProfile.
    */
   suspend fun logout(context: Context, user: UserProfile): Result<Boolean?>
   suspend fun login(context: Context, user: UserProfile): Result<UserProfile>
   suspend fun clearProfile(): Result<Boolean>
   suspend fun cacheProfile(user: UserProfile): Result<Boolean>
   /**
    * A successful Result may hold no UserProfile.
    */
   suspend fun loadProfile(): Result<UserProfile?>
   suspend fun reportRegInfo(regInfo: RegInfo): Result<Int?>
   suspend fun getGameSign(request: String?): Result<Boolean?>
   suspend fun getVipUrl(request: String?): Result<VipInfo?>

   suspend fun getShopCityUrl(request: String?): Result<ShopCityUrl?>
   suspend fun getIntegralUrl(request: String?): Result<String?>
   suspend fun getIntegralDescUrl(request: String?): Result<IntegralH5Url?>

   suspend fun getGameOpen(request: String?): Result<GameOpen?>

   suspend fun isBeatUser(): Result<BetaTest?>

   suspend fun joinInBeta(account: String?, phone: String?, status: Int): Result<Void?>

   /**
    * Returns a bare Boolean with no Result wrapper.
    */
   suspend fun isLogin(): Boolean

   suspend fun getCouponSetting(): Result<Int?>

   suspend fun getPushSetting(): Result<Boolean?>
}
