/*
 * Serves as the repository behind ArsenalDataSource, combining a remote source and a local source
 * that are handed in once through getInstance. Most calls forward straight to the remote source
 * and return its Result untouched. Game details, the home feed, category promotions and my-coupon
 * add logic of their own. Game details and category promotions read or write the local source.
 * Promotions also use an in-memory map keyed by package name, which saveAll and refreshCache keep
 * filled. The home feed stores refreshed pages through SpUtils and falls back to the local source,
 * and a my-coupon failure carrying the login error code logs the user out.
 */
package com.mivarex.bsamagent.core.data.source.repository

import android.content.Context
import android.util.Log

import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.ArsenalPostListRequest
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
import com.mivarex.bsamagent.core.data.ForumSearchResult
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
import com.mivarex.bsamagent.core.data.arsenal.CommentListRequest
import com.mivarex.bsamagent.core.data.datasource.ArsenalDataSource
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.bsamagent.core.data.source.local.ArsenalLocalDataSource
import com.mivarex.bsamagent.core.data.source.remote.ArsenalRemoteDataSource
import com.mivarex.bsamagent.core.injection.Injection
import com.mivarex.bsamagent.core.util.SpUtils
import com.mivarex.common.data.Result
import com.mivarex.common.data.Result.Error
import com.mivarex.common.data.Result.Success
import com.blankj.utilcode.util.ToastUtils

import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.jvm.JvmStatic

/**
 * 游戏库仓库类
 */
class ArsenalRepository private constructor(
    private val mRemoteDataSource: ArsenalRemoteDataSource,
    private val mLocalDataSource: ArsenalLocalDataSource
) : ArsenalDataSource {
    /**
     * In-memory promotion cache keyed by pkgName. In a LinkedHashMap, writing an existing key
     * replaces its value but keeps its first-insertion position. saveAll and refreshCache fill it,
     * and getCategoryPromotions reads it when no forced update is asked for. It lives as long as
     * the singleton instance.
     */
    private val mCachedItems: LinkedHashMap<String, Promotion> = LinkedHashMap()

    /**
     * Holds the last GameDetails that getGameDetails got from the remote source. It is set before
     * the details are saved locally, and a later failed request does not clear it.
     */
    private var mDetails: GameDetails? = null


    override suspend fun getAllPromotions(): Result<List<Promotion>> {
        TODO("not implemented")
    }

    /**
     * Writes the list to the local source first, then mirrors each item into mCachedItems by
     * package name. Items sharing a pkgName collapse to the last one: with an empty cache, [A1, B,
     * A2] leaves A2 under key A, in A's first position ahead of B.
     */
    override suspend fun saveAll(list: List<Promotion>) {
        mLocalDataSource.saveAll(list)
        for (item in list) {
            mCachedItems[item.pkgName] = item
        }
    }


    /**
     * Reads local details first but always asks the remote source too. The local result only
     * decides how a remote failure is treated.
     */
    override suspend fun getGameDetails(
        token: String?,
        pkgName: String,
        modelId: String
    ): Result<GameDetails> {
        val localGameResult = mLocalDataSource.getGameDetails(token, pkgName, modelId)
        // With nothing local, the remote result is returned as is, errors included, so the caller
        // sees the real remote error.
        if (localGameResult !is Success) {
            //如果没有本地数据，请求网络
            val remoteResult = mRemoteDataSource.getGameDetails(token, pkgName, modelId)
            if (remoteResult is Success) {
                // Remembers and persists fresh details, so a later call has a local copy to fall
                // back on.
                mDetails = remoteResult.data
                saveDetails(remoteResult.data)
            }
            return remoteResult
        } else {
            //如果有本地数据，请求网络
            val remoteResult = mRemoteDataSource.getGameDetails(token, pkgName, modelId)
            if (remoteResult is Success) {
                mDetails = remoteResult.data
                saveDetails(remoteResult.data)
                return remoteResult
            } else {
                // Any non-Success remote result is cast to Error here.
                val exception = (remoteResult as Error).exception
                // Only a RemoteDataNotChangeException means the stored copy is still current.
                // Every other remote failure is reported as RemoteDataNotFoundException even
                // though local data exists, so a timeout, for example, yields that error instead
                // of the stored details.
                if (exception !is RemoteDataNotChangeException) {
                    return Error(RemoteDataNotFoundException())
                }
            }
            // Reached only when the server reports no change, so the stored details are returned.
            return localGameResult
        }
    }

    /**
     * Writes only to the local source; mDetails is set by getGameDetails, not here.
     */
    override suspend fun saveDetails(details: GameDetails) {
        mLocalDataSource.saveDetails(details)
    }

    /**
     * Gift calls from here to getGiftMineList forward to the remote source with no caching. Each
     * call hits the network, and any error comes back unchanged.
     */
    override suspend fun getGift(token: String?): Result<List<GameWithGifts>> {
        return mRemoteDataSource.getGift(token)
    }

    override suspend fun getGiftReceive(id: Int, token: String?): Result<Gifts> {
        return mRemoteDataSource.getGiftReceive(id, token)
    }

    override suspend fun getGiftDetail(pkgName: String, token: String?): Result<Gift> {
        return mRemoteDataSource.getGiftDetail(pkgName, token)
    }

    override suspend fun getMineGift(
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<List<MineGift>> {
        return mRemoteDataSource.getMineGift(token, categoryId, start, limit)
    }

    override suspend fun getGiftMineList(token: String?): Result<List<MineGiftList>> {
        return mRemoteDataSource.getGiftMineList(token)
    }

    /**
     * Passes the caller's app list through unchanged in a single call; this repository adds no
     * filtering of its own.
     */
    override suspend fun checkGameUpdate(
        token: String?,
        appList: List<App>
    ): Result<List<UpgradeApp>> {
        return mRemoteDataSource.checkGameUpdate(token, appList)
    }

    /**
     * Subscription calls return Result<Void>, so callers can only tell Success from Error. No
     * subscription state is kept here, so getMySubscribe has to ask the server again to see a
     * change.
     */
    override suspend fun subscribeGame(token: String?, pkgName: String): Result<Void> {
        return mRemoteDataSource.subscribeGame(token, pkgName)
    }

    override suspend fun getMySubscribe(
        token: String?,
        start: Int,
        limit: Int,
        category: Int
    ): Result<MySubScribeResponse> {
        return mRemoteDataSource.getMySubscribe(token, start, limit, category)
    }

    override suspend fun cancelSubscribe(token: String?, pkgName: String): Result<Void> {
        return mRemoteDataSource.cancelSubscribe(token, pkgName)
    }

    /**
     * Campaign calls are remote only. In the detail call the id may be null, and the CommentSearch
     * filter is passed on as given.
     */
    override suspend fun getCampaignList(token: String?): Result<CampaignList> {
        return mRemoteDataSource.getCampaignList(token)
    }

    override suspend fun getBulletinCampaignDetail(
        token: String?,
        id: Int?,
        search: CommentSearch
    ): Result<CampaignDetail> {
        return mRemoteDataSource.getBulletinCampaignDetail(token, id, search)
    }

    /**
     * Always tries the remote source first. Together, isCache and isRefresh decide whether a fresh
     * page is stored and whether a failure may fall back to the stored copy.
     */
    override suspend fun getHome(
        token: String?,
        collectionId: Int,
        start: Int,
        limit: Int,
        isCache: Boolean,
        isRefresh: Boolean
    ): Result<HomeResponse> {
        Log.i(TAG, "isHome = $isCache --- isRefresh = $isRefresh")
        val remoteDataResult =
            mRemoteDataSource.getHome(token, collectionId, start, limit, isCache, isRefresh)
        if (remoteDataResult is Success) {
            // A null resource is not stored, which leaves any earlier copy under that key in
            // place.
            remoteDataResult.data.resource?.let {
                if (isCache && isRefresh) {
                    // Stored in the home group under the collection id as key, so collection 12 is
                    // saved under key "12". A call with either flag false never writes, so it
                    // cannot overwrite the stored page.
                    SpUtils.putList(collectionId.toString(), it, "home")
                }
            }
        } else if (isCache && isRefresh) {
            // When the call fails and both flags are set, the method returns whatever the local
            // source gives, and the remote error is dropped.
            return mLocalDataSource.getHome(token, collectionId, start, limit, isCache, isRefresh)
        } else {
            // Any other failure drops the remote exception and reports a generic NetworkException
            // instead.
            return Error(NetworkException())
        }

        return remoteDataResult
    }

    /**
     * Reads only the local home copy, with no network call and no fallback. It is not an override,
     * so callers reach it only through the concrete repository type.
     */
    suspend fun getHomeLocalCache(
        token: String?,
        collectionId: Int,
        start: Int,
        limit: Int,
        isCache: Boolean,
        isRefresh: Boolean
    ): Result<HomeResponse> {
        return mLocalDataSource.getHome(token, collectionId, start, limit, isCache, isRefresh)
    }

    /**
     * Paged calls like this one pass start and limit straight through; page bounds are neither
     * checked nor adjusted here.
     */
    override suspend fun getCoupon(token: String?, start: Int, limit: Int): Result<List<CouponMine>> {
        return mRemoteDataSource.getCoupon(token, start, limit)
    }

    override suspend fun getNecessary(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int
    ): Result<List<Home>> {
        // Arguments go on in the order the remote method takes them. Here collectionId comes last,
        // unlike the id-first order of getThematicList below.
        return mRemoteDataSource.getNecessary(token, start, limit, collectionId)
    }

    override suspend fun getThematicList(
        token: String?,
        id: Int,
        start: Int,
        limit: Int
    ): Result<Thematic> {
        return mRemoteDataSource.getThematicList(token, id, start, limit)
    }

    /**
     * Search calls from here to getSearchResult go straight to the remote source. Hot words and
     * results are not cached, so a repeated search repeats the request.
     */
    override suspend fun getInitSearchData(
        hotWordSize: Int,
        token: String?
    ): Result<SearchGameList> {
        return mRemoteDataSource.getInitSearchData(hotWordSize, token)
    }

    override suspend fun getHotWordSearchData(
        size: Int,
        changeWordRequest: ChangeWordRequest
    ): Result<List<String>> {
        return mRemoteDataSource.getHotWordSearchData(size, changeWordRequest)
    }

    override suspend fun getSearchResult(
        searchData: SearchData,
        token: String?,
        start: Int,
        limit: Int
    ): Result<SearchResultList> {
        return mRemoteDataSource.getSearchResult(searchData, token, start, limit)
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
        request: CommentListRequest
    ): Result<Comments> {
        return mRemoteDataSource.getCommentList(token, request)
    }

    /**
     * The file list may hold null entries and is handed on as is; the remote source decides how
     * they and the uploads are handled.
     */
    override suspend fun postCommentInfo(
        token: String?,
        commentInfo: CommentInfo,
        fileList: List<File?>
    ): Result<CommentList> {
        return mRemoteDataSource.postCommentInfo(token, commentInfo, fileList)
    }

    /**
     * Comment like status is an Int here, while postLike and commentLike below take a Boolean;
     * each value is passed through without conversion.
     */
    override suspend fun like(token: String?, commentId: Int, status: Int): Result<Void> {
        return mRemoteDataSource.like(token, commentId, status)
    }

    override suspend fun isBanned(token: String?): Result<Banned> {
        return mRemoteDataSource.isBanned(token)
    }

    override suspend fun getWinningRecordPage(
        token: String?,
        start: Int,
        limit: Int
    ): Result<ArrayList<DrawInfo>> {
        return mRemoteDataSource.getWinningRecordPage(token, start, limit)
    }

    override suspend fun getPopupAd(): Result<AdInfo> {
        return mRemoteDataSource.getPopupAd()
    }

    /**
     * Needs no token; version and type are sent exactly as given.
     */
    override suspend fun getPrivacyUpdate(version: Int, type: Int): Result<PrivacyUpdate> {
        return mRemoteDataSource.getPrivacyUpdate(version, type)
    }

    override suspend fun getCouponList(token: String?): Result<Coupons> {
        return mRemoteDataSource.getCouponList(token)
    }

    override suspend fun getCouponReceive(id: Int, token: String?): Result<Coupon> {
        return mRemoteDataSource.getCouponReceive(id, token)
    }

    /**
     * Forwards all six arguments in the order it receives them, so any change to this signature
     * has to keep the remote call aligned.
     */
    override suspend fun getCanUseCouponGameList(
        couponId: Int,
        start: Int,
        limit: Int,
        token: String?,
        pkgList: List<String>,
        receiveNum: Int
    ): Result<CanUseCouponGame> {
        return mRemoteDataSource.getCanUseCouponGameList(
            couponId,
            start,
            limit,
            token,
            pkgList,
            receiveNum
        )
    }

    /**
     * Forwards to the remote source and, as a side effect, ends the local session when the server
     * reports the login error. The original response is returned in every case, so callers still
     * see the Error.
     */
    override suspend fun getMyCoupon(
        context: Context,
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<Coupons> {
        val response = mRemoteDataSource.getMyCoupon(context, token, categoryId, start, limit)
        if (response is Error) {
            // Compares the exception message exactly with LOGIN_ERROR; an error with a null or
            // different message skips the logout.
            if (response.exception.message == LOGIN_ERROR) {
                // Gets the account repository through Injection with the same context, so it can
                // load the stored profile that logout needs.
                val repository = Injection.provideAgentAccountRepository(context)
                val result = repository.loadProfile()
                if (result is Success) {
                    val profile = result.data
                    // Logout runs before the toast and happens whether or not the caller handles
                    // the returned error.
                    repository.logout(context, profile)
                    ToastUtils.showShort(R.string.token_is_invalid)
                } else {
                    // Without a profile, no logout happens and the user sees no toast, only this
                    // log line.
                    Log.e(TAG, "get profile error ")
                }
            }
        }
        return response
    }

    /**
     * Redeems a coupon by key through the remote source; nothing is cached or stored locally.
     */
    override suspend fun getRredeemCoupon(token: String?, key: String): Result<Coupon> {
        return mRemoteDataSource.getRredeemCoupon(token, key)
    }

    /**
     * forceUpdate chooses between the in-memory cache and a network load. clearCache decides
     * whether a load replaces the cache or extends it.
     */
    override suspend fun getCategoryPromotions(
        token: String?,
        rankType: Int,
        start: Int,
        limit: Int,
        modelId: String,
        forceUpdate: Boolean,
        clearCache: Boolean
    ): Result<ClassifyPromotion> {
        if (!forceUpdate) {
            // Without forceUpdate no I/O happens, and the paging, rank and model arguments are
            // ignored. The whole cache comes back as one Success, empty if nothing has been loaded
            // yet.
            return Success(ClassifyPromotion(mCachedItems.values.toList()))
        }
        // The remote call always gets false for its force flag, whatever the caller passed.
        val remoteDataResult = mRemoteDataSource.getCategoryPromotions(
            token,
            rankType,
            start,
            limit,
            modelId,
            false,
            clearCache
        )
        return if (remoteDataResult is Success) {
            // Updates the memory cache before saving. For example, a cache holding A,B with
            // clearCache false and games B,C becomes A,B,C with B replaced; with clearCache true
            // it becomes B,C.
            refreshCache(clearCache, remoteDataResult.data.games)
            // Persists the games locally. Its own pass over mCachedItems writes the same entries
            // again, so order and contents stay as refreshCache left them.
            saveAll(remoteDataResult.data.games)
            remoteDataResult
        } else {
            (remoteDataResult as Error).exception.printStackTrace()
            // forceUpdate is passed on, and it is always true on this path.
            val localResult = mLocalDataSource.getCategoryPromotions(
                token,
                rankType,
                start,
                limit,
                modelId,
                forceUpdate,
                clearCache
            )
            if (localResult is Success) {
                // Local data also refreshes the memory cache, so a later call without forceUpdate
                // returns it. A failed local read leaves the cache untouched.
                refreshCache(clearCache, localResult.data.games)
            }
            localResult
        }
    }

    /**
     * Tagged category pages bypass mCachedItems entirely, so they never change what
     * getCategoryPromotions returns from memory.
     */
    override suspend fun getCategoryPromotionList(
        token: String?,
        category: Int,
        tagId: Int,
        start: Int,
        limit: Int,
        modelId: String
    ): Result<ClassifyPromotionList> {
        return mRemoteDataSource.getCategoryPromotionList(token, category, tagId, start, limit, modelId)
    }

    override suspend fun getGameRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest
    ): Result<GameRecommend> {
        return mRemoteDataSource.getGameRecommends(token, limit, request)
    }

    override suspend fun getGameUpdateRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest
    ): Result<GameRecommend> {
        return mRemoteDataSource.getGameUpdateRecommends(token, limit, request)
    }

    /**
     * Returns the server's Int answer unchanged; its meaning is not interpreted here.
     */
    override suspend fun checkGameWhetherOnline(
        pkgName: String,
        versionCode: String
    ): Result<Int> {
        return mRemoteDataSource.checkGameWhetherOnline(pkgName, versionCode)
    }

    /**
     * ts may be null and is passed through as is.
     */
    override suspend fun getGameInfoById(
        gameId: Long,
        ts: Long?,
        token: String?
    ): Result<GameInfo> {
        return mRemoteDataSource.getGameInfoById(gameId, ts, token)
    }

    override suspend fun getRecommendedGames(
        token: String?,
        limit: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames> {
        return mRemoteDataSource.getRecommendedGames(token, limit, recommendRequest)
    }

    /**
     * Takes a Context rather than a token, unlike the other recommendation calls here.
     */
    override suspend fun getTencentRecommendedGames(context: Context): Result<GameSpaceTencentGames> {
        return mRemoteDataSource.getTencentRecommendedGames(context)
    }

    /**
     * Forum post calls from here down forward to the remote source and touch neither mCachedItems
     * nor the local source, so post lists always come from the network.
     */
    override suspend fun getPostList(
        token: String?,
        request: ArsenalPostListRequest
    ): Result<PostResult> {
        return mRemoteDataSource.getPostList(token, request)
    }

    override suspend fun getPostCommentList(
        token: String?,
        request: PostCommentListRequest
    ): Result<PostCommentResult> {
        return mRemoteDataSource.getPostCommentList(token, request)
    }

    override suspend fun getPostReplyList(
        token: String?,
        request: PostReplyRequest
    ): Result<PostReplyResult> {
        return mRemoteDataSource.getPostReplyList(token, request)
    }

    override suspend fun postLike(token: String?, id: Int, status: Boolean): Result<Void> {
        return mRemoteDataSource.postLike(token, id, status)
    }

    override suspend fun commentLike(token: String?, id: Int, status: Boolean): Result<Void> {
        return mRemoteDataSource.commentLike(token, id, status)
    }

    /**
     * Deletion is remote only; nothing here removes the post from a list the caller already
     * loaded.
     */
    override suspend fun delPost(token: String?, request: DeletePostRequest): Result<Void> {
        return mRemoteDataSource.delPost(token, request)
    }


    /**
     * Needs neither token nor arguments, and the QCloudData is fetched anew on each call.
     */
    override suspend fun getQCloudInfo(): Result<QCloudData> {
        return mRemoteDataSource.getQCloudInfo()
    }

    override suspend fun sendPostDataToServer(token: String?, postData: PostData): Result<PostData> {
        return mRemoteDataSource.sendPostDataToServer(token, postData)
    }


    override suspend fun getPostDetail(token: String?, id: Int): Result<PostDetails> {
        return mRemoteDataSource.getPostDetail(token, id)
    }

    override suspend fun getMyOmissionGames(token: String?): Result<OmissionTaskResult> {
        return mRemoteDataSource.getMyOmissionGames(token)
    }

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
        request: RecommendRequest
    ): Result<ArrayList<GameLatelyContent>> {
        return mRemoteDataSource.getGamesActivitys(token, request)
    }


    override suspend fun getPostTagList(): Result<PostTags> {
        return mRemoteDataSource.getPostTagList()
    }

    override suspend fun addPostCommentReply(
        token: String?,
        request: PostCommentReplyRequest
    ): Result<Void> {
        return mRemoteDataSource.addPostCommentReply(token, request)
    }

    override suspend fun addPostComment(token: String?, request: PostCommentRequest): Result<Void> {
        return mRemoteDataSource.addPostComment(token, request)
    }

    /**
     * The own-profile and other-user profile calls take the same arguments but use separate remote
     * methods; picking the wrong one is not caught here.
     */
    override suspend fun getSocialUserProfile(
        token: String?,
        unionId: String
    ): Result<SocialUserProfile> {
        return mRemoteDataSource.getSocialUserProfile(token, unionId)
    }

    override suspend fun getSocialOtherUserProfile(
        token: String?,
        unionId: String
    ): Result<SocialUserProfile> {
        return mRemoteDataSource.getSocialOtherUserProfile(token, unionId)
    }

    /**
     * User activity lists share the unionId, start and limit shape and go straight to the remote
     * source.
     */
    override suspend fun getUserComments(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserCommentResult> {
        return mRemoteDataSource.getUserComments(token, unionId, start, limit)
    }

    override suspend fun getUserReplies(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserReplyResult> {
        return mRemoteDataSource.getUserReplies(token, unionId, start, limit)
    }

    override suspend fun getUserFollow(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFollowResult> {
        return mRemoteDataSource.getUserFollow(token, unionId, start, limit)
    }

    override suspend fun getUserFans(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFansResult> {
        return mRemoteDataSource.getUserFans(token, unionId, start, limit)
    }

    /**
     * status is sent as given. The repository keeps no follow state, so no local count changes
     * after the call.
     */
    override suspend fun followUser(token: String?, unionId: String, status: Boolean): Result<Void> {
        return mRemoteDataSource.followUser(token, unionId, status)
    }

    override suspend fun editUserInfo(token: String?, request: UserEditRequest): Result<Void> {
        return mRemoteDataSource.editUserInfo(token, request)

    }

    override suspend fun gameFollow(
        token: String?,
        pkgName: String,
        gameFollowedStatus: Boolean
    ): Result<Void> {
        return mRemoteDataSource.gameFollow(token, pkgName, gameFollowedStatus)
    }

    /**
     * Message calls forward to the remote source, and unread counts are not cached, so each count
     * request hits the server.
     */
    override suspend fun getMessageList(
        token: String?,
        category: Int,
        start: Int,
        limit: Int
    ): Result<MessageData> {
        return mRemoteDataSource.getMessageList(token, category, start, limit)
    }

    override suspend fun getUnreadMessageList(
        token: String?,
        start: Int,
        limit: Int
    ): Result<MessageData> {
        return mRemoteDataSource.getUnreadMessageList(token, start, limit)
    }

    override suspend fun getUnreadMessageCount(token: String?): Result<UnreadMessageCount> {
        return mRemoteDataSource.getUnreadMessageCount(token)
    }

    override suspend fun getUnreadForumMessageCount(token: String?): Result<UnreadMessageCount> {
        return mRemoteDataSource.getUnreadForumMessageCount(token)
    }

    /**
     * Marking messages read changes no stored count here; only a new getUnreadMessageCount call
     * reflects it.
     */
    override suspend fun markReadMessage(token: String?, request: MarkReadRequest): Result<Void> {
        return mRemoteDataSource.markReadMessage(token, request)
    }

    override suspend fun reportGameDownload(
        token: String?,
        request: DownloadReportRequest
    ): Result<Void> {
        return mRemoteDataSource.reportGameDownload(token, request)
    }


    override suspend fun getSearchPopularData(
        limit: Int,
        token: String?
    ): Result<PopularGameData> {
        return mRemoteDataSource.getSearchPopularData(limit, token)
    }

    override suspend fun deleteComment(token: String?, id: Int): Result<Void> {
        return mRemoteDataSource.deleteComment(token, id)
    }

    override suspend fun deleteReply(token: String?, id: Int): Result<Void> {
        return mRemoteDataSource.deleteReply(token, id)
    }

    /**
     * Event reporting returns Result<Void>; the repository neither retries nor queues a failed
     * report.
     */
    override suspend fun tencentReport(token: String?, tencentEvent: TencentModelEvent): Result<Void> {
        return mRemoteDataSource.tencentReport(token, tencentEvent)
    }

    override suspend fun checkGameSubscribeState(
        token: String?,
        packageName: String
    ): Result<Boolean> {
        return mRemoteDataSource.checkGameSubscribeState(token, packageName)
    }

    override suspend fun getPostCategory(token: String?): Result<ArrayList<ForumPostCategoryItem>> {
        return mRemoteDataSource.getPostCategory(token)
    }

    override suspend fun getSearchSuggestResult(
        association: String,
        token: String?
    ): Result<ArrayList<String>> {
        return mRemoteDataSource.getSearchSuggestResult(association, token)
    }

    override suspend fun getForumMainData(token: String?, id: Int): Result<ForumMainInfo> {
        return mRemoteDataSource.getForumMainData(token, id)
    }

    override suspend fun getPostRecommend(
        token: String?,
        pkgName: String,
        id: Int
    ): Result<ForumPost> {
        return mRemoteDataSource.getPostRecommend(token, pkgName, id)
    }

    override suspend fun postCircleFollowed(
        token: String?,
        start: Int,
        limit: Int
    ): Result<PostCircleFollowedResult> {
        return mRemoteDataSource.postCircleFollowed(token, start, limit)
    }


    /**
     * Forum-wide listings go straight to the remote source with no caching.
     */
    override suspend fun getAllForum(token: String?): Result<AllForumData> {
        return mRemoteDataSource.getAllForum(token)
    }

    override suspend fun getAllPostFloorPageData(
        token: String?,
        start: Int,
        limit: Int,
        rankId: Int,
        floorPageType: Int
    ): Result<PostFloorData> {
        return mRemoteDataSource.getAllPostFloorPageData(token, start, limit, rankId, floorPageType)
    }

    override suspend fun getMultipleSpData(
        token: String?,
        start: Int,
        limit: Int,
        modelId: Int
    ): Result<MultipleSpData> {
        return mRemoteDataSource.getMultipleSpData(token, start, limit, modelId)
    }

    /**
     * Each failure report is sent once through the remote source; a failed send is returned, not
     * retried.
     */
    override suspend fun reportUrlFailure(token: String?,urlFailure: UrlFailureRequest): Result<Void> {
        return mRemoteDataSource.reportUrlFailure(token,urlFailure)
    }

    override suspend fun getCancelServiceEnable(token: String?): Result<CancelServiceResponse> {
        return mRemoteDataSource.getCancelServiceEnable(token)
    }

    override suspend fun getVideoShareStatus(token: String?): Result<VideoShareStatus> {
        return mRemoteDataSource.getVideoShareStatus(token)
    }

    override suspend fun updateVideoShareStatus(token: String?, status: VideoShareStatus): Result<Void> {
        return mRemoteDataSource.updateVideoShareStatus(token, status)
    }

    override suspend fun requestVideoConfig(token: String?): Result<VideoConfig> {
        return mRemoteDataSource.requestVideoConfig(token)
    }

    /**
     * Theme, video and dialog config are fetched on every call; no copy is kept here.
     */
    override suspend fun requestForPageThemeConfig(token: String?): Result<PageThemeEntity> {
        return mRemoteDataSource.requestForPageThemeConfig(token)
    }

    override suspend fun getParentModuleData(
        token: String?,
        id: Int
    ): Result<ParentModuleEntity> {
        return mRemoteDataSource.getParentModuleData(token, id)
    }

    override suspend fun requestDialogConfig(
        token: String?,
        dialogRequest: DialogRequest
    ): Result<AdInfo> {
        return mRemoteDataSource.requestDialogConfig(token, dialogRequest)
    }

    override suspend fun reportAppFail(token: String?, request: AppFailRequest): Result<Void> {
        return mRemoteDataSource.reportAppFail(token, request)
    }

    /**
     * Circle follow status goes straight to the remote source, like gameFollow and followUser, and
     * no follow state is kept here.
     */
    override suspend fun circleFollow(
        token: String?,
        id: Int,
        status: Boolean
    ): Result<Void> {
        return mRemoteDataSource.circleFollow(token,id,status)
    }

    override suspend fun getSubForumByName(
        token: String?,
        title: String
    ): Result<ForumSearchResult> {
        return mRemoteDataSource.getSubForumByName(token,title)
    }


    /**
     * Shared by both branches of getCategoryPromotions. Clearing first replaces the cache;
     * skipping the clear merges by pkgName, and existing keys keep their first-insertion order.
     */
    private fun refreshCache(cleanCache: Boolean, games: List<Promotion>) {
        if (cleanCache) {
            mCachedItems.clear()
        }
        for (item in games) {
            mCachedItems[item.pkgName] = item
        }

    }

    /**
     * TAG labels this repository's log lines. The code constants are Strings, and LOGIN_ERROR is
     * compared as is with an exception message in getMyCoupon.
     */
    companion object {
        const val TAG = "ArsenalGameRepository"

        const val DATA_NO_CHANGE = "100"
        const val OAUTH_CODE_EXPIRED = "3001"
        const val LOGIN_ERROR = "108"
        const val REQUEST_SUCCESS = "0"

        /**
         * Holds the single repository once it is built; data sources passed to any later
         * getInstance call are ignored.
         */
        private var INSTANCE: ArsenalRepository? = null

        /**
         * 获取单例实例，双重检验锁
         */
        @JvmStatic
        fun getInstance(
            remoteDataSource: ArsenalRemoteDataSource,
            localDataSource: ArsenalLocalDataSource
        ): ArsenalRepository {
            // Checks once without the lock and again inside it, so two first callers racing still
            // build one instance. The first caller's data sources are kept for the life of the
            // process.
            return INSTANCE ?: synchronized(ArsenalRepository::javaClass) {
                INSTANCE ?: ArsenalRepository(remoteDataSource, localDataSource)
                    .also { INSTANCE = it }
            }
        }
    }

}
