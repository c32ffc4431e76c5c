/*
 * Declares the suspend functions through which callers reach game, promotion, forum, coupon, gift,
 * message, search and user-profile data, so every call must run inside a coroutine or another
 * suspend function. Every method except saveDetails and saveAll wraps its outcome in the shared
 * Result type, and most take a nullable token String as their first or last argument. Paged calls
 * pass a position plus a size, named start and limit in some methods and page and pageSize in
 * others. Several return types are nullable at two levels, so a caller may face a null return, a
 * failed Result, or a success whose payload is null.
 */
package com.mivarex.bsamagent.core.data.datasource

import android.content.Context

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
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.common.data.Result

import java.io.File
import java.util.ArrayList

/**
 * 游戏相关数据访问标准接口
 */
interface AgentGameDataSource {
    /**
     * Both recommendation methods have identical signatures, so only the method chosen tells an
     * implementation which list to build; limit travels separately from the RecommendRequest body.
     */
    suspend fun getGameRecommends(limit: Int,token: String?,requestData: RecommendRequest): Result<GameRecommend>
    suspend fun getGameUpdateRecommends(limit: Int,token: String?,requestData: RecommendRequest): Result<GameRecommend>
    /**
     * A successful Result may still hold a null GameInfo, and ts is optional, so callers must
     * handle both absent cases.
     */
    suspend fun getGameInfoById(gameId: Long, ts: Long?, token: String?): Result<GameInfo?>

    /**
     * The return type is itself nullable, so a caller can get null back instead of a Result and
     * must check for that before looking for success or failure.
     */
    suspend fun reportGameDownload(token: String?, report: DownloadReportRequest): Result<Void?>?

    /**
     * Load the explore page
     */
    suspend fun getHome(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int,
        isCache: Boolean = false,
        isRefresh: Boolean = false
    ): Result<HomeResponse>

    /**
     * Takes the same paging arguments as getHome but no cache or refresh flags, and returns a
     * plain list of Home rather than a HomeResponse.
     */
    suspend fun getNecessary(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int
    ): Result<List<Home>>

    /**
     * Get top promote list
     */
    suspend fun getAllPromotions(): Result<List<Promotion>>

    /**
     * forceUpdate and clearCache have no defaults, so each caller must choose both; token and
     * modelId have defaults and can be left out or passed by name.
     */
    suspend fun getCategoryPromotions(
        categoryId: Int,
        forceUpdate: Boolean,
        clearCache: Boolean,
        start: Int,
        limit: Int,
        token: String? = null,
        modelId: String = "",
    ): Result<ClassifyPromotion>

    /**
     * category and tagId are both Int, so swapping them still compiles; pass them by name if the
     * order is in doubt.
     */
    suspend fun getCategoryPromotionList(
        category: Int,
        tagId: Int,
        start: Int,
        limit: Int,
        token: String?,
        modelId: String = ""
    ): Result<ClassifyPromotionList>

    /**
     * Unlike token, pkgName is non-null and must always be given.
     */
    suspend fun getForumMainData(token: String?, pkgName: String): Result<ForumMainInfo>

    /**
     * The only input is the nullable token.
     */
    suspend fun getAllForum(token: String?): Result<AllForumData>

    /**
     * There is no token parameter, so the result cannot depend on a token argument.
     */
    suspend fun getThematicList(
        id: Int,
        start: Int,
        limit: Int
    ): Result<Thematic>

    /**
     * Here modelId is an Int, while getCategoryPromotions, getGameDetails and getPostDetail take
     * modelId as a String; values are not interchangeable between them.
     */
    suspend fun getMultipleSpData(
        token: String?,
        start: Int,
        limit: Int,
        modelId: Int
    ): Result<MultipleSpData>

    /**
     * 获取游戏详情
     */
    suspend fun getGameDetails(
        pkg: String,
        timestamp: Long? = null,
        token: String? = null,
        modelId: String = "",
    ): Result<GameDetails>

    /**
     * 保存游戏信息
     */
    suspend fun saveDetails(details: GameDetails)

    /**
     * 保存游戏信息
     */
    suspend fun saveAll(promotions: List<Promotion>)

    /**
     * 获取预约信息
     */
    suspend fun getAppointment(pkgName: String, token: String?): Result<Appointment>?

    /**
     * 收藏游戏
     */
    suspend fun gameFollow(
        token: String?,
        pkgName: String,
        gameFollowedStatus: Boolean,
    ): Result<Void?>?

    /**
     * 获取最近消费记录
     */
    suspend fun getConsumingRecorder(
        token: String?,
        start: Int,
        limit: Int
    ): Result<ConsumingRecorder>

    /**
     * 获取我的预约
     */
    suspend fun getMySubscribe(
        token: String?,
        start: Int,
        limit: Int,
        category: Int
    ): Result<MySubScribeResponse>

    /**
     * 取消预约
     */
    suspend fun cancelSubscribe(
        pkg: String,
        token: String?
    ): Result<Void?>?

    /**
     * 获取 推荐游戏
     */
    suspend fun getRecommendedGames(
        token: String?,
        limit: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames>

    /**
     * 获取腾讯推荐游戏
     */
    suspend fun getTencentRecommendedGames(
        context : Context
    ): Result<GameSpaceTencentGames>

    /**
     * 获取全部兑换码信息
     */
    suspend fun getCouponList(token: String?): Result<Coupons>

    /**
     * Unlike getCouponList, which takes only a token and returns Coupons, this call is paged by
     * start and limit and returns a list of CouponMine.
     */
    suspend fun getCoupon(token: String?, start: Int, limit: Int): Result<List<CouponMine>>

    /**
     * 获取我的兑换码
     */
    suspend fun getMyCoupon(
        context: Context,
        token: String?,
        categoryId: Int,
        start: Int,
        limit: Int
    ): Result<Coupons>

    /**
     * 领取兑换码信息
     */
    suspend fun getCouponReceive(
        id: Int,
        token: String?
    ): Result<Coupon>

    /**
     * 兑换
     */
    suspend fun getRredeemCoupon(token: String?, code: String): Result<Coupon>

    /**
     * 上报 App 安装失败
     */
    suspend fun reportAppFail(token: String?, map: AppFailRequest): Result<Void?>?

    suspend fun reportUrlFailure(token: String?, urlFailure: UrlFailureRequest): Result<Void?>

    /**
     * Pages through MessageData filtered by an Int category; getUnreadMessageList returns the same
     * type without the category argument.
     */
    suspend fun getMessageList(
        token: String?,
        category: Int,
        start: Int,
        limit: Int
    ): Result<MessageData>

    /**
     * Both the Result and its UnreadMessageCount payload are non-null, unlike the gift calls
     * below.
     */
    suspend fun getUnreadMessageCount(token: String?) : Result<UnreadMessageCount>

    /**
     * Same paging shape as getMessageList, minus category.
     */
    suspend fun getUnreadMessageList(
        token: String?,
        start: Int,
        limit: Int
    ): Result<MessageData>

    /**
     * Nullable outer Result, so a null return has to be handled separately from a failure.
     */
    suspend fun markReadMessage(
        token: String?,
        map: MarkReadRequest
    ): Result<Void?>?

    suspend fun getUnreadForumMessageCount(token: String?): Result<UnreadMessageCount>
    /**
     * In the gift calls both the Result and its payload are nullable, giving three cases to
     * handle: null return, failure, and success with a null value.
     */
    suspend fun getGift(token: String?): Result<List<GameWithGifts>?>?
    suspend fun getGiftDetail(pkgName: String, token: String?): Result<Gift?>?
    suspend fun getGiftMineList(token: String?): Result<List<MineGiftList>?>?
    suspend fun getMineGift(token: String?, tabIndex: Int, start: Int, limit: Int): Result<List<MineGift>?>?
    suspend fun getGiftReceive(giftID: Int, token: String?): Result<Gifts?>?

    suspend fun deleteComment(token: String?, commentId: Int): Result<Void?>?
    suspend fun getPostCategory(token: String?): Result<ArrayList<ForumPostCategoryItem>>?
    suspend fun getAllPostFloorPageData(
        token: String?,
        start: Int,
        limit: Int,
        rankId: Int,
        floorId: Int
    ): Result<PostFloorData>?

    suspend fun getPostList(
        token: String?,
        start: Int,
        limit: Int,
        body: PostListRequest,
        isRefresh: Boolean = false
    ): Result<PostResult>

    /**
     * modelId has no default here, unlike getGameDetails, so every caller must supply it.
     */
    suspend fun getPostDetail(
        token: String?,
        modelId: String,
        postId: Int
    ): Result<PostDetails>

    /**
     * postLike takes a Boolean type while like takes an Int type for its id; the two are not
     * drop-in replacements for each other.
     */
    suspend fun postLike(token: String?, postId: Int, type: Boolean): Result<Void?>?
    suspend fun like(token: String?, id: Int, type: Int): Result<Void?>
    /**
     * pkgName is required and the payload is a single ForumPost.
     */
    suspend fun getPostRecommend(token: String?, pkgName: String): Result<ForumPost>
    /**
     * No arguments, not even a token.
     */
    suspend fun getPostTagList(): Result<PostTags>

    /**
     * The success payload has the same PostData type as the argument sent.
     */
    suspend fun sendPostDataToServer(
        token: String?,
        postData: PostData
    ): Result<PostData>

    /**
     * Takes a Boolean status, matching postLike rather than the Int-typed like.
     */
    suspend fun commentLike(token: String?, id: Int, status: Boolean): Result<Void?>?
    suspend fun addPostComment(token: String?, data: PostCommentRequest): Result<Void?>?
    suspend fun getPostCommentList(
        token: String?,
        pageNum: Int,
        pageSize: Int,
        data: PostCommentListRequest
    ): Result<PostCommentResult>?

    suspend fun addPostCommentReply(
        token: String?,
        request: PostCommentReplyRequest
    ): Result<Void?>

    /**
     * Paging is given as pageNumber and pageSize; whether counting starts at zero or one is left
     * to the implementation.
     */
    suspend fun getPostReplyList(
        token: String?,
        pageNumber: Int,
        pageSize: Int,
        infoList: PostReplyRequest
    ): Result<PostReplyResult>

    /**
     * Returns a non-null Result, whereas delPost and deleteComment return a nullable one.
     */
    suspend fun deleteReply(token: String?, subCommentId: Int): Result<Void?>

    /**
     * Nullable outer Result, unlike deleteReply.
     */
    suspend fun delPost(token: String?, deletePostRequest: DeletePostRequest): Result<Void?>?

    suspend fun isBanned(token: String?): Result<Banned>

    /**
     * getVideoShareStatus returns the same VideoShareStatus type that updateVideoShareStatus
     * accepts, so a value read can be changed and sent back.
     */
    suspend fun requestVideoConfig(token: String?): Result<VideoConfig>
    suspend fun updateVideoShareStatus(token: String?, featuresStatus: VideoShareStatus): Result<Void?>
    suspend fun getVideoShareStatus(token: String?): Result<VideoShareStatus>

    /**
     * Yields AdInfo, the same payload type as getPopupAd, which takes no arguments.
     */
    suspend fun requestDialogConfig(token: String?, request: DialogRequest): Result<AdInfo>
    /**
     * A TencentModelEvent goes out and a Result with a nullable Void payload comes back.
     */
    suspend fun tencentReport(token: String?, request: TencentModelEvent): Result<Void?>

    /**
     * 获取搜索热词
     */
    suspend fun getHotWordSearchData(size: Int, request: ChangeWordRequest): Result<List<String?>>

    /**
     * The suggestion list inside a successful Result may be null.
     */
    suspend fun getSearchSuggestResult(association: String, token: String?): Result<ArrayList<String>?>

    /**
     * Paged by start and pageSize rather than start and limit.
     */
    suspend fun getSearchResult(
        searchData: SearchData,
        token: String?,
        start: Int,
        pageSize: Int
    ): Result<SearchResultList>

    /**
     * Takes only a size and a token.
     */
    suspend fun getSearchPopularData(pageSize: Int, token: String?):Result<PopularGameData>
    /**
     * Nullable outer Result.
     */
    suspend fun getInitSearchData(hotWordSize: Int, token: String?): Result<SearchGameList>?

    /**
     * 获取已安装游戏
     */
    suspend fun getInstalledGames(token: String?): Result<GameInstalledHistory>

    /**
     * Takes no arguments.
     */
    suspend fun getQCloudInfo(): Result<QCloudData>

    /**
     * id is nullable, and the whole Result may also be null.
     */
    suspend fun getBulletinCampaignDetail(
        token: String?,
        id: Int?,
        request: CommentSearch
    ): Result<CampaignDetail>?

    suspend fun getCampaignList(token: String?): Result<CampaignList>
    /**
     * No token is taken, and the list of UpgradeApp inside a success may be null.
     */
    suspend fun checkUpdate(data: List<App>): Result<List<UpgradeApp>?>

    /**
     * 获取 设备的隐私更新信息
     */
    suspend fun getPrivacyUpdate(agreementVersionCode: Int, type: Int): Result<PrivacyUpdate>

    /**
     * Both the Result and the GameDownloadStatus payload may be null.
     */
    suspend fun checkGameDownloadStatus(
        token: String?,
        pkgName: String
    ): Result<GameDownloadStatus?>?

    suspend fun requestForPageThemeConfig(token: String?): Result<PageThemeEntity>

    /**
     * menuId selects the ParentModuleEntity to return.
     */
    suspend fun getParentModuleData(token: String?, menuId: Int): Result<ParentModuleEntity>

    /**
     * Takes no arguments and shares the AdInfo type with requestDialogConfig.
     */
    suspend fun getPopupAd(): Result<AdInfo>

    /**
     * The payload is a bare Int whose meaning this interface does not define.
     */
    suspend fun checkGameWhetherOnline(gamePkg: String, gameVersion: String): Result<Int>
    /**
     * Paged by start and pageSize and returns a mutable ArrayList of DrawInfo.
     */
    suspend fun getWinningRecordPage(token: String?, start: Int, pageSize: Int): Result<ArrayList<DrawInfo>>

    /**
     * Filter parameters come before the paging arguments start and limit.
     */
    suspend fun getCommentList(
        token: String?, params: CommentSearchFilter, start: Int,
        limit: Int
    ): Result<Comments>

    /**
     * imgPath is nullable, so a CommentInfo may be posted without any files.
     */
    suspend fun postCommentInfo(
        token: String?, commentInfo: CommentInfo, imgPath: List<File>?
    ): Result<CommentList>

    /**
     * Takes the same RecommendRequest type used by getGameRecommends.
     */
    suspend fun getGamesActivitys(token: String?, requestData: RecommendRequest): Result<ArrayList<GameLatelyContent>>
    /**
     * exceptGamePkgList is non-null and has to be passed even when nothing is excluded, as a list
     * that may be empty; the payload itself may be null.
     */
    suspend fun getCanUseCouponGameList(couponId:Int,page: Int, pageSize: Int, token: String?, exceptGamePkgList:List<String>, sortField: Int): Result<CanUseCouponGame?>

    /**
     * The payload is a plain Boolean inside a non-null Result.
     */
    suspend fun checkGameSubscribeState(token: String?, packageName: String): Result<Boolean>
    /**
     * isFollow selects the direction of the change for the given userId.
     */
    suspend fun followUser(token: String?, userId: String, isFollow: Boolean): Result<Void?>
    suspend fun editUserInfo(token: String?, user: UserEditRequest): Result<Void?>
    /**
     * The follow, fans, replies and comments queries share one shape: token, userId, then page and
     * pageSize.
     */
    suspend fun getUserFollow(token: String?, userId: String, page: Int, pageSize: Int): Result<UserFollowResult>
    suspend fun getUserFans(token: String?, userId: String, page: Int, pageSize: Int): Result<UserFansResult>
    suspend fun getUserReplies(token: String?, userId: String, page: Int, pageSize: Int): Result<UserReplyResult>
    suspend fun getUserComments(token: String?, userId: String, page: Int, pageSize: Int): Result<UserCommentResult>
    /**
     * Takes no userId, only token and paging arguments.
     */
    suspend fun postCircleFollowed(token: String?, page: Int, pageSize: Int): Result<PostCircleFollowedResult>

    /**
     * Takes only the token.
     */
    suspend fun getMyOmissionGames(token: String?): Result<OmissionTaskResult>

    /**
     * Returns a CancelServiceResponse inside a non-null Result.
     */
    suspend fun getCancelServiceEnable(token: String?): Result<CancelServiceResponse>

    /**
     * userId is a String here, as in the other user queries.
     */
    suspend fun getSocialUserProfile(token: String?, userId: String): Result<SocialUserProfile>
}
