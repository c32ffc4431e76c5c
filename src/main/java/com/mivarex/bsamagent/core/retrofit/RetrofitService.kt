/*
 * Declares the game backend's HTTP API (forum posts, games, coupons, gifts, messages, account and
 * reporting) as a Retrofit interface, with no logic of its own. A Retrofit instance whose base URL
 * is BSAMAgent_BASE turns BASMAgentService into an implementation in which each method builds one
 * request from its annotations. All but one method return an unexecuted Call, which the caller
 * runs once through execute or enqueue. Every response, whatever its payload type, is wrapped in
 * WebServiceResult. Most requests carry the session token as a header, and list endpoints page
 * with a start and limit pair placed either in the path or in the query.
 */
package com.mivarex.bsamagent.core.retrofit

import androidx.lifecycle.LiveData

import com.mivarex.bsamagent.core.data.AdInfo
import com.mivarex.bsamagent.core.data.AllForumData
import com.mivarex.bsamagent.core.data.App
import com.mivarex.bsamagent.core.data.AppFailRequest
import com.mivarex.bsamagent.core.data.Appointment
import com.mivarex.bsamagent.core.data.Banned
import com.mivarex.bsamagent.core.data.BetaTest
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
import com.mivarex.bsamagent.core.data.GameOpen
import com.mivarex.bsamagent.core.data.GameRecommend
import com.mivarex.bsamagent.core.data.GameSpaceGames
import com.mivarex.bsamagent.core.data.GameWithGifts
import com.mivarex.bsamagent.core.data.Gift
import com.mivarex.bsamagent.core.data.Gifts
import com.mivarex.bsamagent.core.data.Home
import com.mivarex.bsamagent.core.data.HomeResponse
import com.mivarex.bsamagent.core.data.IntegralH5Url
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
import com.mivarex.bsamagent.core.data.QCloudData
import com.mivarex.bsamagent.core.data.RecommendRequest
import com.mivarex.bsamagent.core.data.RegInfo
import com.mivarex.bsamagent.core.data.SearchData
import com.mivarex.bsamagent.core.data.SearchGameList
import com.mivarex.bsamagent.core.data.SearchResultList
import com.mivarex.bsamagent.core.data.SharkUserFile
import com.mivarex.bsamagent.core.data.ShopCityUrl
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
import com.mivarex.bsamagent.core.data.UserProfile
import com.mivarex.bsamagent.core.data.UserReplyResult
import com.mivarex.bsamagent.core.data.VideoConfig
import com.mivarex.bsamagent.core.data.VideoShareStatus
import com.mivarex.bsamagent.core.data.VipInfo
import com.mivarex.bsamagent.core.data.WebServiceResult
import com.mivarex.bsamagent.core.data.source.PrivacyUpdate

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitService {
    /**
     * Being a const in the companion, the base URL can be passed to a Retrofit builder without an
     * instance of the outer interface.
     */
    companion object {
        const val BSAMAgent_BASE = "https://gameapi.example/"
    }
    /**
     * Retrofit's create produces the implementation. Call arguments map to path, query, header or
     * body only through their annotations, so renaming a Kotlin parameter changes nothing on the
     * wire, but changing an annotation value does.
     */
    interface BASMAgentService{
        /**
         * A null token omits the header, because Retrofit skips null header values. The server
         * then sees an anonymous request.
         */
        @POST("v3/user/profile")
        fun getUserData(@Header("token")token: String?): Call<WebServiceResult<SharkUserFile>>

        /**
         * This hits the same endpoint as getUserData but returns LiveData. Retrofit can only build
         * that return type through a registered call adapter factory, while the Call methods use
         * the built-in one.
         */
        @POST("v3/user/profile")
        fun getUserData2(@Header("token")token: String?): LiveData<ApiResponse<WebServiceResult<SharkUserFile>>>

        /**
         * Unlike getUnreadMessageCount below, this targets the forum-only count path, although
         * both decode into UnreadMessageCount.
         */
        @POST("v3/message/forum/count")
        fun getUnreadForumMessageCount(@Header("token")token: String?): Call<WebServiceResult<UnreadMessageCount>>

        /**
         * Paging values fill path segments, and the filter travels as the body. For example, start
         * 0 and limit 20 give POST .../v3/post/list/0/20 with the serialized PostListRequest.
         */
        @POST("v3/post/list/{start}/{limit}")
        fun getPostList(@Header("token")token: String?,@Path("start") start:Int,@Path("limit") limit: Int,@Body request: PostListRequest): Call<WebServiceResult<PostResult>>

        /**
         * The nullable package name is a query parameter, so a null drops it from the URL rather
         * than failing.
         */
        @POST("v3/post/recommend")
        fun getPostRecommend(@Header("token") token:String?, @Query("pkgName")app_pkg: String?):Call<WebServiceResult<ForumPost>>

        @POST("v3/post/sub/detail")
        fun getForumMainData(@Header("token") token:String?, @Query("pkgName")pkgName: String?):Call<WebServiceResult<ForumMainInfo>>


        /**
         * The post id fills the path, and the model id is sent as a separate header, which is
         * omitted when null.
         */
        @POST("v3/post/detail/{PostID}")
        fun getPostDetails(@Header("token")token:String?,@Header("ModelId") modelId:String?,@Path("PostID") post_id:Int):Call<WebServiceResult<PostDetails>>

        /**
         * The leading slash resolves against the host root. With this base URL, which has no path
         * of its own, the result matches an unslashed path. All four values go in the query, e.g.
         * ?start=0&limit=20&rankId=3&floorPageType=1.
         */
        @POST("/v3/post/rank/list")
        fun getAllPostFloorPageData(@Header("token")token:String?,@Query("start")start:Int,@Query("limit")limit:Int,@Query("rankId")rankId:Int,@Query("floorPageType")floorPageType:Int):Call<WebServiceResult<PostFloorData>>

        /**
         * Path values are converted with toString, so the Boolean becomes the segment "true" or
         * "false". A null unionId makes Retrofit throw when the call is created, since path values
         * must not be null.
         */
        @POST("v3/user/follow/{unionId}/{status}")
        fun followUser(@Header("token")token: String?,@Path("unionId")unionId:String?, @Path("status") status:Boolean):Call<WebServiceResult<Void>>

        /**
         * This has the same shape as followUser: the package name and a true/false segment. A null
         * pkgName throws instead of sending.
         */
        @POST("v3/user/game/follow/{pkg_name}/{status}")
        fun gameFollow(@Header("token")token: String?,@Path("pkg_name")pkgName:String?, @Path("status") status:Boolean):Call<WebServiceResult<Void>>

        /**
         * The Void type argument binds no payload type, so callers can only read the wrapper
         * itself.
         */
        @POST("v3/post/like/{id}/{status}")
        fun postLike(@Header("token")token: String?,@Path("id") postID:Int,@Path("status") status:Boolean):Call<WebServiceResult<Void>>

        /**
         * The comment and its reply counterpart below both post a body object with a Void payload.
         * They differ only in path and request type.
         */
        @POST("v3/post/comment/add")
        fun addPostComment(@Header("token")token: String?,@Body request: PostCommentRequest):Call<WebServiceResult<Void>>

        @POST("v3/post/reply/add")
        fun addPostCommentReply(@Header("token")token: String?,@Body request: PostCommentReplyRequest):Call<WebServiceResult<Void>>

        /**
         * This call and the two after it fetch upload and tag configuration. getQCloudInfo and
         * getPostTagList send no token header at all.
         */
        @POST("/v3/post/video/config")
        fun requestVideoConfig(@Header("token")token: String?):Call<WebServiceResult<VideoConfig>>

        /**
         * It takes no parameters, so the request has an empty URL suffix and no body.
         */
        @POST("v3/post/sts")
        fun getQCloudInfo():Call<WebServiceResult<QCloudData>>

        @POST("v3/post/tag/list")
        fun getPostTagList():Call<WebServiceResult<PostTags>>

        /**
         * The URL shape matches postLike, but the comment sub-path points the toggle at a comment
         * id instead of a post id.
         */
        @POST("v3/post/comment/like/{id}/{status}")
        fun commentLike(@Header("token")token: String?,@Path("id") postID:Int,@Path("status") status:Boolean):Call<WebServiceResult<Void>>

        /**
         * Paging is in the path and the post selection is in the body. The two must be sent
         * together, since the body type carries no start or limit.
         */
        @POST("v3/post/comment/list/{start}/{limit}")
        fun getPostCommentList(@Header("token")token: String?,@Path("start")start:Int,@Path("limit")limit:Int,@Body postCommentListRequest: PostCommentListRequest):Call<WebServiceResult<PostCommentResult>>

        /**
         * Replies are paged the same way as comments, with the target identified by
         * PostReplyRequest.
         */
        @POST("v3/post/reply/list/{start}/{limit}")
        fun getPostReplyList(@Header("token")token: String?,@Path("start")start:Int,@Path("limit")limit:Int,@Body postReplyRequest: PostReplyRequest):Call<WebServiceResult<PostReplyResult>>

        /**
         * The id is an Int path segment, so it can never be null here, unlike the String union
         * ids.
         */
        @POST("v3/post/reply/del/{id}")
        fun deleteReply(@Header("token") token: String?,@Path("id")id:Int):Call<WebServiceResult<Void>>

        /**
         * Unlike deleteReply and deleteComment, this deletion passes its target in a body object
         * rather than in the path.
         */
        @POST("v3/post/del")
        fun delPost(@Header("token")token: String?,@Body request: DeletePostRequest):Call<WebServiceResult<Void>>

        /**
         * The union id comes before the paging segments. A null unionId fails at call creation,
         * e.g. an id "u1" with 0 and 10 gives /v3/user/follow/new/list/u1/0/10.
         */
        @POST("/v3/user/follow/new/list/{unionId}/{start}/{limit}")
        fun getUserFollow(@Header("token") token:String?,@Path("unionId")unionId: String?,
                          @Path("start") start: Int,@Path("limit") limit: Int):Call<WebServiceResult<UserFollowResult>>

        /**
         * The path shape matches getUserFollow with "fans" in place of "follow". The same null
         * rule for unionId applies.
         */
        @POST("/v3/user/fans/new/list/{unionId}/{start}/{limit}")
        fun getUserFans(@Header("token") token:String?,@Path("unionId")unionId: String?,
                        @Path("start") start:Int,@Path("limit") limit: Int):Call<WebServiceResult<UserFansResult>>

        /**
         * This shares the union id and paging path pattern. Its neighbour getUserReplies has no
         * comment slot of its own and follows the same shape.
         */
        @POST("/v3/user/comment/{unionId}/{start}/{limit}")
        fun getUserComments(@Header("token") token:String?,@Path("unionId")unionId: String?,
                            @Path("start")start:Int,@Path("limit")limit:Int):Call<WebServiceResult<UserCommentResult>>

        @POST("/v3/user/reply/{unionId}/{start}/{limit}")
        fun getUserReplies(@Header("token") token:String?,@Path("unionId")unionId: String?,
                           @Path("start") start:Int,@Path("limit") limit: Int):Call<WebServiceResult<UserReplyResult>>

        /**
         * This takes only the token. Compare postCircleFollowed, which pages through query
         * parameters instead of path segments.
         */
        @POST("v3/post/sub/all")
        fun getAllForum(@Header("token") token: String?):Call<WebServiceResult<AllForumData>>

        @POST("v3/post/sub/follow")
        fun postCircleFollowed(@Header("token") token: String?,@Query("start") start: Int,@Query("limit") limit: Int):Call<WebServiceResult<PostCircleFollowedResult>>

        /**
         * The payload is decoded straight into a java.util.ArrayList rather than a wrapper object.
         */
        @POST("v3/post/category/list")
        fun getPostCategory(@Header("token") token: String?):Call<WebServiceResult<ArrayList<ForumPostCategoryItem>>>

        /**
         * The path holds category and paging, while two headers carry token and model id. Argument
         * order here does not match the URL order, which is harmless because annotations decide
         * placement.
         */
        @POST("v4/game/recommend/{categoryId}/{start}/{limit}")
        fun getCategoryPromotions(@Path("categoryId") category:Int, @Path("start") start:Int,
                                  @Path("limit") limit:Int,@Header("token") token: String?,@Header("ModelId")modeID:String?):Call<WebServiceResult<ClassifyPromotion>>

        /**
         * This is one of the few list calls with no token header, so results cannot depend on the
         * user.
         */
        @POST("v3/thematic/list/{id}/{start}/{limit}")
        fun getThematicList(@Path("id") id: Int,@Path("start") start: Int,@Path("limit") limit: Int):Call<WebServiceResult<Thematic>>

        /**
         * A null pkgName throws before sending, because it fills a path segment.
         */
        @POST("v3/game/user/is_download/{pkgName}")
        fun checkGameDownloadStatus(@Header("token") token: String?,@Path("pkgName")pkgName:String?):Call<WebServiceResult<GameDownloadStatus>>
        /***---------------new home module--------------***/
        @POST("v4/home/resource/{start}/{limit}")
        fun getHome(@Path("start") start: Int, @Path("limit") limit: Int
                    , @Header("token") token: String? ,@Header("collectionId") collectionId: Int):Call<WebServiceResult<HomeResponse>>

        /**
         * This is the only GET in the interface. It therefore carries no body and takes no
         * parameters.
         */
        @GET("v3/config/pushstatus")
        fun getPushSetting():Call<WebServiceResult<Boolean>>

        /**
         * The payload is a bare Int with no wrapper type, so the caller interprets the number
         * itself.
         */
        @POST("v3/coupon/openstatus")
        fun getCouponSetting():Call<WebServiceResult<Int>>

        /**
         * The decoded payload is a List<CouponMine>, and paging sits in the path ahead of the
         * token header.
         */
        @POST("v3/coupon/me_list/{start}/{limit}")
        fun getCoupon(@Path("start") start: Int, @Path("limit") limit: Int,@Header("token") token: String?):Call<WebServiceResult<List<CouponMine>>>

        @POST("v3/coupon/list")
        fun getCouponList(@Header("token") token: String?):Call<WebServiceResult<Coupons>>

        /**
         * One call mixes all kinds of parameter. The coupon id and paging go in the path,
         * CouponUserId (an Int) and the token go in headers, and the id list is serialized by the
         * registered converter as the body.
         */
        @POST("v3/coupon/available/{id}/{start}/{limit}")
        fun getCanUseCouponGameList(@Path("id") couponId: Int,
                                    @Path("start") start: Int,
                                    @Path("limit") limit: Int,
                                    @Header("CouponUserId") couponUserID:Int ,@Header("token") token: String?, @Body couponIds: List<String>):Call<WebServiceResult<CanUseCouponGame>>

        /**
         * The coupon id fills the path, and the response decodes a single Coupon.
         */
        @POST("v3/coupon/receive/{id}")
        fun getCouponReceive(@Path("id") id: Int, @Header("token") token: String?):Call<WebServiceResult<Coupon>>

        /**
         * This has the same parameter layout as getHome, including the collectionId header sent as
         * a decimal string. It decodes a plain list of Home entries instead of a HomeResponse.
         */
        @POST("v4/home/installation/{start}/{limit}")
        fun getNecessary(@Path("start") start: Int, @Path("limit") limit: Int
                    , @Header("token") token: String? ,@Header("collectionId") collectionId: Int):Call<WebServiceResult<List<Home>>>

        /**
         * The homeId path segment selects which parent module's banners are returned.
         */
        @POST("/v4/home/father/banners/{homeId}")
        fun getParentModuleData(@Header("token") token: String?,@Path("homeId") homeId: Int):Call<WebServiceResult<ParentModuleEntity>>

        /**
         * Unlike most list calls, modelId is an Int query parameter here, not a header.
         */
        @POST("/v3/home/banner/resource")
        fun getMultipleSpData(@Header("token")token:String?,@Query("start") start:Int, @Query("limit")limit: Int,@Query("modelId")modelId:Int):Call<WebServiceResult<MultipleSpData>>

        //requestForPageTheme
        @POST("/v4/home/collection")
        fun requestForPageThemeConfig(@Header("token")token: String?):Call<WebServiceResult<PageThemeEntity>>


        /**
         * This call and getInstalledGames both send only the token and differ just in path and
         * payload type.
         */
        @POST("v3/game/viph5")
        fun getVipUrl(@Header("token") token: String?): Call<WebServiceResult<VipInfo>>

        @POST("v3/game/user/download")
        fun getInstalledGames(@Header("token") token: String?): Call<WebServiceResult<GameInstalledHistory>>

        /**
         * The pool id selects the gift pool, and the payload is a list of games each paired with
         * gifts.
         */
        @POST("v4/gift/games/pool/{poolId}")
        fun getGift(@Header("token") token: String?, @Path("poolId") poolId: Int): Call<WebServiceResult<List<GameWithGifts>>>

        /**
         * The search criteria travel in the body while paging stays in the path. The body
         * parameter is listed first, which does not affect the request.
         */
        @POST("v3/home/search/{start}/{limit}")
        fun getSearchResult(@Body searchData: SearchData,
                            @Header("token")token:String?,@Path("start")start:Int,@Path("limit")limit: Int): Call<WebServiceResult<SearchResultList>>

        /**
         * Retrofit URL-encodes the typed text for the query string, so spaces and non-ASCII
         * characters reach the server intact.
         */
        @POST("v3/home/association")
        fun getSearchSuggestResult(@Query("association") searchText:String,
                                   @Header("token")token:String?):Call<WebServiceResult<ArrayList<String>>>

        @POST("v3/home/hotWord/{size}")
        fun getHotWordSearchData(@Body changeWordRequest: ChangeWordRequest,
                                 @Path("size")size:Int):Call<WebServiceResult<List<String>>>
        @POST("v3/config/updatebatestatus/{status}")
        fun joinInBeta(@Header("Account") account: String?, @Header("Phone") phone: String?,
                       @Path("status") status:Int): Call<WebServiceResult<Void>>
        @POST(" v3/config/batestatus")
        fun isBetaUser(): Call<WebServiceResult<BetaTest>>

        /**
         * The failure details go in the body. Leading-slash paths like this one resolve to the
         * same URL as relative ones under this base.
         */
        @POST("/v3/action/app/fail/report")
        fun reportAppFail(@Header("token") token: String?, @Body appFailRequest: AppFailRequest): Call<WebServiceResult<Void>>

        /**
         * The profile is both sent as the body and returned as the payload. The device value goes
         * in the "i" query parameter and must not be null.
         */
        @POST("v3/login/third")
        fun login(@Body userProfile: UserProfile, @Query("i") did: String): Call<WebServiceResult<UserProfile>>

        /**
         * This logout sends the profile body and no token header, unlike most authenticated calls.
         */
        @POST("v3/logout")
        fun logout(@Body userProfile: UserProfile): Call<WebServiceResult<Void>>

        /**
         * The payload is a bare Boolean, so the caller reads the result straight from the wrapper.
         */
        @POST("v3/game/sign")
        fun getGameSign(@Header("token") token: String?): Call<WebServiceResult<Boolean>>

        /**
         * This call and the two recommendation calls below share RecommendRequest as the body. The
         * recommendation calls also put a result limit in the path.
         */
        @POST("v3/game/activity")
        fun getGamesActivitys(@Header("token") token: String?,@Body recommendRequest: RecommendRequest):Call<WebServiceResult<ArrayList<GameLatelyContent>>>

        @POST("v3/game/recommend/list/{limit}")
        fun getGameRecommends(@Path("limit") limit:Int,@Header("token") token: String?,@Body recommendRequest: RecommendRequest):Call<WebServiceResult<GameRecommend>>

        /**
         * This differs from getGameRecommends only by the extra "update" path segment, and it
         * decodes into the same GameRecommend type.
         */
        @POST("v3/game/recommend/list/update/{limit}")
        fun getGameUpdateRecommends(@Path("limit") limit:Int,@Header("token") token: String?,@Body recommendRequest: RecommendRequest):Call<WebServiceResult<GameRecommend>>

        /**
         * The payload is decoded as a plain String. getIntegralDescUrl below returns a typed
         * IntegralH5Url object instead.
         */
        @POST("v3/game/integral")
        fun getIntegralUrl(@Header("token") token: String?):Call<WebServiceResult<String>>

        /**
         * Only the token identifies the user whose ban status is checked.
         */
        @POST("v3/comment/checkban")
        fun isBanned(@Header("token") token: String?):Call<WebServiceResult<Banned>>

        /**
         * Unlike the post and comment toggles above, the status is an Int segment, so any integer
         * is sent as its decimal text.
         */
        @POST("v3/comment/like/{CommentID}/{Status}")
        fun like(@Header("token") token: String?, @Path("CommentID")commentID:Int,@Path("Status")status: Int):Call<WebServiceResult<Void>>

        /**
         * Adding a comment returns a CommentList payload rather than Void.
         */
        @POST("v3/comment/add")
        fun postCommentInfo(@Header("token")token:String?,@Body commentsInfo: CommentInfo):Call<WebServiceResult<CommentList>>

        /**
         * The filter body and the path paging are independent. The body is declared before the
         * path values, which has no effect on the URL.
         */
        @POST(" v3/comment/list/{start}/{limit}")
        fun getCommentList(@Header("token")token:String?,@Body filter: CommentSearchFilter,@Path("start")start:Int,@Path("limit") limit: Int):Call<WebServiceResult<Comments>>

        /**
         * This sends no token and no body. requestDialogConfig below decodes into the same AdInfo
         * type but is selected by a DialogRequest body.
         */
        @POST("v3/announce/resource")
        fun getPopupAd():Call<WebServiceResult<AdInfo>>

        @POST("/v3/announce/get_by_type")
        fun requestDialogConfig(@Header("token") token: String?,@Body dialogRequest: DialogRequest):Call<WebServiceResult<AdInfo>>

        /**
         * The category is an Int path segment ahead of start and limit, e.g. category 2 page 0/20
         * gives .../v3/message/2/0/20.
         */
        @POST("v3/message/{category}/{start}/{limit}")
        fun getMessageList(@Header("token") token: String?,@Path("category") category: Int,@Path("start") start: Int,@Path("limit") limit: Int):Call<WebServiceResult<MessageData>>

        /**
         * Paging is in query parameters here, unlike getMessageList, although both decode into
         * MessageData.
         */
        @POST("v3/message/forum/list")
        fun getUnreadMessageList(@Header("token") token: String?,@Query("start") start: Int,
                                 @Query("limit") limit: Int):Call<WebServiceResult<MessageData>>

        @POST("v3/message/count")
        fun getUnreadMessageCount(@Header("token") token: String?):Call<WebServiceResult<UnreadMessageCount>>

        /**
         * This call and markReadAllMessage send the same MarkReadRequest body type and differ only
         * in path.
         */
        @POST("v3/message/read")
        fun markReadMessage(@Header("token") token:String?,@Body markReadRequest: MarkReadRequest):Call<WebServiceResult<Void>>

        @POST("v3/message/read_all")
        fun markReadAllMessage(@Header("token") token: String?,@Body markReadRequest: MarkReadRequest):Call<WebServiceResult<Void>>

        /**
         * This sends only the token and returns the user's omission tasks as one result object.
         */
        @POST("v3/game/user/sub_not_install/nearly_a_week")
        fun getOmissionTasks(@Header("token")token: String?):Call<WebServiceResult<OmissionTaskResult>>

        /**
         * The installed-app list is the body and no token is sent. The payload lists only the apps
         * the server reports as upgradable.
         */
        @POST("v3/game/update")
        fun checkGameUpdate(@Body appList: List<App>): Call<WebServiceResult<List<UpgradeApp>>>

        @POST("v3/game/shop")
        fun getShopCityUrl(@Header("token") token: String?): Call<WebServiceResult<ShopCityUrl>>

        /**
         * Both query values are nullable Ints. Each null one is left out of the URL, so a call
         * with both null posts to /v3/prompt with no query string.
         */
        @POST("/v3/prompt")
        fun getPrivacyUpdate(@Query("version") version: Int?, @Query("type") type: Int?): Call<WebServiceResult<PrivacyUpdate>>

        @POST("v3/game/point_details_h5")
        fun getIntegralDescUrl(@Header("token")token: String?):Call<WebServiceResult<IntegralH5Url>>

        /**
         * Order history pages through query parameters start and limit.
         */
        @POST("v3/order/list")
        fun getConsumingRecorder(@Header("token")token: String?,@Query("start")start:Int,@Query("limit")limit:Int):Call<WebServiceResult<ConsumingRecorder>>

        /**
         * The redeem key is percent-encoded into the path segment, and a successful response
         * decodes the resulting Coupon.
         */
        @POST("v3/coupon/exchange/{key}")
        fun redeemCoupon(@Header("token") token: String?,@Path("key")key:String):Call<WebServiceResult<Coupon>>

        /**
         * The Int named type in Kotlin is sent under the header name "category". Paging stays in
         * the path.
         */
        @POST("v3/subscribe/me/{start}/{limit}")
        fun getMySubscribe(@Header("token") token: String?,
                           @Path("start")start:Int,@Path("limit")limit: Int,@Header("category") type:Int): Call<WebServiceResult<MySubScribeResponse>>

        /**
         * This registration report sends no token, only the RegInfo body.
         */
        @POST("v3/user/report_reg")
        fun reportReg(@Body regInfo: RegInfo): Call<WebServiceResult<Void>>

        /**
         * Both values are non-null Strings in the path, so the version code is sent exactly as
         * given, without numeric conversion.
         */
        @POST("v3/game/version/{pkgname}/{versioncode}")
        fun checkUpgradeGameWhetherOnline(@Path("pkgname") pkgName:String,
                                          @Path("versioncode") versionCode:String): Call<WebServiceResult<Int>>

        /******-------------------------bullet_campaign module ------------------------******/
        @POST("v3/act/{id}")
        fun getBulletinCampaignDetail(@Header("token") token: String?,@Path("id")id:Int?, @Body body: CommentSearch?):Call<WebServiceResult<CampaignDetail>>

        /**
         * This sends only the token. The bulletin campaign detail call just above instead takes a
         * nullable id and body: a null id or a null body makes Retrofit throw rather than send,
         * because path and body values must be present.
         */
        @POST("v4/act/list")
        fun getCampaignList(@Header("token") token: String?):Call<WebServiceResult<CampaignList>>

        /**
         * The path placeholder is the capitalized "Limit", and it must match the annotation value
         * exactly for Retrofit to substitute it.
         */
        @POST("v3/game/recommend/list/search/{Limit}")
        fun getSearchPopularData(@Path("Limit")limit: Int,@Header("token") token: String?):Call<WebServiceResult<PopularGameData>>

        /**
         * This uses the same capitalized "Limit" placeholder as getSearchPopularData but a
         * different path and payload type.
         */
        @POST("v3/home/initSearch/{Limit}")
        fun getInitSearchData(@Path("Limit")limit: Int,@Header("token") token: String?):Call<WebServiceResult<SearchGameList>>

        /**
         * Subscribing returns an Appointment payload, while cancelSubscribe below returns Void for
         * the same package key.
         */
        @POST("v3/game/subscribe/{pkgname}")
        fun getSubscribe(@Path("pkgname")pkgName:String?,@Header("token") token: String?):Call<WebServiceResult<Appointment>>

        @POST("v3/subscribe/cancel/{pkgname}")
        fun cancelSubscribe(@Path("pkgname")pkgName:String?,@Header("token") token: String?):Call<WebServiceResult<Void>>

        /**
         * HTTP header names are case-insensitive, so "Token" reaches the server the same as
         * "token" elsewhere.
         */
        @POST("/v3/subscribe/status/{packageName}")
        fun checkGameSubscribeState(@Header("Token") token: String?,
                                    @Path("packageName")packageName:String):Call<WebServiceResult<Boolean>>

        @POST("v3/game/isopen")
        fun getGameOpen(@Header("token") token: String?): Call<WebServiceResult<GameOpen>>

        /**
         * The same VideoShareStatus type is read here and written back by updateVideoShareStatus
         * below.
         */
        @POST("/v3/user/privacy/query")
        fun getVideoShareStatus(@Header("token") token: String?): Call<WebServiceResult<VideoShareStatus>>

        @POST("/v3/user/privacy/config")
        fun updateVideoShareStatus(@Header("token") token: String?,@Body status: VideoShareStatus): Call<WebServiceResult<Void>>

        /**
         * A null package name throws at call creation, because it fills a path segment.
         */
        @POST("v3/gift/list/{pkgname}")
        fun getGiftDetail(@Path("pkgname")pkgName:String?,@Header("token") token: String?):Call<WebServiceResult<Gift>>

        /**
         * Paging is in the query string, and the payload decodes into an ArrayList of DrawInfo.
         */
        @POST("v3/draw/info")
        fun getWinningRecordPage(@Header("token") token: String?,@Query("start")start: Int,@Query("limit")limit: Int): Call<WebServiceResult<ArrayList<DrawInfo>>>

        /**
         * The gift id fills the path, and the response decodes the received Gifts.
         */
        @POST("v3/gift/receive/{id}")
        fun getGiftReceive(@Path("id") id: Int, @Header("token") token: String?):Call<WebServiceResult<Gifts>>

        /**
         * The nullable timestamp is left out of the query when null. The model name is a required
         * header, sent as given.
         */
        @POST("v3/game/{pkgname}")
        fun getGameDetails(@Path("pkgname")pkgName:String, @Query("timestamp")timestamp:Long?,
                           @Header("token") token: String?,@Header("ModelId") modelName:String):Call<WebServiceResult<GameDetails>>

        /**
         * The game id is a Long path segment. The timestamp query behaves as in getGameDetails.
         */
        @POST("v3/game/info/{gameId}")
        fun getGameInfoById(@Path("gameId")gameId:Long, @Query("timestamp")timestamp:Long?,
                            @Header("token") token: String?):Call<WebServiceResult<GameInfo>>

        /**
         * This sends the token only and decodes a list of gift groups. getMineGift below pages a
         * single category.
         */
        @POST("v4/gift/me_list")
        fun getGiftMineList(@Header("token") token: String?): Call<WebServiceResult<List<MineGiftList>>>

        /**
         * The category comes first in the path, then paging, e.g. category 1 page 0/10 gives
         * .../v4/gift/me/1/0/10.
         */
        @POST("v4/gift/me/{categoryId}/{start}/{limit}")
        fun getMineGift(@Header("token") token: String?, @Path("categoryId") categoryId:Int,
                        @Path("start") start:Int,@Path("limit") limit: Int): Call<WebServiceResult<List<MineGift>>>

        /**
         * This has the same path layout as getMineGift under the coupon prefix, and it decodes
         * into the Coupons type used by getCouponList.
         */
        @POST("v3/coupon/me/{categoryId}/{start}/{limit}")
        fun getMyCoupon(@Header("token") token: String?, @Path("categoryId") categoryId:Int,
                        @Path("start") start:Int,@Path("limit") limit: Int):Call<WebServiceResult<Coupons>>

        /**
         * Four path segments are filled in the declared order of the URL template, not the
         * parameter order. The token and model name are headers.
         */
        @POST("v3/game/category/recommend/{categoryId}/{tagId}/{start}/{limit}")
        fun getCategoryPromotionList(@Path("categoryId") categoryId:Int,
                                     @Path("tagId") tagId:Int,
                                     @Path("start") start:Int,
                                     @Path("limit") limit:Int,
                                     @Header("token") token: String?,
                                     @Header("ModelId") modelName:String
        ):Call<WebServiceResult<ClassifyPromotionList>>
        /**
         * The edit request body is posted with a Void payload.
         */
        @POST("/v3/user/update")
        fun editUserInfo(@Header("token") token: String?,@Body userEditRequest: UserEditRequest):Call<WebServiceResult<Void>>
        /**
         * The union id is both the profile key and a path segment, so a null value throws before
         * sending.
         */
        @POST("/v3/user/profile/{unionId}")
        fun getSocialUserProfile(@Header("token") token:String?, @Path("unionId") unionId: String?):Call<WebServiceResult<SocialUserProfile>>
        /**
         * The same PostData type is sent as the body and decoded back as the payload.
         */
        @POST("v3/post/add")
        fun sendPostDataToServer(@Header("token") token: String? ,@Body postData: PostData):Call<WebServiceResult<PostData>>
        /**
         * The download report goes in the body, and the response binds no payload type.
         */
        @POST("v3/game/download/report")
        fun reportGameDownload(@Header("token") token:String?,@Body downloadReportRequest: DownloadReportRequest):Call<WebServiceResult<Void>>

        /**
         * The comment id fills the path. This mirrors deleteReply with the comment sub-path.
         */
        @POST("v3/post/comment/del/{id}")
        fun deleteComment(@Header("token") token:String?,@Path("id")id:Int):Call<WebServiceResult<Void>>

        /**
         * The header name differs only in case from the other token headers, and it is treated
         * identically. The limit fills the path, and the RecommendRequest is the body.
         */
        @POST("v3/bootstrap/recommend/list/{limit}")
        fun getRecommendedGames(@Header("Token") token: String?, @Path("limit") limit: Int,
                               @Body recommendRequest: RecommendRequest):Call<WebServiceResult<GameSpaceGames>>

        /**
         * The event object is serialized as the body, and the response binds no payload type.
         */
        @POST("v3/action/tencent/report")
        fun tencentReport(@Header("token") token: String?, @Body tencentEvent: TencentModelEvent):Call<WebServiceResult<Void>>

        /**
         * This sends only the token and decodes a CancelServiceResponse.
         */
        @POST("/v3/user/cancellation_path")
        fun getCancelServiceEnable(@Header("token") token: String?):Call<WebServiceResult<CancelServiceResponse>>

        /**
         * The failure details travel in the body. The leading slash resolves to the host root,
         * which equals the base path here.
         */
        @POST("/v3/game/invalid_url")
        fun reportUrlFailure(@Header("token") token: String?,@Body urlFailure: UrlFailureRequest):Call<WebServiceResult<Void>>
    }
}
