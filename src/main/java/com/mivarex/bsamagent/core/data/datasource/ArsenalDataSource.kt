/*
 * Declares the suspend contract through which callers fetch and submit game-store, forum, gift,
 * coupon, message and social-profile data. There is one method per operation, and results are
 * wrapped in the common Result type. Most methods take a nullable token first and then the
 * operation's own arguments, and list-style calls page with a start offset plus a limit. Two
 * methods, saveAll and saveDetails, return nothing and take the same types that getAllPromotions
 * and getGameDetails yield, so fetched data can be handed back for storing. Every member is
 * suspend, so each call has to run inside a coroutine or another suspend function.
 */
package com.mivarex.bsamagent.core.data.datasource

import android.content.Context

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
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate
import com.mivarex.common.data.Result

import java.io.File

/**
 * Callers depend only on these signatures, so changing a parameter list here requires matching
 * changes in every implementation and in every positional call site; any caching or ordering
 * between calls is left to implementations, as the interface holds no state.
 */
interface ArsenalDataSource {
    /**
     * hotWordSize comes before the token here, unlike most methods, so a positional call must put
     * the size first.
     */
    suspend fun getInitSearchData(hotWordSize:Int,token:String?):Result<SearchGameList>
    suspend fun getAllPromotions(): Result<List<Promotion>>

    /**
     * The list element is the same Promotion type that getAllPromotions returns, only written
     * fully qualified, so a fetched list can be passed in directly; since this returns Unit, a
     * failure can reach the caller only as a thrown exception.
     */
    suspend fun saveAll(list: List<com.mivarex.bsamagent.core.data.Promotion>)
    /**
     * start and limit page the results, for example start 20 with limit 10 asks for the third page
     * of ten counting from zero; forceUpdate and clearCache are two adjacent Boolean flags after
     * modelId, so naming them at call sites keeps them from being swapped.
     */
    suspend fun getCategoryPromotions(
        token: String?,
        rankType: Int,
        start: Int, // 起始位置
        limit: Int, // 限制数量
        modelId:String,
        forceUpdate:Boolean,
        clearCache:Boolean
    ): Result<ClassifyPromotion>


    /**
     * modelId is optional and defaults to an empty string; category and tagId are separate Int
     * filters passed before the paging pair.
     */
    suspend fun getCategoryPromotionList(token: String?, category: Int, tagId: Int, start: Int, limit: Int, modelId:String=""): Result<ClassifyPromotionList>

    /**
     * Looks a game up by package name plus modelId, whereas getGameInfoById uses a Long id.
     */
    suspend fun getGameDetails(
        token: String?,
        pkgName: String,
        modelId: String
    ): Result<GameDetails>

    /**
     * Returns Unit, so the caller gets no Result to check after storing the details.
     */
    suspend fun saveDetails(details: GameDetails)
    /**
     * isCache and isRefresh both default to false, so a call that gives only token, collectionId,
     * start and limit passes false for each flag.
     */
    suspend fun getHome(
        token: String?,
        collectionId: Int,
        start: Int,
        limit: Int,
        isCache: Boolean = false,
        isRefresh: Boolean = false
    ): Result<HomeResponse>

    /**
     * The payload type is nullable here, so a successful call may carry no recommendation, unlike
     * getGameUpdateRecommends, whose GameRecommend is non-null.
     */
    suspend fun getGameRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest
    ): Result<GameRecommend?>

    /**
     * Paging comes before collectionId here, the reverse of getHome, where collectionId precedes
     * start and limit, so positional calls must not be copied between the two.
     */
    suspend fun getNecessary(
        token: String?,
        start: Int,
        limit: Int,
        collectionId: Int
    ): Result<List<Home>>


    /**
     * Takes only an Android Context and no token, so the caller's session token is not passed to
     * this call.
     */
    suspend fun getTencentRecommendedGames(
        context: Context
    ): Result<GameSpaceTencentGames>


    /**
     * Shares the RecommendRequest type with getGameRecommends, getGameUpdateRecommends and
     * getGamesActivitys, so one request object can feed several of these calls.
     */
    suspend fun getRecommendedGames(
        token: String?,
        limit: Int,
        recommendRequest: RecommendRequest
    ): Result<GameSpaceGames>

    suspend fun getGameUpdateRecommends(
        token: String?,
        limit: Int,
        request: RecommendRequest
    ): Result<GameRecommend>

    /**
     * Returns a mutable ArrayList rather than a read-only List, so callers can modify the returned
     * collection.
     */
    suspend fun getGamesActivitys(token: String?, request: RecommendRequest): Result<ArrayList<GameLatelyContent>>
    suspend fun getCommentList(token: String?,request: CommentListRequest):Result<Comments>

    /**
     * The Void type argument means the payload can only ever be null; status is a Boolean here,
     * while like takes an Int status, so the two toggles are not interchangeable at call sites.
     */
    suspend fun postLike(token: String?,id:Int,status:Boolean):Result<Void>
    suspend fun postCircleFollowed(token: String?,start:Int,limit:Int):Result<PostCircleFollowedResult>
    suspend fun circleFollow(token: String?,id:Int,status:Boolean): Result<Void>
    /**
     * Unlike the other toggles, status is an Int and the payload is typed Void?, which still can
     * hold nothing but null.
     */
    suspend fun like(token: String?,commentId:Int,status:Int):Result<Void?>
    suspend fun tencentReport(token: String?,tencentEvent: TencentModelEvent):Result<Void>
    suspend fun requestDialogConfig(token: String?, dialogRequest: DialogRequest):Result<AdInfo>

    suspend fun reportAppFail(token: String?, request: AppFailRequest):Result<Void>

    suspend fun reportUrlFailure(token: String?, urlFailure: UrlFailureRequest):Result<Void>

    suspend fun getSearchPopularData(limit:Int,token:String?):Result<PopularGameData>

    suspend fun getHotWordSearchData(size:Int,changeWordRequest: ChangeWordRequest):Result<List<String>>

    suspend fun checkGameUpdate(token:String?,appList:List<App>):Result<List<UpgradeApp>>

    suspend fun getAllPostFloorPageData(token:String?,start:Int,limit:Int,rankId:Int,floorPageType:Int):Result<PostFloorData>

    suspend fun deleteReply(token:String?,id:Int):Result<Void>

    suspend fun deleteComment(token:String?,id:Int):Result<Void>

    /**
     * versionCode is passed as a String and the answer is an Int rather than a Boolean; no token
     * is taken.
     */
    suspend fun checkGameWhetherOnline(pkgName:String,versionCode:String):Result<Int>

    suspend fun reportGameDownload(token: String?,request: DownloadReportRequest):Result<Void>

    suspend fun requestVideoConfig(token: String?):Result<VideoConfig>

    suspend fun getSubForumByName(token: String?,title:String):Result<ForumSearchResult?>

    suspend fun getAllForum(token: String?):Result<AllForumData?>
    /**
     * association, the text to get suggestions for, comes first and the token second.
     */
    suspend fun getSearchSuggestResult(association: String,token:String?):Result<ArrayList<String>>
    /**
     * searchData comes first and the token second, followed by the paging pair.
     */
    suspend fun getSearchResult(searchData: SearchData, token: String?, start:Int, limit:Int):Result<SearchResultList>

    suspend fun getPopupAd():Result<AdInfo>
    suspend fun sendPostDataToServer( token: String?, postData : PostData):Result<PostData?>

    suspend fun getPostCategory(token: String?):Result<ArrayList<ForumPostCategoryItem>>
    suspend fun getPostTagList():Result<PostTags>
    suspend fun getMessageList(token: String?,category:Int,start:Int,limit:Int):Result<MessageData>
    suspend fun getConsumingRecorder(token: String?,start:Int,limit:Int):Result<ConsumingRecorder>
    /**
     * java.util.ArrayList is the class Kotlin's ArrayList aliases on the JVM, so this matches the
     * other ArrayList results.
     */
    suspend fun getWinningRecordPage(token: String?,start:Int,limit:Int):Result<java.util.ArrayList<DrawInfo>>
    suspend fun getUnreadMessageCount(token: String?): Result<UnreadMessageCount>

    suspend fun markReadMessage(token: String?,request: MarkReadRequest):Result<Void>
    suspend fun updateVideoShareStatus(token: String?, status: VideoShareStatus):Result<Void>
    suspend fun getVideoShareStatus(token: String?):Result<VideoShareStatus>
    suspend fun delPost(token: String?, request : DeletePostRequest):Result<Void>
    /**
     * Takes no token; the trailing comma after type is allowed in Kotlin parameter lists.
     */
    suspend fun getPrivacyUpdate(
        version: Int,
        type: Int,
    ):Result<PrivacyUpdate>
    /**
     * Entries in fileList may be null, so an implementation has to handle null Files in the list;
     * an empty list is also a valid argument.
     */
    suspend fun postCommentInfo(token:String?,commentInfo: CommentInfo,fileList:List<File?>):Result<CommentList>
    suspend fun getParentModuleData(token:String?,id:Int):Result<ParentModuleEntity?>
    suspend fun requestForPageThemeConfig(token:String?):Result<PageThemeEntity?>
    suspend fun isBanned(token: String?): Result<Banned?>
    suspend fun getForumMainData(token: String?,id : Int):Result<ForumMainInfo>
    suspend fun getGiftMineList(token: String?):Result<List<MineGiftList>>
    /**
     * The id comes before the token here, the reverse of most methods; getCouponReceive and
     * getGiftDetail use the same order.
     */
    suspend fun getGiftReceive(id:Int,token: String?):Result<Gifts?>
    suspend fun getGift(token: String?):Result<List<GameWithGifts>>
    suspend fun getGiftDetail(pkgName:String,token: String?):Result<Gift?>
    /**
     * ts is nullable, so callers may pass null for it; gameId is a Long, wider than the Int ids
     * used elsewhere.
     */
    suspend fun getGameInfoById(gameId: Long,ts:Long?,token: String?):Result<GameInfo>
    suspend fun getUnreadMessageList(token:String?,start:Int,limit:Int):Result<MessageData>
    suspend fun getUnreadForumMessageCount(token:String?):Result<UnreadMessageCount>
    suspend fun getMultipleSpData(token:String?,start:Int,limit:Int,modelId:Int):Result<MultipleSpData>
    suspend fun getThematicList(token:String?,id:Int,start:Int,limit:Int):Result<Thematic>
    /**
     * key is a String, so the coupon to redeem is identified by text rather than an Int id.
     */
    suspend fun getRredeemCoupon(token:String?,key:String):Result<Coupon>
    suspend fun getMySubscribe(token: String?, start: Int, limit: Int, category: Int):Result<MySubScribeResponse>
    suspend fun cancelSubscribe(token: String?, pkgName:String):Result<Void>

    suspend fun getCouponReceive(id:Int,token: String?):Result<Coupon?>
    /**
     * Alone among the coupon calls, this one also needs an Android Context, passed before the
     * token.
     */
    suspend fun getMyCoupon(context: Context, token: String?,categoryId:Int,start:Int,limit:Int):Result<Coupons?>
    suspend fun getCouponList(token: String?):Result<Coupons>
    suspend fun getMineGift(token: String?,categoryId:Int,start:Int,limit:Int):Result<List<MineGift>>
    suspend fun getCoupon(token: String?,start:Int,limit:Int):Result<List<CouponMine>>
    suspend fun getMyOmissionGames(token: String?):Result<OmissionTaskResult>
    suspend fun addPostComment(token:String?,request: PostCommentRequest):Result<Void>
    suspend fun addPostCommentReply(token:String?,request: PostCommentReplyRequest):Result<Void>
    suspend fun getPostCommentList(token: String?,request: PostCommentListRequest):Result<PostCommentResult>
    suspend fun getPostDetail(token:String?,id:Int):Result<PostDetails>
    suspend fun getPostReplyList(token: String?,request: PostReplyRequest):Result<PostReplyResult>
    suspend fun getPostList(token: String?,request: ArsenalPostListRequest):Result<PostResult>
    suspend fun getPostRecommend(token: String?,pkgName:String,id:Int):Result<ForumPost>
    suspend fun getCancelServiceEnable(token: String?):Result<CancelServiceResponse>
    suspend fun subscribeGame(token: String?,pkgName:String):Result<Void>
    suspend fun getSocialUserProfile(token: String?,unionId: String):Result<SocialUserProfile>

    suspend fun getSocialOtherUserProfile(token :String?,unionId: String):Result<SocialUserProfile>
    suspend fun editUserInfo(token :String?,request: UserEditRequest):Result<Void>
    /**
     * status is a Boolean, matching circleFollow and postLike, and the Void payload can only be
     * null.
     */
    suspend fun followUser(token :String?,unionId :String,status:Boolean):Result<Void>
    suspend fun getUserFollow(token :String?,unionId :String,start:Int,limit:Int):Result<UserFollowResult>
    suspend fun getUserFans(token :String?,unionId :String,start:Int,limit:Int):Result<UserFansResult>
    suspend fun getUserComments(token :String?,unionId :String,start:Int,limit:Int):Result<UserCommentResult>
    suspend fun getUserReplies(token :String?,unionId :String,start:Int,limit:Int):Result<UserReplyResult>
    suspend fun getQCloudInfo():Result<QCloudData>
    /**
     * The Boolean payload is nullable, so a caller sees three outcomes, true, false or null, and
     * must treat null separately from false.
     */
    suspend fun checkGameSubscribeState(token:String?,packageName: String):Result<Boolean?>
    suspend fun gameFollow(token: String?,pkgName : String ,gameFollowedStatus : Boolean):Result<Void>
    suspend fun commentLike(token: String?,id : Int,status : Boolean):Result<Void>
    suspend fun getInstalledGames(token:String?):Result<GameInstalledHistory?>
    /**
     * id is nullable, so a detail request can be made without one; search is always required.
     */
    suspend fun getBulletinCampaignDetail(token:String?,id:Int?,search: CommentSearch):Result<CampaignDetail>
    suspend fun getCampaignList(token:String?):Result<CampaignList>
    /**
     * The token is the fourth parameter, after couponId and the paging pair, with pkgList and
     * strategy after it, so positional calls must keep this order.
     */
    suspend fun getCanUseCouponGameList(
        couponId: Int,
        start: Int,
        limit: Int,
        token: String?,
        pkgList: List<String>,
        strategy: Int
    ):Result<CanUseCouponGame>


    /**
     * The status payload is nullable, so a successful call may still return no GameDownloadStatus.
     */
    suspend fun checkGameDownloadStatus(token: String?,pkgName:String):Result<GameDownloadStatus?>
}
