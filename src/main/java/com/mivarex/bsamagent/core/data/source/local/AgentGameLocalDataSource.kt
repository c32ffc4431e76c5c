/*
 * Serves a few AgentGameDataSource reads from the device, each running inside withContext on the
 * IO context of the shared AppExecutors. getHome is the only shown read that looks up stored data:
 * it asks SpUtils for the home list of one collection and returns LocalDataNotFoundException when
 * nothing is there. The other reads give fixed answers: promotions and category promotions come
 * back as empty successes, and game details come back as a not-found error. The save methods keep
 * nothing. One instance is shared process-wide through getInstance, and clearInstance drops it so
 * that the next getInstance call builds a new one.
 */
package com.mivarex.bsamagent.core.data.source.local

import android.content.Context

import com.mivarex.bsamagent.butler.data.LocalDataNotFoundException
import com.mivarex.bsamagent.core.AppExecutors
import com.mivarex.bsamagent.core.util.SpUtils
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
import com.mivarex.common.data.Result

import java.io.File

import kotlinx.coroutines.withContext

/**
 * The constructor is private, so instances come only from getInstance. The Context and
 * AppExecutors given to the first getInstance call stay with the instance for its whole life, and
 * the arguments of later calls are ignored until clearInstance runs.
 */
class AgentGameLocalDataSource private constructor(
    val context: Context,
    val mAppExecutors: AppExecutors
): AgentGameDataSource {
    /**
     * Returns Result.Success holding an empty list, not Result.Error. A caller therefore sees "no
     * promotions" here, while getGameDetails reports missing data as an error.
     */
    override suspend fun getAllPromotions(): Result<List<Promotion>> {
        // withContext suspends the caller until the block has run on ioContext and then hands back
        // the block's value, which here is the Success built on the next line.
        return withContext(mAppExecutors.ioContext) {
            Result.Success(listOf())
        }
    }

    /**
     * The list is discarded. A later getAllPromotions still returns an empty list whatever was
     * passed here.
     */
    override suspend fun saveAll(list: List<Promotion>) {
    }

    override suspend fun getGameDetails(
        pkg: String,
        timestamp: Long?,
        token: String?,
        modelId: String
    ): Result<GameDetails> {
        // Nothing is stored here (saveDetails keeps nothing), so there is never a local copy for
        // any package, token or model id: the repository then fetches the full details.
        return withContext(mAppExecutors.ioContext) {
            // The exception is created and wrapped in the Result, not thrown. The caller gets a
            // normal return and must check for Result.Error to tell that no local copy exists.
            Result.Error(LocalDataNotFoundException())
        }
    }

    override suspend fun saveDetails(details: GameDetails) {

    }

    override suspend fun getGift(token: String?): Result<List<GameWithGifts>> {
        TODO("not implemented")
    }

    override suspend fun getAppointment(pkgName: String, token: String?): Result<Appointment> {
        TODO("not implemented")
    }

    override suspend fun getCommentList(
        token: String?,
        filter: CommentSearchFilter, start: Int, limit: Int
    ): Result<Comments> {
        TODO("not implemented")
    }

    override suspend fun getGiftDetail(pkgName: String, token: String?): Result<Gift> {
        TODO("not implemented")
    }

    override suspend fun like(token: String?, commentId: Int, type: Int): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun isBanned(token: String?): Result<Banned> {
        TODO("not implemented")
    }

    override suspend fun getGiftReceive(id: Int, token: String?): Result<Gifts> {
        TODO("not implemented")
    }

    override suspend fun getMineGift(token: String?, categoryId: Int, start: Int, limit: Int): Result<List<MineGift>?> {
        TODO("not implemented")
    }

    override suspend fun getGiftMineList(token: String?): Result<List<MineGiftList>>{
        TODO("Not yet implemented")
    }

    override suspend fun postCommentInfo(
        token: String?,
        commentInfo: CommentInfo, fileList: List<File>?
    ): Result<CommentList> {
        TODO("not implemented")
    }
    override suspend fun checkUpdate(appList: List<App>): Result<List<UpgradeApp>> {
        TODO("not implemented")
    }

    override suspend fun getMySubscribe(token: String?, start: Int, limit: Int, category: Int):Result<MySubScribeResponse> {
        TODO("not implemented")
    }

    override suspend fun cancelSubscribe(pkgName: String, token: String?): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun getCancelServiceEnable(token: String?): Result<CancelServiceResponse> {
        TODO("Not yet implemented")
    }

    override suspend fun getCampaignList(token: String?): Result<CampaignList> {
        TODO("not implemented")
    }

    override suspend fun getBulletinCampaignDetail(token: String?,id:Int?,search: CommentSearch): Result<CampaignDetail> {
        TODO("not implemented")
    }

    override suspend fun getHome(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int,
        isCache: Boolean,
        isRefresh:Boolean
    ): Result<HomeResponse> {
        // The lookup runs on ioContext, so the caller's thread is not blocked while SpUtils reads.
        // Only collectionId affects the result; start, limit, token, isCache and isRefresh are not
        // read.
        return withContext(mAppExecutors.ioContext) {
            // The home list the repository cached on the last refresh for this collection (key:
            // collectionId under the "home" group); the other arguments don't change the result.
            val list = SpUtils.getHomeList(collectionId.toString(), "home")
            // A null from SpUtils means nothing is stored under that key, and that case becomes
            // Result.Error(LocalDataNotFoundException()). For example, collectionId 12 is looked
            // up as key "12" in group "home": a stored list comes back wrapped in HomeResponse,
            // and no entry gives the error. A stored but empty list is not null, so it yields
            // Success holding an empty HomeResponse.
            if (list != null) Result.Success(HomeResponse(list)) else Result.Error(LocalDataNotFoundException())
        }
    }

    override suspend fun getCoupon(token: String?, start: Int, limit: Int): Result<List<CouponMine>> {
        TODO("Not yet implemented")
    }

    override suspend fun getNecessary(token: String?, start: Int, limit: Int,collectionId:Int): Result<List<Home>> {
        TODO("Not yet implemented")
    }

    override suspend fun getThematicList(id: Int, start: Int, limit: Int): Result<Thematic> {
        TODO("not implemented")
    }

    override suspend fun getInitSearchData(hotWordSize: Int,token: String?): Result<SearchGameList> {
        TODO("not implemented")
    }

    override suspend fun getConsumingRecorder(token: String?, start: Int, limit: Int): Result<ConsumingRecorder> {
        TODO("not implemented")
    }

    override suspend fun getHotWordSearchData(
        size: Int,
        changeWordRequest: ChangeWordRequest
    ): Result<List<String>> {
        TODO("not implemented")
    }

    override suspend fun getSearchResult(searchData: SearchData, token:String?, start: Int, limit: Int): Result<SearchResultList> {
        TODO("not implemented")
    }

    override suspend fun getCategoryPromotions(
        categoryId: Int,
        forceUpdate: Boolean,
        clearCache: Boolean,
        start: Int,
        limit: Int,
        token: String?,
        modelId:String
    ): Result<ClassifyPromotion> {
        // Unlike getHome, no lookup happens here. The answer is a Success, never
        // LocalDataNotFoundException, so a caller cannot use an Error from this method to tell
        // that data is absent.
        return withContext(mAppExecutors.ioContext) {
            // The result does not depend on categoryId, the paging values, the force-update and
            // clear-cache flags, the token or modelId: always an empty page.
            Result.Success(ClassifyPromotion(emptyList()))
        }
    }

    override suspend fun checkGameWhetherOnline(
        pkgName: String,
        versionCode: String
    ): Result<Int> {
        TODO("not implemented")
    }

    override suspend fun getGameRecommends(
        limit: Int,
        token: String?,
        request: RecommendRequest
    ): Result<GameRecommend> {
        TODO("not implemented")
    }

    override suspend fun getGameUpdateRecommends(
        limit: Int,
        token: String?,
        request: RecommendRequest
    ): Result<GameRecommend> {
        TODO("Not yet implemented")
    }

    override suspend fun getGameInfoById(
        gameId:Long,
        ts: Long?,
        token: String?): Result<GameInfo> {
        TODO("not implemented")
    }

    override suspend fun getRecommendedGames(
        token: String?,
        limit: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames> {
        TODO("not implemented")
    }

    override suspend fun getTencentRecommendedGames(context: Context): Result<GameSpaceTencentGames> {
        TODO("not implemented")
    }

    override suspend fun getPostList(
        token: String?,
        start: Int,
        limit: Int,
        request: PostListRequest,
        isRefresh: Boolean
    ): Result<PostResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getPostCommentList(
        token: String?,
        start: Int,
        limit: Int,
        request: PostCommentListRequest
    ): Result<PostCommentResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getPostReplyList(
        token: String?,
        start: Int,
        limit: Int,
        request: PostReplyRequest
    ): Result<PostReplyResult> {
        TODO("Not yet implemented")
    }

    override suspend fun postLike(token: String?, id: Int, status: Boolean): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun commentLike(token: String?, id: Int, status: Boolean): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun delPost(token: String?, request: DeletePostRequest): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun getQCloudInfo(): Result<QCloudData> {
        TODO("not implemented")
    }

    override suspend fun sendPostDataToServer(
        token: String?,
        postData: PostData
    ): Result<PostData> {
        TODO("not implemented")
    }

    override suspend fun getPostDetail(token: String?, modelId:String, postId:Int): Result<PostDetails> {
        TODO("not implemented")
    }

    override suspend fun getCouponList(token: String?): Result<Coupons> {
        TODO("not implemented")
    }

    override suspend fun getRredeemCoupon(
        token: String?,
        key: String
    ): Result<Coupon> {
        TODO("not implemented")
    }

    override suspend fun getMyCoupon(
        context: Context,
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<Coupons> {
        TODO("not implemented")
    }

    override suspend fun getCouponReceive(id: Int, token: String?): Result<Coupon> {
        TODO("not implemented")
    }

    override suspend fun getWinningRecordPage(
        token: String?,
        start:Int,
        limit: Int
    ): Result<ArrayList<DrawInfo>> {
        TODO("Not yet implemented")
    }

    override suspend fun getCanUseCouponGameList(
        couponId: Int,
        start: Int,
        limit: Int,
        token: String?, pkgList: List<String>, type: Int
    ): Result<CanUseCouponGame> {
        TODO("not implemented")
    }

    override suspend fun getCategoryPromotionList(
        category: Int,
        tagId: Int,
        start: Int,
        limit: Int,
        token: String?,
        modelId: String
    ): Result<ClassifyPromotionList> {
        TODO("not implemented")
    }

    override suspend fun getPopupAd(): Result<AdInfo> {
        TODO("not implemented")
    }

    override suspend fun getPrivacyUpdate(version: Int, type: Int): Result<PrivacyUpdate> {
        TODO("Not yet implemented")
    }

    override suspend fun getMyOmissionGames(token: String?): Result<OmissionTaskResult> {
        TODO("Not yet implemented")
    }

    override suspend fun checkGameDownloadStatus(
        token: String?,
        pkgName: String
    ): Result<GameDownloadStatus> {
        TODO("Not yet implemented")
    }

    override suspend fun getInstalledGames(token: String?): Result<GameInstalledHistory> {
        TODO("not implemented")
    }

    override suspend fun getGamesActivitys(
        token: String?,
        request: RecommendRequest
    ): Result<ArrayList<GameLatelyContent>> {
        TODO("Not yet implemented")
    }

    override suspend fun getPostTagList(): Result<PostTags> {
        TODO("not implemented")
    }

    override suspend fun addPostCommentReply(
        token: String?,
        request: PostCommentReplyRequest
    ): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun addPostComment(token: String?, request: PostCommentRequest): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun getSocialUserProfile(token: String?, unionId: String): Result<SocialUserProfile> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserComments(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserCommentResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserReplies(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserReplyResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserFollow(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFollowResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getUserFans(
        token: String?,
        unionId: String,
        start: Int,
        limit: Int
    ): Result<UserFansResult> {
        TODO("Not yet implemented")
    }

    override suspend fun followUser(token: String?, unionId: String, status: Boolean): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun editUserInfo(token: String?, request: UserEditRequest): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun gameFollow(
        token: String?,
        pkgName: String,
        gameFollowedStatus: Boolean
    ): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun getMessageList(token: String?, category:Int,start: Int, limit: Int): Result<MessageData> {
        TODO("not implemented")
    }

    override suspend fun getUnreadMessageList(token: String?, start: Int, limit: Int): Result<MessageData> {
        TODO("not implemented")
    }

    override suspend fun getUnreadMessageCount(token: String?): Result<UnreadMessageCount> {
        TODO("not implemented")
    }

    override suspend fun getUnreadForumMessageCount(token: String?): Result<UnreadMessageCount> {
        TODO("Not yet implemented")
    }

    override suspend fun markReadMessage(token: String?, request: MarkReadRequest): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun reportGameDownload(
        token: String?,
        request: DownloadReportRequest
    ): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun getSearchPopularData(
        limit: Int,
        token: String?
    ): Result<PopularGameData> {
        TODO("not implemented")
    }

    override suspend fun deleteComment(token: String?, id: Int): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun deleteReply(token: String?, id: Int): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun tencentReport(
        token: String?,
        tencentEvent: TencentModelEvent
    ): Result<Void> {
        TODO("not implemented")
    }

    override suspend fun checkGameSubscribeState(
        token: String?,
        packageName: String
    ): Result<Boolean> {
        TODO("not implemented")
    }

    override suspend fun getPostCategory(token: String?): Result<ArrayList<ForumPostCategoryItem>> {
        TODO("Not yet implemented")
    }

    override suspend fun getSearchSuggestResult(
        association: String,
        token: String?
    ): Result<ArrayList<String>> {
        TODO("Not yet implemented")
    }

    override suspend fun getForumMainData(token: String?, pkgName: String): Result<ForumMainInfo> {
        TODO("Not yet implemented")
    }

    override suspend fun getPostRecommend(token: String?, pkgName: String): Result<ForumPost> {
        TODO("Not yet implemented")
    }

    override suspend fun postCircleFollowed(
        token: String?,
        start: Int,
        limit: Int
    ): Result<PostCircleFollowedResult> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllForum(token: String?): Result<AllForumData> {
        TODO("Not yet implemented")
    }

    override suspend fun getAllPostFloorPageData(
        token: String?,
        start: Int,
        limit: Int,
        rankId: Int,
        floorPageType: Int
    ): Result<PostFloorData> {
        TODO("Not yet implemented")
    }

    override suspend fun getMultipleSpData(
        token: String?,
        start: Int,
        limit: Int,
        modelId: Int
    ): Result<MultipleSpData> {
        TODO("Not yet implemented")
    }

    override suspend fun reportUrlFailure(
        token: String?,
        urlFailure: UrlFailureRequest
    ): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun getVideoShareStatus(
        token: String?
    ): Result<VideoShareStatus> {
        TODO("Not yet implemented")
    }

    override suspend fun updateVideoShareStatus(
        token: String?,
        status: VideoShareStatus
    ): Result<Void> {
        TODO("Not yet implemented")
    }

    override suspend fun requestVideoConfig(
        token: String?
    ): Result<VideoConfig> {
        TODO("Not yet implemented")
    }


    override suspend fun requestForPageThemeConfig(token: String?): Result<PageThemeEntity> {
        TODO("Not yet implemented")
    }

    override suspend fun getParentModuleData(token: String?, id: Int): Result<ParentModuleEntity> {
        TODO("Not yet implemented")
    }


    override suspend fun requestDialogConfig(token: String?, dialogRequest: DialogRequest): Result<AdInfo> {
        TODO("Not yet implemented")
    }

    override suspend fun reportAppFail(token: String?, request: AppFailRequest): Result<Void> {
        TODO("Not yet implemented")
    }

    companion object {
        @Volatile
        private var INSTANCE: AgentGameLocalDataSource? = null

        /**
         * Lets Java code call AgentGameLocalDataSource.getInstance(context, executors) directly,
         * without going through Companion.
         */
        @JvmStatic
        fun getInstance(context: Context, appExecutors: AppExecutors): AgentGameLocalDataSource {
            // This is double-checked creation. The fast path returns an existing instance without
            // locking, and the null check is repeated inside synchronized on the class object. For
            // example, threads A and B both see null; A takes the lock, builds the instance and
            // stores it; B then takes the lock, sees it is non-null and returns A's instance, so
            // only one is ever built per cleared state.
            return INSTANCE ?: synchronized(AgentGameLocalDataSource::class.java) {
                // also stores the new object in INSTANCE before it is returned. Any later caller,
                // locked or not, then receives this same object.
                INSTANCE ?: AgentGameLocalDataSource(context, appExecutors).also { INSTANCE = it }
            }
        }

        /**
         * Used to force [getInstance] to create a new instance
         * next time it's called.
         */
        fun clearInstance() {
            // Only the cached reference is cleared. Objects already handed out by getInstance keep
            // working and keep their original Context and AppExecutors, while the next getInstance
            // call creates a fresh instance from its own arguments.
            INSTANCE = null
        }
    }
}
