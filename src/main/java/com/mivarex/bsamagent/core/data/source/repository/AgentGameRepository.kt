/*
 * Game-store repository that implements AgentGameDataSource on top of a remote and a local data
 * source. Most methods pass their arguments straight to the remote source and return its Result
 * unchanged. A few add logic: game details send the timestamp of the stored copy so the remote
 * side can answer "not changed", the home feed is saved through SpUtils on a home refresh and read
 * back locally when the remote call fails, and category promotions are served from an in-memory
 * map unless an update is forced. It also logs the user out when the my-coupon call fails with
 * LOGIN_ERROR, and holds shared state in mCachedItems and mDetails, with instances obtained
 * through getInstance.
 */
package com.mivarex.bsamagent.core.data.source.repository

import android.content.Context
import android.util.Log
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.Appointment
import com.mivarex.bsamagent.core.data.Banned
import com.mivarex.bsamagent.core.data.CampaignDetail
import com.mivarex.bsamagent.core.data.CampaignList
import com.mivarex.bsamagent.core.data.CanUseCouponGame
import com.mivarex.bsamagent.core.data.CancelServiceResponse
import com.mivarex.bsamagent.core.data.ChangeWordRequest
import com.mivarex.bsamagent.core.data.ClassifyPromotion
import com.mivarex.bsamagent.core.data.ClassifyPromotionList
import com.mivarex.bsamagent.core.data.CommentInfo
import com.mivarex.bsamagent.core.data.CommentList
import com.mivarex.bsamagent.core.data.CommentSearch
import com.mivarex.bsamagent.core.data.CommentSearchFilter
import com.mivarex.bsamagent.core.data.Comments
import com.mivarex.bsamagent.core.data.ConsumingRecorder
import com.mivarex.bsamagent.core.data.Coupon
import com.mivarex.bsamagent.core.data.CouponMine
import com.mivarex.bsamagent.core.data.Coupons
import com.mivarex.bsamagent.core.data.DeletePostRequest
import com.mivarex.bsamagent.core.data.DialogRequest
import com.mivarex.bsamagent.core.data.DownloadReportRequest
import com.mivarex.bsamagent.core.data.DrawInfo
import com.mivarex.bsamagent.core.data.ForumMainInfo
import com.mivarex.bsamagent.core.data.ForumPost
import com.mivarex.bsamagent.core.data.ForumPostCategoryItem
import com.mivarex.bsamagent.core.data.GameDetails
import com.mivarex.bsamagent.core.data.GameDownloadStatus
import com.mivarex.bsamagent.core.data.GameInfo
import com.mivarex.bsamagent.core.data.GameInstalledHistory
import com.mivarex.bsamagent.core.data.GameLatelyContent
import com.mivarex.bsamagent.core.data.GameRecommend
import com.mivarex.bsamagent.core.data.GameSpaceGames
import com.mivarex.bsamagent.core.data.GameSpaceTencentGames
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.Gift
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.MarkReadRequest
import com.mivarex.bsamagent.core.data.MessageData
import com.mivarex.bsamagent.core.data.MineGift
import com.mivarex.bsamagent.core.data.MineGiftList
import com.mivarex.bsamagent.core.data.MultipleSpData
import com.mivarex.bsamagent.core.data.MySubScribeResponse
import com.mivarex.bsamagent.core.data.NetworkException
import com.mivarex.bsamagent.core.data.OmissionTaskResult
import com.mivarex.bsamagent.core.data.PageThemeEntity
import com.mivarex.bsamagent.core.data.ParentModuleEntity
import com.mivarex.bsamagent.core.data.PopularGameData
import com.mivarex.bsamagent.core.data.PostCircleFollowedResult
import com.mivarex.bsamagent.core.data.PostCommentListRequest
import com.mivarex.bsamagent.core.data.PostCommentReplyRequest
import com.mivarex.bsamagent.core.data.PostCommentRequest
import com.mivarex.bsamagent.core.data.PostCommentResult
import com.mivarex.bsamagent.core.data.PostData
import com.mivarex.bsamagent.core.data.PostDetails
import com.mivarex.bsamagent.core.data.PostFloorData
import com.mivarex.bsamagent.core.data.PostListRequest
import com.mivarex.bsamagent.core.data.PostReplyRequest
import com.mivarex.bsamagent.core.data.PostReplyResult
import com.mivarex.bsamagent.core.data.PostResult
import com.mivarex.bsamagent.core.data.PostTags
import com.mivarex.bsamagent.core.data.Promotion
import com.mivarex.bsamagent.core.data.QCloudData
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.butler.data.RemoteDataNotChangeException
import com.mivarex.bsamagent.butler.data.RemoteDataNotFoundException
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.data.SearchResultList
import com.mivarex.bsamagent.core.data.SocialUserProfile
import com.mivarex.bsamagent.core.data.TencentModelEvent
import com.mivarex.bsamagent.core.data.Thematic
import com.mivarex.bsamagent.core.data.UnreadMessageCount
import com.mivarex.bsamagent.core.data.UpgradeApp
import com.mivarex.bsamagent.core.data.UrlFailureRequest
import com.mivarex.bsamagent.core.data.UserCommentResult
import com.mivarex.bsamagent.core.data.UserEditRequest
import com.mivarex.bsamagent.core.data.UserFansResult
import com.mivarex.bsamagent.core.data.UserFollowResult
import com.mivarex.bsamagent.core.data.UserReplyResult
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.data.datasource.AgentGameDataSource
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.bsamagent.core.data.source.local.AgentGameLocalDataSource
import com.mivarex.bsamagent.core.data.source.remote.AgentGameRemoteDataSource
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.common.data.Result
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * The constructor is private, so callers get an instance through getInstance in the companion
 * object, which builds it once and then reuses it.
 */
class AgentGameRepository private constructor(
    private val mRemoteDataSource: AgentGameRemoteDataSource,
    private val mLocalDataSource: AgentGameLocalDataSource
) : AgentGameDataSource {

    /**
     * In-memory promotion cache keyed by package name, so a later promotion with the same pkgName
     * replaces the earlier one. saveAll and refreshCache write to it, and getCategoryPromotions
     * reads it when forceUpdate is false. Because mutableMapOf keeps insertion order, values come
     * back in the order keys were first added.
     */
    private val mCachedItems = mutableMapOf<String,Promotion>()

    override suspend fun getAllPromotions(): Result<List<Promotion>> {
        TODO("not implemented")
    }

    /**
     * Persists to the local source first, then merges into the memory cache without clearing it.
     * Example: cache {a, b} plus games [b', c] gives {a, b', c}.
     */
    override suspend fun saveAll(games : List<Promotion>){
        mLocalDataSource.saveAll(games)
        games.forEach {
            mCachedItems[it.pkgName] = it
        }
    }

    /**
     * clearCache decides between replacing and merging. With cache {a, b} and games [b', c],
     * clearCache = true leaves {b', c}, while false leaves {a, b', c}.
     */
    private fun refreshCache(clearCache : Boolean,games: List<Promotion>){
        if(clearCache){
            mCachedItems.clear()
        }

        games.forEach {
            mCachedItems[it.pkgName] = it
        }
    }
    /**
     * Last game details that the remote source returned successfully in getGameDetails; it is
     * written there and nowhere else in this class.
     */
    private  var mDetails: GameDetails? = null

    /**
     * Returns details in one of three ways. With no usable local copy it asks remote for
     * everything. With a local copy it sends that copy's ts and returns the remote data on
     * success, or the local copy when remote reports RemoteDataNotChangeException. Any other
     * remote error becomes RemoteDataNotFoundException. Every remote success is saved locally.
     */
    override suspend fun getGameDetails(
        pkg: String, ts: Long?, token: String?,modelId:String
    ): Result<GameDetails> {


        // The local lookup uses only the package and modelId; its stored ts is what makes the
        // later remote request conditional.
        var getLocalResult = mLocalDataSource.getGameDetails(pkg, modelId = modelId)

        //when local cache error,it get details news from remote
        if(getLocalResult !is Result.Success){
            // ts is passed as null here because there is no stored copy to compare against. A
            // failed remote result is returned as it is, and nothing is saved.
            return mRemoteDataSource.getGameDetails(pkg, null, token,modelId).also { result ->
                if (result is Result.Success) {
                    mDetails = result.data
                    saveDetails(result.data)

                }
            }
        }else{
            //when local cache success,bring the timestatmp to request for new data
            var result = mRemoteDataSource.getGameDetails(pkg, getLocalResult.data.ts, token,modelId).also { result ->
                when(result){
                    is Result.Success -> {
                        mDetails = result.data
                        saveDetails(result.data)
                        return result
                    }
                    else -> {}
                }

            }
            // Only the "not changed" error lets the stored copy through. Every other failure is
            // replaced with a fresh RemoteDataNotFoundException, so the caller sees neither the
            // original exception nor the local copy.
            if(((result as Result.Error).exception is RemoteDataNotChangeException)){
                //return local data
                return getLocalResult
            }else{
                return Result.Error(RemoteDataNotFoundException())
            }
        }
    }


    /**
     * Called after each remote success in getGameDetails, so the local copy and its ts follow the
     * latest remote data.
     */
    override suspend fun saveDetails(details: GameDetails) {
        mLocalDataSource.saveDetails(details)
    }

    /**
     * The gift calls from here down forward token and ids to the remote source with no caching;
     * errors come back exactly as the remote source produced them.
     */
    override suspend fun getGift(token: String?): Result<List<GameWithGifts>> {
        return mRemoteDataSource.getGift(token)
    }

    override suspend fun getGiftReceive(id: Int, token: String?): Result<Gifts> {
        return mRemoteDataSource.getGiftReceive(id,token)
    }

    override suspend fun getGiftDetail(pkgName: String,token: String?): Result<Gift> {
        return mRemoteDataSource.getGiftDetail(pkgName, token)
    }

    override suspend fun getMineGift(
        token: String?,
        cataId: Int,
        start: Int,
        limit: Int
    ): Result<List<MineGift>> {
        return mRemoteDataSource.getMineGift(token, cataId,start,limit)
    }

    override suspend fun getGiftMineList(token: String?): Result<List<MineGiftList>> {
        return mRemoteDataSource.getGiftMineList(token)
    }

    /**
     * The installed-app list goes to the remote source as given; this repository does no filtering
     * or comparison of versions.
     */
    override suspend fun checkUpdate(requestApp: List<App>): Result<List<UpgradeApp>> {
        return mRemoteDataSource.checkUpdate(requestApp)
    }

    override suspend fun getAppointment(pkgName: String, token: String?): Result<Appointment> {
        return mRemoteDataSource.getAppointment(pkgName, token)
    }

    /**
     * Paging values start and limit and the category are forwarded unchanged; the repository keeps
     * no page state.
     */
    override suspend fun getMySubscribe(token:String?,start:Int,limit:Int,category:Int): Result<MySubScribeResponse> {
        return mRemoteDataSource.getMySubscribe(token,start,limit,category)
    }

    override suspend fun cancelSubscribe(pkgName: String, token: String?): Result<Void> {
        return  mRemoteDataSource.cancelSubscribe(pkgName,token)
    }

    override suspend fun getCampaignList(token: String?): Result<CampaignList> {
        return mRemoteDataSource.getCampaignList(token)
    }

    /**
     * The Result itself is nullable here, and a null from the remote source reaches the caller
     * unchanged.
     */
    override suspend fun getBulletinCampaignDetail(token: String?, id: Int?,search: CommentSearch): Result<CampaignDetail>? {
        return mRemoteDataSource.getBulletinCampaignDetail(token,id,search)
    }

    /**
     * Always asks remote first. On success it may store the resource list and returns the data. On
     * failure only a home refresh falls back to the local source; other requests get a
     * NetworkException.
     */
    override suspend fun getHome(
        token: String?,
        start: Int,
        limit: Int,
        cost: Int,
        isHome: Boolean,
        isRefresh: Boolean
    ): Result<HomeResponse> {
        // Logs the two flags that decide whether the list is stored and whether the local fallback
        // is allowed.
        Log.i(TAG, "isHome = $isHome --- isRefresh = $isRefresh")
        return mRemoteDataSource.getHome(token, start, limit, cost).also { result ->
            when(result){
                is Result.Success ->{
                    // A null resource skips storage, but the response is still returned as a
                    // success.
                    result.data.resource?.let {
                        // Only a refresh of the home page overwrites the stored list, under key
                        // cost.toString() in the "home" group. Example: cost 3 stores under "3",
                        // so each cost value keeps its own list.
                        if(isHome && isRefresh)
                        SpUtils.putList(cost.toString() , it, "home")

                    }
                    // Returns a new Success wrapping the same data rather than the remote Result
                    // object.
                    return Result.Success(result.data)
                }
                else->{
                    // Paging requests or requests from outside the home page get a
                    // NetworkException, and the original remote error is dropped.
                    if(!isHome || !isRefresh)  return Result.Error(NetworkException())
                    // The fallback passes the same arguments to the local source, which is where
                    // the list stored under the cost key can be read back.
                    return mLocalDataSource.getHome(token,start,limit,cost,isHome,isRefresh)
                }
            }

        }
    }

    override suspend fun getCoupon(
        token: String?,
        start: Int,
        limit: Int
    ): Result<List<CouponMine>> {
        return mRemoteDataSource.getCoupon(token, start,limit)
    }

    /**
     * The extra Int argument `other` is forwarded as is; this repository gives it no meaning of
     * its own.
     */
    override suspend fun getNecessary(
        token: String?,
        start: Int,
        limit: Int,
        other: Int
    ): Result<List<Home>> {
        return mRemoteDataSource.getNecessary(token, start,limit,other)
    }


    /**
     * Not part of AgentGameDataSource. It reads only the local source and skips the remote request
     * and the SpUtils write that getHome performs.
     */
    suspend fun getHomeLocalCache(
        token: String?,
        start: Int,
        limit: Int,
        cost: Int,
        isHome: Boolean,
        isRefresh: Boolean
    ) =mLocalDataSource.getHome(token,start,limit,cost,isHome,isRefresh)

    override suspend fun getThematicList(id: Int, start: Int, limit: Int): Result<Thematic> {
        return mRemoteDataSource.getThematicList(id, start,limit)
    }

    /**
     * bookCount and token are forwarded unchanged; the repository does not cache the initial
     * search data.
     */
    override suspend fun getInitSearchData(
        bookCount: Int,
        token: String?
    ): Result<SearchGameList> {
        return mRemoteDataSource.getInitSearchData(bookCount,token)
    }

    override suspend fun getHotWordSearchData(
        wordCount: Int,
        changeWordRequest: ChangeWordRequest
    ): Result<List<String>> {
        return mRemoteDataSource.getHotWordSearchData(wordCount,changeWordRequest)
    }

    /**
     * The search query object and the paging window go to the remote source unchanged.
     */
    override suspend fun getSearchResult(
        searchData: SearchData,
        token: String?,
        start: Int,
        limit: Int
    ): Result<SearchResultList> {
        return mRemoteDataSource.getSearchResult(searchData,token,start,limit)
    }

    override suspend fun getConsumingRecorder(
        token: String?,
        start: Int,
        limit: Int
    ): Result<ConsumingRecorder> {
        return mRemoteDataSource.getConsumingRecorder(token, start, limit)
    }

    override suspend fun getCommentList(
        token: String?,
        filter: CommentSearchFilter,
        start: Int,
        limit: Int
    ): Result<Comments> {
        return mRemoteDataSource.getCommentList(token, filter,start,limit)
    }

    /**
     * fileList may be null and is passed on as given; any upload of the files happens inside the
     * remote source.
     */
    override suspend fun postCommentInfo(
        token: String?,
        commentInfo: CommentInfo,
        fileList: List<File>?
    ): Result<CommentList> {
        return mRemoteDataSource.postCommentInfo(token, commentInfo,fileList)
    }

    /**
     * pra is an Int here, while the forum like methods further down take a Boolean; each value is
     * forwarded without conversion.
     */
    override suspend fun like(token: String?, id: Int, pra: Int): Result<Void> {
        return mRemoteDataSource.like(token,id,pra)
    }

    override suspend fun isBanned(token: String?): Result<Banned> {
        return mRemoteDataSource.isBanned(token)
    }

    /**
     * The remote source's ArrayList is returned as is, so callers may change it in place.
     */
    override suspend fun getWinningRecordPage(token: String?, start: Int, limit: Int): Result<ArrayList<DrawInfo>> {
        return mRemoteDataSource.getWinningRecordPage(token,start,limit)
    }

    override suspend fun getPopupAd(): Result<AdInfo> {
        return mRemoteDataSource.getPopupAd()
    }

    /**
     * No token is sent; only the page id and platform identify the request.
     */
    override suspend fun getPrivacyUpdate(pageId: Int, platform: Int): Result<PrivacyUpdate> {
        return mRemoteDataSource.getPrivacyUpdate(pageId,platform)
    }

    override suspend fun getCouponList(token:String?): Result<Coupons> {
        return mRemoteDataSource.getCouponList(token)
    }

    override suspend fun getCouponReceive(id: Int, token: String?): Result<Coupon> {
        return mRemoteDataSource.getCouponReceive(id,token)
    }

    override suspend fun getCanUseCouponGameList(
        couponId: Int,
        start: Int,
        limit: Int,
        token: String?,
        pkgNames:List<String>,
        source: Int
    ): Result<CanUseCouponGame> {
        return mRemoteDataSource.getCanUseCouponGameList(couponId,start,limit,token,pkgNames,source)
    }

    /**
     * Forwards to remote, and when the error message equals LOGIN_ERROR it loads the account
     * profile, logs out with it and shows a short toast. The remote result is returned in every
     * case.
     */
    override suspend fun getMyCoupon(context: Context,token: String?,type: Int, start: Int, limit: Int): Result<Coupons> {
        val result = mRemoteDataSource.getMyCoupon(context,token,type,start,limit)
        // A null message compares unequal to LOGIN_ERROR, so errors without a message never
        // trigger a logout.
        if (result is Result.Error && result.exception.message.equals(LOGIN_ERROR)) {
            //Token失效,退出登录
            Injection.provideAgentAccountRepository(context).apply {
                // If the profile cannot be loaded, the method logs and returns early, so there is
                // no logout and no toast.
                val profile = loadProfile()
                when (profile) {
                    is Result.Success -> {
                        logout(context, profile.data)
                    }
                    else -> {
                        Log.e(TAG, "get profile error ")
                        return result
                    }
                }
            }
            // Reached only after logout was called with the loaded profile.
            ToastUtils.showShort(R.string.token_is_invalid)
        }
        // The caller still gets the original error after a logout, so it must treat the failure on
        // its own.
        return result
    }

    override suspend fun getRredeemCoupon(token: String?, key: String): Result<Coupon>{
        return mRemoteDataSource.getRredeemCoupon(token, key)
    }

    /**
     * With forceUpdate false it answers only from mCachedItems. Otherwise it asks remote, caches
     * and saves on success, and on failure reads the local source and refreshes the cache from it.
     * Note that cataId, start and limit are ignored on the cache-only path.
     */
    override suspend fun getCategoryPromotions(
        cataId: Int,
        forceUpdate: Boolean,
        clearCache: Boolean,
        start: Int,
        limit: Int,
        token: String?,
        modelId: String,
    ): Result<ClassifyPromotion> {
        // Answered without any I/O, and an empty cache yields a Success with an empty list rather
        // than an error.
        if(!forceUpdate){
            return Result.Success(ClassifyPromotion(mCachedItems.values.toList()))
        }

        // forceUpdate is sent to the remote source as false, while the caller's clearCache is
        // passed through.
        mRemoteDataSource.getCategoryPromotions(cataId,false,clearCache,start,limit,token,modelId).apply {
            return when(this){
                is Result.Success ->{
                    // refreshCache applies the caller's clearCache choice, then saveAll writes the
                    // same games to local storage and merges them into the cache again.
                    refreshCache(clearCache,this.data.games)
                    saveAll(this.data.games)
                    return this
                }
                else ->{
                    (this as Result.Error).exception.printStackTrace()
                    // The local query gets no token or modelId, and clearCache is false there. The
                    // caller's clearCache is still applied to the memory cache, and local results
                    // are not saved back.
                    mLocalDataSource.getCategoryPromotions(cataId,false,false,start,limit).apply {
                        when(this){
                            is Result.Success->{
                                refreshCache(clearCache,this.data.games)
                                return this
                            }
                            else ->{
                                // A failed local read is returned as the final result; the remote
                                // error was only printed.
                                return this
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * orderType and the paging window are forwarded as given; unlike getCategoryPromotions, this
     * list is not cached.
     */
    override suspend fun getCategoryPromotionList(
        cataId: Int,
        orderType: Int,
        start: Int,
        limit: Int,
        token: String?,
        modelId: String
    ): Result<ClassifyPromotionList> {
        return mRemoteDataSource.getCategoryPromotionList(cataId, orderType,start,limit,token,modelId)
    }

    /**
     * getGameRecommends and getGameUpdateRecommends take the same arguments and differ only in
     * which remote method they call.
     */
    override suspend fun getGameRecommends(
        cataId: Int,
        pageId: String?,
        recommendRequest: RecommendRequest
    ): Result<GameRecommend> {
        return mRemoteDataSource.getGameRecommends(cataId,pageId,recommendRequest)
    }

    override suspend fun getGameUpdateRecommends(
        cataId: Int,
        pageId: String?,
        recommendRequest: RecommendRequest
    ): Result<GameRecommend> {
        return mRemoteDataSource.getGameUpdateRecommends(cataId,pageId,recommendRequest)
    }

    /**
     * The Int result comes straight from the remote source; this repository does not interpret it.
     */
    override suspend fun checkGameWhetherOnline(pkgName: String, versionCode: String): Result<Int> {
        return mRemoteDataSource.checkGameWhetherOnline(pkgName, versionCode)
    }

    /**
     * ts is forwarded to the remote source, but unlike getGameDetails no stored copy supplies it
     * and nothing is saved.
     */
    override suspend fun getGameInfoById(
        gameId: Long,
        ts: Long?,
        token: String?
    ): Result<GameInfo> {
        return mRemoteDataSource.getGameInfoById(gameId,ts,token)
    }

    override suspend fun getRecommendedGames(
        token: String?,
        modelId: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames> {
        return mRemoteDataSource.getRecommendedGames(token,modelId,recommendRequest)
    }

    /**
     * Takes a Context instead of a token and hands it to the remote source unchanged.
     */
    override suspend fun getTencentRecommendedGames(context:Context): Result<GameSpaceTencentGames> {
        return mRemoteDataSource.getTencentRecommendedGames(context)
    }

    /**
     * isRefresh is handed to the remote source here, whereas getHome acts on that flag itself.
     */
    override suspend fun getPostList(
        token: String?,
        start: Int,
        limit: Int,
        req: PostListRequest,
        isRefresh: Boolean
    ): Result<PostResult> {
        return mRemoteDataSource.getPostList(token,start,limit,req,isRefresh)
    }

    override suspend fun getPostCommentList(
        token: String?,
        start: Int,
        limit: Int,
        req: PostCommentListRequest
    ): Result<PostCommentResult> {
        return mRemoteDataSource.getPostCommentList(token,start,limit,req)
    }

    override suspend fun getPostReplyList(
        token: String?,
        start: Int,
        limit: Int,
        req: PostReplyRequest
    ): Result<PostReplyResult> {
        return mRemoteDataSource.getPostReplyList(token,start,limit,req)
    }

    /**
     * postLike and commentLike forward a Boolean pra with the target id; no local like state is
     * kept.
     */
    override suspend fun postLike(token: String?, tid: Int, pra: Boolean): Result<Void> {
        return mRemoteDataSource.postLike(token,tid,pra)
    }

    override suspend fun commentLike(token: String?, tid: Int, pra: Boolean): Result<Void> {
        return mRemoteDataSource.commentLike(token,tid,pra)
    }

    override suspend fun delPost(
        token: String?,req: DeletePostRequest
    ): Result<Void> {
        return mRemoteDataSource.delPost(token,req)
    }

    /**
     * No token is sent for this configuration request.
     */
    override suspend fun getQCloudInfo(): Result<QCloudData> {
        return mRemoteDataSource.getQCloudInfo()
    }

    /**
     * The PostData returned by the remote source is passed back unchanged; nothing is kept
     * locally.
     */
    override suspend fun sendPostDataToServer(token: String?, postData: PostData): Result<PostData> {
        return mRemoteDataSource.sendPostDataToServer(token,postData)
    }

    override suspend fun getPostDetail(token: String?, modelId: String, tid: Int): Result<PostDetails> {
        return mRemoteDataSource.getPostDetail(token,modelId,tid)
    }

    override suspend fun getMyOmissionGames(token:String?): Result<OmissionTaskResult> {
        return mRemoteDataSource.getMyOmissionGames(token)
    }

    /**
     * Download status is fetched per package on every call; there is no cache.
     */
    override suspend fun checkGameDownloadStatus(
        token: String?,
        pkgName: String
    ): Result<GameDownloadStatus> {
        return mRemoteDataSource.checkGameDownloadStatus(token, pkgName)
    }

    override suspend fun getInstalledGames(token: String?): Result<GameInstalledHistory> {
        return mRemoteDataSource.getInstalledGames(token)
    }

    override suspend fun getGamesActivitys(
        token: String?,
        recommendRequest: RecommendRequest
    ): Result<ArrayList<GameLatelyContent>> {
        return mRemoteDataSource.getGamesActivitys(token,recommendRequest)
    }

    override suspend fun getPostTagList(): Result<PostTags> {
        return mRemoteDataSource.getPostTagList()
    }

    /**
     * Replies and comments on posts are sent straight to the remote source and return a Void
     * Result.
     */
    override suspend fun addPostCommentReply(
        token: String?,
        req: PostCommentReplyRequest
    ): Result<Void> {
        return mRemoteDataSource.addPostCommentReply(token,req)
    }

    override suspend fun addPostComment(
        token: String?,
        req: PostCommentRequest
    ): Result<Void> {
        return mRemoteDataSource.addPostComment(token,req)
    }

    /**
     * The social profile and user list methods below are keyed by unionId and forward paging
     * values unchanged.
     */
    override suspend fun getSocialUserProfile(
        token: String?,
        unionId: String
    ): Result<SocialUserProfile> {
        return mRemoteDataSource.getSocialUserProfile(token,unionId)
    }

    override suspend fun getUserComments(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserCommentResult> {
        return mRemoteDataSource.getUserComments(token,unionId,start,limit)
    }

    override suspend fun getUserReplies(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserReplyResult> {
        return mRemoteDataSource.getUserReplies(token,unionId,start,limit)
    }

    override suspend fun getUserFollow(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFollowResult> {
        return mRemoteDataSource.getUserFollow(token,unionId,start,limit)
    }

    override suspend fun getUserFans(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFansResult> {
        return mRemoteDataSource.getUserFans(token,unionId,start,limit)
    }

    /**
     * pra is forwarded as given; the repository does not track follow state.
     */
    override suspend fun followUser(token: String?, unionId: String, pra: Boolean): Result<Void> {
        return mRemoteDataSource.followUser(token,unionId,pra)
    }

    override suspend fun editUserInfo(
        token: String?,
        request: UserEditRequest
    ): Result<Void> {
        return mRemoteDataSource.editUserInfo(token,request)
    }

    override suspend fun gameFollow(token: String?, pkgName: String, pra: Boolean): Result<Void> {
        return mRemoteDataSource.gameFollow(token,pkgName,pra)
    }

    /**
     * Message lists, unread counts and mark-read requests all go straight to the remote source;
     * unread counts are not cached.
     */
    override suspend fun getMessageList(
        token: String?,
        type: Int,
        start: Int,
        limit: Int
    ): Result<MessageData> {
        return mRemoteDataSource.getMessageList(token,type,start,limit)
    }

    override suspend fun getUnreadMessageList(
        token: String?,
        start: Int,
        limit: Int
    ): Result<MessageData> {
        return mRemoteDataSource.getUnreadMessageList(token,start,limit)
    }

    override suspend fun getUnreadMessageCount(token: String?): Result<UnreadMessageCount> {
        return mRemoteDataSource.getUnreadMessageCount(token)
    }

    override suspend fun getUnreadForumMessageCount(token: String?): Result<UnreadMessageCount> {
        return mRemoteDataSource.getUnreadForumMessageCount(token)
    }

    override suspend fun markReadMessage(
        token: String?,
        request: MarkReadRequest
    ): Result<Void> {
        return mRemoteDataSource.markReadMessage(token,request)
    }

    /**
     * Download reports are forwarded as given and the Void Result is returned unchanged.
     */
    override suspend fun reportGameDownload(
        token: String?,
        downloadReportRequest: DownloadReportRequest
    ): Result<Void> {
        return mRemoteDataSource.reportGameDownload(token,downloadReportRequest)
    }

    override suspend fun getSearchPopularData(
        limit: Int,
        token: String?
    ): Result<PopularGameData> {
        return mRemoteDataSource.getSearchPopularData(limit,token)
    }

    override suspend fun deleteComment(token: String?, commentId: Int): Result<Void> {
        return mRemoteDataSource.deleteComment(token,commentId)
    }

    override suspend fun deleteReply(token: String?, replyId: Int): Result<Void> {
        return  mRemoteDataSource.deleteReply(token,replyId)
    }

    override suspend fun tencentReport(
        token: String?,
        tencentEvent: TencentModelEvent
    ): Result<Void> {
        return mRemoteDataSource.tencentReport(token,tencentEvent)
    }

    override suspend fun checkGameSubscribeState(
        token: String?,
        pkgName: String
    ): Result<Boolean> {
        return mRemoteDataSource.checkGameSubscribeState(token,pkgName)
    }

    /**
     * Both this method and the search suggestions return the remote source's ArrayList directly;
     * suggestions may also hold null.
     */
    override suspend fun getPostCategory(token: String?): Result<ArrayList<ForumPostCategoryItem>> {
        return mRemoteDataSource.getPostCategory(token)
    }

    override suspend fun getSearchSuggestResult(
        search: String,
        token: String?
    ): Result<ArrayList<String>?> {
        return mRemoteDataSource.getSearchSuggestResult(search,token)
    }

    override suspend fun getForumMainData(
        token: String?,
        modelId: String
    ): Result<ForumMainInfo> {
        return mRemoteDataSource.getForumMainData(token,modelId)
    }

    override suspend fun getPostRecommend(
        token: String?,
        modelId: String
    ): Result<ForumPost> {
        return mRemoteDataSource.getPostRecommend(token,modelId)
    }

    override suspend fun postCircleFollowed(
        token: String?,
        start: Int,
        recNum: Int
    ): Result<PostCircleFollowedResult> {
        return mRemoteDataSource.postCircleFollowed(token,start,recNum)
    }

    override suspend fun getAllForum(token: String?): Result<AllForumData> {
        return mRemoteDataSource.getAllForum(token)
    }

    /**
     * rankId and floorPageType are forwarded unchanged; this repository keeps no paging state.
     */
    override suspend fun getAllPostFloorPageData(
        token: String?,
        start: Int,
        limit: Int,
        rankId: Int,
        floorPageType: Int
    ): Result<PostFloorData> {
        return mRemoteDataSource.getAllPostFloorPageData(token, start, limit, rankId, floorPageType)
    }

    override suspend fun getMultipleSpData(token: String?, start: Int,limit: Int,modelId:Int): Result<MultipleSpData> {
        return mRemoteDataSource.getMultipleSpData(token,start,limit,modelId)
    }

    /**
     * The failure-report methods return Result<Void?> exactly as the remote source produced it.
     */
    override suspend fun reportUrlFailure(token: String?, urlFailureRequest: UrlFailureRequest): Result<Void?> {
        return mRemoteDataSource.reportUrlFailure(token,urlFailureRequest)
    }

    override suspend fun getCancelServiceEnable(token: String?): Result<CancelServiceResponse> {
        return mRemoteDataSource.getCancelServiceEnable(token)
    }

    override suspend fun getVideoShareStatus(token: String?): Result<VideoShareStatus> {
        return mRemoteDataSource.getVideoShareStatus(token)
    }

    /**
     * Sends the given status object and returns the remote Result; nothing is stored locally.
     */
    override suspend fun updateVideoShareStatus(
        token: String?,
        videoShareStatus: VideoShareStatus
    ): Result<Void?> {
        return mRemoteDataSource.updateVideoShareStatus(token,videoShareStatus)
    }

    /**
     * The video, page theme, parent module and dialog configuration requests are fetched fresh
     * from remote on each call.
     */
    override suspend fun requestVideoConfig(token: String?): Result<VideoConfig> {
        return mRemoteDataSource.requestVideoConfig(token)
    }

    override suspend fun requestForPageThemeConfig(token: String?): Result<PageThemeEntity> {
        return mRemoteDataSource.requestForPageThemeConfig(token)
    }

    override suspend fun getParentModuleData(
        token: String?,
        moduleId: Int
    ): Result<ParentModuleEntity> {
        return mRemoteDataSource.getParentModuleData(token,moduleId)
    }

    override suspend fun requestDialogConfig(
        token: String?,
        dialogRequest: DialogRequest
    ): Result<AdInfo> {
        return mRemoteDataSource.requestDialogConfig(token,dialogRequest)
    }

    /**
     * Reports go to the remote source with no retry or queuing here.
     */
    override suspend fun reportAppFail(token: String?, appFailRequest: AppFailRequest): Result<Void?> {
        return mRemoteDataSource.reportAppFail(token,appFailRequest)
    }


    companion object {

        /**
         * Log tag used by getHome and getMyCoupon.
         */
        const val TAG = "AgentGameRepository"

        /**
         * The shared instance created by getInstance; it stays null until the first call.
         */
        private var instance: AgentGameRepository? = null

        /**
         * Status strings for remote responses; of these, only LOGIN_ERROR is read in this class,
         * by getMyCoupon.
         */
        const val REQUEST_SUCCESS = "0"
        const val DATA_NO_CHANGE = "100"
        const val LOGIN_ERROR = "108"
        const val OAUTH_CODE_EXPIRED = "3001"

        /**
         * Name of a trace id header; it is not read anywhere in this class.
         */
        const val HEADER_TRACE_ID = "X-Trace-Id"

        /**
         * Checks instance once without a lock, then again inside synchronized(this), so concurrent
         * first calls create only one repository. Later calls ignore their arguments: a second
         * call with different sources still returns the first instance.
         */
        @JvmStatic
        fun getInstance(
            taskRemoteDataSource: AgentGameRemoteDataSource,
            taskLocalDataSource: AgentGameLocalDataSource
        ): AgentGameRepository {
            return instance ?: synchronized(this) {
                instance ?: AgentGameRepository(
                    taskRemoteDataSource,
                    taskLocalDataSource
                )
                    .also { instance = it }
            }
        }
    }
}
